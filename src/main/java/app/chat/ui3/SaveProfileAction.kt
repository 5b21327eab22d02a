/*
 * Turns the current values of several Compose states into one deferred action, which it submits to
 * the controller on lane 1 after marking loading.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState
import app.call.OrgInfo

class SaveProfileAction(
    private val loading: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val departmentState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val childrenState: MutableState<Set<EditChild>>,
    private val onDone: () -> Unit,
    private val controller: ChatSessionManager,
    private val profile: OrgInfo,
) : () -> Unit {
    override fun invoke(): Unit {
        loading.value = true
        // Values are read once here, so edits made after the call do not change the submitted
        // task; the children set is copied to a list, and the callback gets onDone and the loading
        // state.
        controller.submitTask(
            lane = 1,
            task = DeferredChatAction(
                chatActionHandler = controller,
                orgId = profile.orgId,
                department = departmentState.value,
                role = nameState.value,
                children = childrenState.value.toList(),
                accessBits = enabledState.value,
                callback = LoadingResetCallback(onDone, loading, 5),
            ),
        )
    }
}
