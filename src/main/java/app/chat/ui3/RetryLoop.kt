/*
 * Returns a coroutine block that animates the Animatable to 1 with easing u0.t_2.b. The tween
 * lasts attempt plus 250 milliseconds, so attempt 100 gives 350.
 */
package app.chat.ui3

import u0.*
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Espera label milisegundos si es positivo y luego anima hasta 1.
internal fun retryLoop(
    label: Int,
    attempt: Int,
    session: Animatable<Float, AnimationVector1D>
): suspend CoroutineScope.() -> Unit = {
    if (label > 0) {
        delay(label.toLong())
    }
    session.animateTo(1f, tween(attempt + 250, easing = u0.t_2.b))
}
