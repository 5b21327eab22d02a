/*
 * Routes an activity result into the chat session by kind. Text results submit ChatAction tasks
 * with different codes, URI results pair with a byte key held in pending to submit a ChatTask, and
 * a permission map runs a stored callback or shows a missing-permission message. Any other kind
 * submits a ChatBackupAction named from pending. The meaning of pending depends on kind: it may be
 * a flag, a key, a callback or a name.
 */
package app.chat.ui3

import android.net.Uri
import com.lanledor.chat.kids.R
import app.chat.task.ChatTask
import app.chat.task.MutableState

/** Hands an activity result to the chat session; [kind] selects which result this callback handles. */
class ResultCallback2(
    val viewModel: ChatSessionManager,
    val pending: MutableState<Any?>,
    val kind: Int,
) : ia.b_2<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                result as String
                pending.value = false
                viewModel.submitTask(1, ChatAction(result, viewModel, 3))
            }
            1 -> {
                result as String
                // The PIN goes for the contacts still waiting: a guardian may have answered some on its phone since the last status.
                viewModel.submitTask(1) { viewModel.syncGuardianStatus() }
                viewModel.submitTask(1, ChatAction(viewModel, result, 19))
                pending.value = false
            }
            2 -> {
                result as Uri?
                val key = pending.value as ByteArray?
                pending.value = null
                if (result != null && key != null) {
                    viewModel.submitTask(1, ChatTask(viewModel, result, key, 16))
                }
            }
            3 -> {
                result as Uri?
                val key = pending.value as ByteArray?
                if (result != null && key != null) {
                    viewModel.submitTask(1, ChatTask(viewModel, result, key, 16))
                }
            }
            4 -> {
                result as Map<*, *>
                val onGranted = pending.value as (() -> Unit)?
                pending.value = null
                if (onGranted != null) {
                    // The callback runs only if every permission was granted; an empty map also
                    // counts as all granted.
                    if (result.values.all { it as Boolean }) onGranted()
                    else viewModel.callManager.setStatusText(AppStrings.get(R.string.ms_sin_permiso_microfono_camara))
                }
            }
            5 -> {
                result as String
                viewModel.submitTask(1, ChatAction(viewModel, result, 12))
                pending.value = false
            }
            6 -> {
                result as String
                pending.value = false
                viewModel.submitTask(1, ChatAction(result, viewModel, 9))
            }
            7 -> {
                result as String
                pending.value = false
                viewModel.submitTask(1, ChatAction(result, viewModel, 15))
            }
            else -> {
                result as Uri?
                if (result != null) {
                    // The cast throws if pending does not hold a String when a URI arrives.
                    val name = pending.value as String
                    viewModel.submitTask(1, ChatBackupAction(viewModel, name, result))
                }
            }
        }
        return Unit
    }
}
