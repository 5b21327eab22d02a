package app.chat.ui3

import u0.*
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reminder animations: kinds 0 and 1 raise [item] to 1 only at [AnimationLevel.FULL],
 * any other kind fades [item] back to 0.
 */
suspend fun runReminderFlow(kind: Int, level: AnimationLevel, item: Animatable<Float, AnimationVector1D>) {
    when (kind) {
        0 -> if (level === AnimationLevel.FULL) {
            item.animateTo(
                1f,
                tween(
                    1200,
                    easing = u0.t_2.a,
                ),
            )
        }
        1 -> if (level === AnimationLevel.FULL) {
            item.animateTo(
                1f,
                tween(
                    1100,
                    easing = u0.t_2.a,
                ),
            )
        }
        else -> item.animateTo(
            0f,
            tween(
                if (level === AnimationLevel.FULL) 1200 else 400,
            ),
        )
    }
}

/** The effect of a glass card's animated border: [item] fades from 1 back to 0 (see [runReminderFlow]). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BorderAnimationEffect(
    item: Animatable<Float, AnimationVector1D>,
    level: AnimationLevel,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { runReminderFlow(2, level, item) }
