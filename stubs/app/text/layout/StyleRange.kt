/* Stand-ins for ui-text's style ranges that CoroutineHandler 3 (a style merge copied from the library) maps; nothing builds that kind. */
package app.text.layout

data class StyleRange(val item: Any?, val start: Int, val end: Int)

class TextSpanStyle
