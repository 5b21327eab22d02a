/*
 * Draws the content first and then overlays fading particle circles while the progress animation
 * lies strictly between 0 and 1. Each particle runs its own sub-animation from its start point to
 * the end of the progress range. For SENT status, a radial glow near the bottom-right corner also
 * fades out during the first 35% of progress. Every colour is built from the value of duration,
 * read as a packed colour.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class StatusTickPainter(
    private val progress: Animatable<Float, *>,
    private val ticks: List<Particle>,
    private val status: ParticleKind,
    private val duration: Long,
    private val scale: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val context = scope
        val size = context.size
        context.drawContent()
        val value = progress.value
        // With no ticks, or with progress at 0 or 1, only the content is drawn. The SENT glow is
        // skipped as well.
        if (ticks.isEmpty() || value <= 0f || value >= 1f) return
        for (tick in ticks) {
            val local = value - tick.start
            if (local <= 0f) continue
            // This rescales the particle's own progress. For example, with start 0.5 and progress
            // 0.75, local is 0.25 and unit is 0.5.
            val unit = (local / (1f - tick.start)).coerceIn(0f, 1f)
            // The particle fades in over the first 15% of its span and fades out over the
            // remaining 85%. At unit 0.5, visible is 0.5/0.85, about 0.59.
            val visible = if (unit < 0.15f) unit / 0.15f else (1f - unit) / 0.85f
            if (visible <= 0f) continue
            // RECEIVED squeezes the horizontal position into 70% of the width. Horizontal drift is
            // scaled by height, not by width.
            val x = size.width * (if (status == ParticleKind.RECEIVED) tick.x * 0.7f else tick.x) +
                size.height * tick.dx * local
            val y = size.height * tick.y + size.height * tick.dy * local
            context.drawCircle(Color(duration.toULong()).copy(alpha = visible * 0.9f), tick.sizeDp * scale, Offset(x, y))
        }
        if (status == ParticleKind.SENT && value < 0.35f) {
            // The glow alpha falls from 0.45 to 0 as progress goes from 0 to 0.35.
            val middle = value / 0.35f
            context.drawCircle(
                Brush.radialGradient(
                    listOf(Color(duration.toULong()).copy(0.45f * (1f - middle)), Color.Transparent),
                    Offset(size.width * 0.92f, size.height * 0.85f),
                    size.height * 1.2f,
                ),
                size.height * 1.2f,
                Offset(size.width * 0.92f, size.height * 0.85f),
            )
        }
    }
}
