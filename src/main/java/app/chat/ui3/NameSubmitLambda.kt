/*
 * On invoke, sets the submit flag, reads the current name and queues a task on the session
 * manager. The two branches differ only in their numeric arguments: 1 and 11 in the first, 4 and
 * 17 in the second.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState

class NameSubmitLambda(
    val `$caseIndex`: Int,
    val `$onSubmit`: MutableState<Boolean>,
    val `$currentName`: MutableState<String>,
    val `$focusedField`: () -> Unit,
    val `$viewModel`: ChatSessionManager
) : () -> Unit {
    override fun invoke() {
        // Any index other than 0 falls through to the second branch.
        when (`$caseIndex`) {
            0 -> {
                // The flag is raised before the task is queued. The callback receives this same
                // state and the focus action.
                `$onSubmit`.value = true
                val rawName = `$currentName`.value
                val callback = LoadingResetCallback(`$focusedField`, `$onSubmit`, 1)
                `$viewModel`.submitTask(1, b2.p_2(rawName, `$viewModel`, callback, 11))
            }
            else -> {
                `$onSubmit`.value = true
                val name = `$currentName`.value
                val callback = LoadingResetCallback(`$focusedField`, `$onSubmit`, 4)
                `$viewModel`.submitTask(1, b2.p_2(name, `$viewModel`, callback, 17))
            }
        }
    }
}
