/*
 * Stand-in for kind 24 of MultiStateCoroutine, the home's effect (TabbedHomeContent launches it again
 * whenever the state's callId changes): the tree holds no body for it, so the stand-in ends at once.
 */
package app.flow

import app.chat.ui3.ChatSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("unused")
class MultiStateCoroutine(
    private val callId: Long?,
    private val engine: ChatSessionManager,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
