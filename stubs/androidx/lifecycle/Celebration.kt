/*
 * Stand-in for the animation effect of the home's celebration (ChatScreenContent runs it while the
 * celebration shows, over its Animatable): the tree holds no body for it, so the stand-in ends at once.
 * Nothing raises the celebration yet (see i1/Celebration.kt). ServiceCallbackAdapter kind 12 (copied
 * from foundation, which nothing builds) names the class with its own arguments.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("unused")
class p0_2(
    private val animation: Any?,
    private val ageGroup: Any?,
    private val shown: Any?,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
