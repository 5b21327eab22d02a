/*
 * Stand-in for the library lookup androidx.lifecycle.y0_2 kind 25 (copied from Compose) makes in a
 * coroutine context: the motion duration scale the context holds. Nothing in the app builds that kind.
 */
package animation

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

object AnimatableFactory {
    @JvmStatic
    fun fromContext(context: CoroutineContext): Any? = context[MotionDurationScale]
}
