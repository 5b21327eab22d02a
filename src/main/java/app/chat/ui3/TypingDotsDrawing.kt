package app.chat.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import b2.colorOf
import kotlin.math.PI
import kotlin.math.sin

/**
 * The typing indicator's three dots (typingIndicator) in the packed colour [accent]: with [full]
 * animation each dot rises and brightens in turn as [progress] runs from 0 to 1, else they stand still.
 */
class TypingDotsDrawing(private val progress: Float, private val accent: Long, private val full: Boolean) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val radius = scope.size.height / 6f
        val gap = scope.size.width / 4f
        for (i in 0 until 3) {
            val phase = if (full) sin(((progress - i / 3f) * 2 * PI).toFloat()).coerceAtLeast(0f) else 0f
            scope.drawCircle(
                colorOf(accent).copy(alpha = 0.45f + 0.55f * phase),
                radius,
                Offset(gap * (i + 1), scope.size.height / 2f - phase * radius),
            )
        }
    }
}
