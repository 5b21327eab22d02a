/*
 * Draws one of two animated Compose canvas effects, picked by kind and driven by the current value
 * of progress. Kind 0 draws a glowing sphere of dots with a tilted highlight arc, and any other
 * kind draws a tinted fill with an optional shimmer. The instance is itself the DrawScope lambda,
 * so it reads progress.value again on every draw. The type of data must match the kind: a list of
 * Dot for kind 0, and an AnimationLevel otherwise.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

class CanvasDrawer(
    val progress: Animatable<Float, AnimationVector1D>,
    val color: Color,
    val data: Any,
    val kind: Int
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dotsList = data as List<Dot>
                val value = progress.value
                // The sphere radius is 42% of the shorter side, and the glow reaches 1.5 times
                // that; a 200 px side gives base 84 and a glow radius of 126.
                val base = scope.size.minDimension * 0.42f
                val cx = scope.size.width / 2f
                val cy = scope.size.height / 2f
                val center = Offset(cx, cy)
                val glowColor = color.copy(alpha = 0.28f * value)
                scope.drawCircle(
                    brush = Brush.radialGradient(listOf(glowColor, Color.Transparent), center, base * 1.5f),
                    radius = base * 1.5f,
                    center = center
                )
                // Rotating dots
                val rotation = 1.8849556f * value
                // The angle grows linearly from 0 to 1.8849556 radians as progress goes from 0 to
                // 1. Each dot turns about the vertical axis, so its y is left as is.
                for (dot in dotsList) {
                    // 3D rotation: x' = x*cos + z*sin, z' = -x*sin + z*cos
                    val rx = dot.x * cos(rotation) + sin(rotation) * dot.z
                    val rz = dot.z * cos(rotation) + sin(rotation) * -dot.x
                    // Maps rz from -1..1 onto a depth of 0..1, so nearer dots come out larger and
                    // more opaque.
                    val depth = (rz + 1f) / 2f
                    // Morph from the start position to the rotated position (ease-out cubic)
                    val remaining = 1f - ((value - dot.delay) / (1f - dot.delay)).coerceIn(0f, 1f)
                    // A dot only starts moving once progress passes its delay. For example, delay
                    // 0.2 and value 0.6 give remaining 0.5 and morph 0.875, so the dot is seven
                    // eighths of the way from (fromX, fromY) to its rotated spot.
                    val morph = 1f - remaining * remaining * remaining
                    val finalX = (rx - dot.fromX) * morph + dot.fromX
                    val finalY = (dot.y - dot.fromY) * morph + dot.fromY
                    // Opacity rises with both progress and depth: 0.1 for a back dot at value 0,
                    // and 1.0 for a front dot at value 1.
                    val dotAlpha = (0.4f + value * 0.6f) * (0.25f + depth * 0.75f)
                    val dotColor = color.copy(alpha = dotAlpha.coerceIn(0f, 1f))
                    // The dot radius runs from 1.1 dp at the back to 2.8 dp at the front.
                    val dotRadius = (1.1f + depth * 1.7f) * scope.density
                    scope.drawCircle(
                        color = dotColor,
                        radius = dotRadius,
                        center = Offset(cx + finalX * base, cy + finalY * base)
                    )
                }
                // Highlight shine, rotated about the center
                scope.rotate(degrees = -18f, pivot = center) {
                    val highlightAlpha = color.copy(alpha = value * 0.75f)
                    // The arc traces an ellipse 2.64 base wide and 0.72 base tall, centred on the
                    // sphere. It grows from nothing to a full ring as progress reaches 1, while
                    // its alpha rises to 0.75.
                    drawArc(
                        color = highlightAlpha,
                        startAngle = 0f,
                        sweepAngle = value * 360f,
                        useCenter = false,
                        topLeft = Offset(cx - 1.32f * base, cy - 0.36f * base),
                        size = Size(2.64f * base, base * 0.72f),
                        style = Stroke(width = density * 1.6f)
                    )
                }
            }
            else -> {
                val levelValue = data as AnimationLevel
                val value = progress.value
                // At zero or negative progress nothing is drawn, not even the tint.
                if (value <= 0f) return
                val base = color.copy(alpha = 0.22f * value)
                scope.drawRect(base)
                // Only FULL adds the shimmer; other levels get just the tint.
                if (levelValue == AnimationLevel.FULL) {
                    // Shimmer sweep overlay
                    val sweep = (1f - value) * scope.size.width
                    val shimmerbase = listOf(
                        Color.Transparent,
                        color.copy(alpha = value * 0.35f),
                        Color.Transparent
                    )
                    // The bright band spans half the width and is centred on sweep, which moves
                    // from the right edge at progress 0 to the left edge at 1. Width 400 and value
                    // 0.5 give a gradient from 100 to 300.
                    scope.drawRect(
                        brush = Brush.horizontalGradient(
                            colors = shimmerbase,
                            startX = sweep - scope.size.width * 0.25f,
                            endX = scope.size.width * 0.25f + sweep
                        )
                    )
                }
            }
        }
    }
}
