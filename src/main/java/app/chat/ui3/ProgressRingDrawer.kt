/*
 * Draws only while progress is above 0.75, making two calls on drawScope. Their colour alpha and
 * sizes shrink or grow with progress, and lengths are multiplied by density.b().
 */
package app.chat.ui3

import u2.*
import w2.*
import j4.*
class ProgressRingDrawer(
    private val progress: Float, private val color: Long,
    private val size: Long, private val density: j4.c_2
    ) : (w2.d_2) -> Unit {
    override fun invoke(drawScope: w2.d_2) {
        if (progress > 0.75f) {
            // For example, progress 0.875 gives pulse 0.5 and remaining 0.5, so alphas 0.275 and
            // 0.35 and size factor 23.
            val pulse = (progress - 0.75f) / 0.25f
            val remaining = 1 - pulse
            val colors = listOf(
                u2.r_2(u2.r_2.b(color, 0.55f * remaining)),
                u2.r_2(u2.r_2.f)
            )
            val gradientRadius = density.b() * 40f
            drawScope.H(
                s0.b_2.e(colors, size, gradientRadius, 8),
                density.b() * 40f, size
            )
            w2.d_2.P(
                drawScope,
                u2.r_2.b(color, remaining * 0.7f),
                density.b() * (pulse * 26f + 10f), size,
                w2.h(density.b() * 2.5f, 0f, 0, 0, 30), 0, 104
            )
        }
    }
}
