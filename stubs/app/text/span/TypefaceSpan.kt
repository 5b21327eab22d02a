/* Stand-in for ui-text's private font resolution (the span step app.chat.ui2.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The span that sets the resolved typeface. */
package app.text.span

class TypefaceSpan(private val kind: Int, private val typeface: android.graphics.Typeface)
