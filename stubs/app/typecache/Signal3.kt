/* Stand-in for ui-text's typeface request cache (its lock and its results), which RecomposerEvent kind 3 (copied from the library) writes; nothing in the app builds that kind. */
package app.typecache

class Signal3(@JvmField val lock: Any?, @JvmField val results: Any?)
