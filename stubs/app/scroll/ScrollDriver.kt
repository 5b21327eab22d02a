/* Stand-in for foundation's animated scroll (its scroll scope), which ScreenLambda kind 4 (copied from the library) scrolls by each frame's delta; nothing in the app builds that kind. */
package app.scroll

class ScrollDriver(@JvmField val scope: Scope) {
    interface Scope {
        fun scrollBy(delta: Float): Float
    }
}
