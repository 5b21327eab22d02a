package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun Animatable<Float, AnimationVector1D>.runReactionAnimation(
    kind: ParticleKind,
    size: Int,
    motion: AnimationLevel,
    durationMs: Int,
    onStart: () -> Unit,
) {
    // Se invoca antes del retraso y de la animación.
    onStart()
    
    // Retraso opcional antes de animar
    if (durationMs > 0) {
        kotlinx.coroutines.delay(durationMs.toLong())
    }
    
    when {
        motion == AnimationLevel.REDUCED -> {
            // REDUCED => interpolación lineal
            animateTo(1f, tween(size, easing = LinearEasing))
        }

        kind == ParticleKind.RECEIVED -> {
            // RECIBIDO => muelle con rebote
            animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 200f))
        }

        kind == ParticleKind.BIG_EMOJI -> {
            // BIG_EMOJI => muelle con más rebote
            animateTo(1f, spring(dampingRatio = 0.42f, stiffness = 200f))
        }

        else -> {
            animateTo(1f, tween(size, easing = LinearEasing))
        }
    }
}
