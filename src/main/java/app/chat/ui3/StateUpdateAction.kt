/*
 * No-argument action whose mode chooses how two Compose states and the ChatSessionManager are
 * updated. Modes 0 and 2 and the default branch queue work through submitTask with id 1, while
 * mode 1 calls markRead directly.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class StateUpdateAction(
    val viewModel: ChatSessionManager,
    val nameState: MutableState<Any?>,
    val rawState: MutableState<Any?>,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                nameState.value = false
                // The name is read when the action runs, not when it is built, so the latest value
                // is sent.
                val name = rawState.value as String
                viewModel.submitTask(1, ChatAction(name, viewModel, 3))
            }
            1 -> {
                nameState.value = false
                viewModel.markRead(null)
                rawState.value = true
            }
            2 -> {
                val name = nameState.value as String
                viewModel.submitTask(1, ChatAction(viewModel, name, 14))
                rawState.value = false
            }
            else -> {
                // Two separate tasks are queued in this order, each given one of the two states
                // through a lambda.
                viewModel.submitTask(1, b2.k2_2(16, viewModel, StateSetterLambda(nameState, 27)))
                viewModel.submitTask(1, b2.k2_2(15, viewModel, ContentLambda(rawState, 10)))
            }
        }
    }
}
