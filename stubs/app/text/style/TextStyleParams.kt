/* Stand-in for ui-text's private font resolution (the span step app.chat.ui2.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. A span style's font family, weight, style and synthesis (each with its value). */
package app.text.style

import app.text.font.FontWeightSpec

class TextStyleParams {
    val fontFamily: Any? = null
    val fontWeight: FontWeightSpec? = null
    val fontStyle: Flag? = null
    val fontSynthesis: Flag? = null

    class Flag(@JvmField val value: Int)
}
