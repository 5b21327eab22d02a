/*
 * Stand-in for the home's celebration effect (ChatScreenContent keys it on the state's progress count
 * and the number of chats, and it raises the celebration of a kid's progress): the tree holds no body
 * for it, so the stand-in raises nothing.
 */
package i1

import androidx.compose.runtime.MutableState
import app.chat.ui3.AgeGroup
import app.chat.ui3.UiState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("unused")
class e_2(
    private val ageGroup: AgeGroup?,
    private val state: UiState,
    private val count: MutableState<Any?>,
    private val size: MutableState<Any?>,
    private val shown: MutableState<Any?>,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
