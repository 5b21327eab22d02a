/*
 * Click handler for one account entry: kind 0 marks the account read and shows visible; any other
 * kind hides visible first, then launches a background task for the account.
 */
package app.chat.ui3

import app.chat.task.MutableState

internal class AccountAction(
    val viewModel: ChatSessionManager,
    val account: AccountInfo,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.markRead(account.id)
                ContactRequests.setVisible(visible, true)
            }
            1 -> {
                visible.value = false
                viewModel.launch(1, ChatActionTask2(account.id, viewModel, 1))
            }
            else -> {
                visible.value = false
                // Sends the negation of account.active, so the task gets the opposite of the
                // account's current state.
                viewModel.launch(1, ChatActionTask2Flag(viewModel, account.id, !account.active, 0))
            }
        }
    }
}
