/*
 * Click handler: sets loading to true, then has the view model run a ChatActionTask with the
 * session's full value and a callback built over onDone and loading.
 */
package app.chat.ui3

import app.chat.task.MutableState
import app.call.PreviewItem

class LoginRequestAction(
    val viewModel: ChatViewModel,
    val account: String,
    val session: PreviewItem,
    val loading: MutableState<Boolean>,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        val token = session.full
        val callback = ListCallbackLambda(0, onDone, loading)
        viewModel.runTask(1, ChatActionTask(viewModel, account, callback, token, 4))
    }
}
