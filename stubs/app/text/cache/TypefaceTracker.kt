/* Stand-in for ui-text's private font resolution (the span step app.chat.ui2.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. A result that may still change, tracked over the previous ones, and its current typeface. */
package app.text.cache

class TypefaceTracker(private val result: Any, private val previous: Any?) {
    val typeface: Any = android.graphics.Typeface.DEFAULT
}
