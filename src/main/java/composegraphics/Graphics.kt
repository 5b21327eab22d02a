/* Compose's Shape and linear gradient under the names MemberRowLambda gives them. */
package composegraphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

typealias ShapeSpec = androidx.compose.ui.graphics.Shape

/** A linear gradient of [colors] from [start] to [end] (packed offsets; Offset.Infinite reaches the far corner). */
fun GradientBrush(colors: List<Color>, start: Long, end: Long): Brush = Brush.linearGradient(colors, Offset(start), Offset(end))
