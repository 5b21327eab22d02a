/* Stand-in for ui-text's private font resolution (the span step app.chat.ui2.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The span callback's cache and the cache's resolver and tracked typefaces. */
package app.chat.ui

class FontCallback(@JvmField val cache: Any?)

class FontCache(@JvmField val fontResolver: Any?) {
    @JvmField
    var resolvedTypefaces: Any? = null
}
