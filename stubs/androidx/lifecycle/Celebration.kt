/*
 * Stand-in for the animation effect of the home's celebration (ChatScreenContent runs it while the
 * celebration shows, over its Animatable): the tree holds no body for it, so the stand-in ends at once.
 * Nothing raises the celebration yet (see i1/Celebration.kt).
 */
package androidx.lifecycle

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.chat.ui3.AgeGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("unused")
class p0_2(
    private val animation: Animatable<*, *>,
    private val ageGroup: AgeGroup,
    private val shown: MutableState<Any?>,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
