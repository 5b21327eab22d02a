/*
 * Returns DrawScope lambdas for two effects driven by progress: a glow made of stacked rounded
 * outlines, and a single ring that expands and fades. Both read progress.value on every draw.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Three rounded outlines around the bounds, fading outwards.
private fun createGlowDrawer(progress: Animatable<Float, AnimationVector1D>, color: Color): Function1<DrawScope, Unit> = { scope: DrawScope ->
        val value = progress.value
        if (!(value <= 0f)) {
            val halfHeight = scope.size.height / 2f
            // Insets are 2.5, 5 and 7.5 dp, and alpha is 0.16 times value divided by step, so at
            // value 1 the three rings get 0.16, 0.08 and about 0.053. A corner radius of half the
            // height plus the inset gives pill-shaped ends.
            for (i in 1 until 4) {
                val step = i.toFloat()
                val inset = scope.density * (step * 2.5f)
                val ringColor = color.copy(alpha = 0.16f * value / step)
                scope.drawRoundRect(
                    color = ringColor,
                    topLeft = Offset(-inset, -inset),
                    size = Size(scope.size.width + 2f * inset, scope.size.height + 2f * inset),
                    cornerRadius = CornerRadius(halfHeight + inset, halfHeight + inset),
                    style = Stroke(width = scope.density * 2.5f)
                )
            }
        }
    }

private fun createRingDrawer(progress: Animatable<Float, AnimationVector1D>, color: Color): Function1<DrawScope, Unit> = { scope: DrawScope ->
        val value = progress.value
        if (value >= 1f) {
            // no-op
        } else {
            // The radius grows from half the shorter side to 1.6 times that as progress nears 1,
            // while alpha falls from 0.5 toward 0. At 1 or above, nothing is drawn.
            val radius = (scope.size.minDimension / 2f) * (1f + value * 0.6f)
            scope.drawCircle(
                color = color.copy(alpha = 0.5f * (1f - value)),
                radius = radius,
                style = Stroke(width = scope.density * 3f)
            )
        }
    }
