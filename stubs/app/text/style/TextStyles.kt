/* Stand-ins for the text decoration and the "no foreground" marker that CoroutineHandler 2 (a text field's draw, copied from foundation) reads; nothing builds that kind. */
package app.text.style

import androidx.compose.ui.graphics.Brush

class TextDecoration {
    companion object {
        val NONE = TextDecoration()
    }
}

/** A text's foreground: a brush, or a colour at an alpha. */
open class Foreground(private val brush: Brush?, private val color: Long, private val alpha: Float) {
    fun brush(): Brush? = brush
    fun color(): Long = color
    fun alpha(): Float = alpha
}

object NoForeground : Foreground(null, 16L, 1f)
