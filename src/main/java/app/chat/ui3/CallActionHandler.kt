/*
 * Runs an action on participantRef's account with the given reason. Type 0 clears the status and
 * then queues ActionRunner code 1 on queue 1. Any other type queues code 6 first and then clears
 * the status.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState

class CallActionHandler(
    val controllerRef: ChatSessionManager,
    val participantRef: PeerView,
    val statusSetter: MutableState<String?>,
    val actionType: Int,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        when (actionType) {
            0 -> {
                statusSetter.value = null
                controllerRef.submitTask(1, ActionRunner(participantRef.account, reason, controllerRef, 1))
            }
            else -> {
                controllerRef.submitTask(1, ActionRunner(controllerRef, participantRef.account, reason, 6))
                statusSetter.value = null
            }
        }
    }
}
