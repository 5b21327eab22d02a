/* Stand-in for the pair of column sizes and positions ScreenLambda kind 2 (a lazy grid's columns, copied from foundation) hands back; nothing in the app builds that kind. */
package app.pairs

class ResultPair(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
