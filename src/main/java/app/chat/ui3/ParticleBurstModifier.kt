/*
 * Adds a scale pulse and an optional particle burst to a composable, tuned by an AnimationLevel
 * and a ParticleKind. Two Animatables drive it: progress feeds the pulse in graphicsLayer, and
 * burst feeds particle positions in drawWithContent. Each one is run fileTouchCount times by its
 * own LaunchedEffect. The particle list comes from a seeded generator, so the same fileTouchLabel,
 * mode and level always give the same particles. chapterLabel is called once, after the pulse loop
 * has finished.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

fun Modifier.particleBurst(
    maxEntries: AnimationLevel,
    mode: ParticleKind,
    chapterLabel: () -> Unit,
    fileTouchCount: Int,
    fileTouchLabel: Long,
    groundY: Long,
    onSelectReaction: Boolean,
): Modifier = composed {
    val progress = remember { Animatable(0.0f) }

    // At FULL each kind ordinal has its own length in milliseconds. REDUCED always uses 200 ms.
    // OFF uses 0, which skips animateTo, so progress stays at 0 and no pulse shows.
    val durationMillis = when (maxEntries) {
        AnimationLevel.FULL -> when (mode.ordinal) {
            0 -> 380
            1 -> 650
            2 -> 600
            3 -> 900
            4 -> 700
            else -> throw NoWhenBranchMatchedException()
        }
        AnimationLevel.REDUCED -> 200
        AnimationLevel.OFF -> 0
    }

    // Runs the main animation the requested number of times, then reports completion.
    LaunchedEffect(Unit) {
        repeat(fileTouchCount) {
            progress.snapTo(0f)
            if (durationMillis > 0) {
                progress.animateTo(1f, tween(durationMillis))
            }
        }
        chapterLabel()
    }

    // Particles are generated from a seeded sequence, so the same seed always gives the same burst.
    val particles = remember(fileTouchLabel, mode, maxEntries) {
        // Only FULL produces particles, and ordinals 0 and 3 produce none even then.
        val count = if (maxEntries == AnimationLevel.FULL) {
            when (mode.ordinal) {
                0 -> 0
                1 -> 18
                2 -> 10
                3 -> 0
                4 -> 12
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            0
        }
        var seed = fileTouchLabel xor 0x5DEECE66DL
        // Each call advances a 48-bit linear congruential state and divides its top 24 bits by
        // 2^24, giving a value in [0, 1).
        fun nextFloat(): Float {
            seed = (seed * 0x5DEECE66DL + 0xBL) and ((1L shl 48) - 1)
            return (seed ushr 24).toInt() / (1 shl 24).toFloat()
        }
        val list = ArrayList<Particle>(count)
        for (i in 0 until count) {
            list.add(
                when (mode.ordinal) {
                    // Ordinal 1 fixes the second value at 1.0f and uses narrower ranges; other
                    // kinds spread every value around zero or across [0, 1).
                    1 -> Particle(
                        nextFloat() * 0.45f + 0.55f, 1.0f, (nextFloat() - 0.5f) * 0.6f,
                        nextFloat() * 1.4f + 0.6f, nextFloat() * 2.0f + 1.2f, nextFloat() * 0.5f
                    )
                    else -> Particle(
                        nextFloat(), nextFloat(), (nextFloat() - 0.5f) * 1.2f,
                        (nextFloat() - 0.5f) * 1.2f, nextFloat() * 1.6f + 1.0f, nextFloat() * 0.3f
                    )
                })
        }
        list
    }

    val burst = remember { Animatable(0.0f) }
    // The burst loop starts only when there is at least one particle, and it uses the same
    // duration and repeat count as the pulse.
    if (!particles.isEmpty()) {
        LaunchedEffect(Unit) {
            repeat(fileTouchCount) {
                burst.snapTo(0f)
                burst.animateTo(1f, tween(durationMillis))
            }
        }
    }

    val liftPx = with(LocalDensity.current) { 56.dp.toPx() }
    val density = LocalDensity.current.density

    this
        .drawWithContent {
            drawContent()
            val t = burst.value
            if (t <= 0f) return@drawWithContent
            val rising = mode.ordinal == 1
            for (p in particles) {
                // Maps the burst time from [start, 1] onto [0, 1]. For example, start 0.2 and t
                // 0.6 give 0.5. Particles are skipped before they start and once they finish, and
                // they fade as alpha falls to 1 − local.
                val local = ((t - p.start) / (1f - p.start)).coerceIn(0f, 1f)
                if (local <= 0f || local >= 1f) continue
                val x = p.x + p.dx * local
                // In rising mode particles move up, because canvas y grows downward.
                val y = if (rising) p.y - p.dy * local else p.y + p.dy * local
                drawCircle(
                    color = Color(groundY.toULong()),
                    radius = p.sizeDp * density * 2f,
                    center = Offset(size.width * x, size.height * y),
                    alpha = 1f - local,
                )
            }
        }
        .graphicsLayer {
            // sin(progress·π) goes 0 → 1 → 0, so the scale peaks at 1.15 when progress is 0.5.
            // When onSelectReaction is true the lift also peaks there, at 56 dp.
            val pulse = sin(progress.value * PI).toFloat()
            scaleX = 1f + 0.15f * pulse
            scaleY = 1f + 0.15f * pulse
            if (onSelectReaction) {
                translationY = -liftPx * pulse
            }
        }
}
