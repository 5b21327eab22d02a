/* Joins the stroke the option tiles' border takes (CallLogItemContent) to foundation's BorderStroke. */
package strokes

import androidx.compose.foundation.BorderStroke

object Strokes {
    /** A solid stroke of the packed colour [color], [width] dp wide. */
    @JvmStatic
    fun solid(color: Long, width: Float): BorderStroke = x.borderStroke(color, width)
}
