/*
 * Acts as a two-argument function whose mode picks the job: mode 0 draws a confirm icon button
 * during composition, and any other mode posts a deferred action to the view model. Both paths
 * hand the same two states, the isLoading callback and the view model to the action they build.
 */
package app.chat.ui3

import b2.*
import app.chat.codes.CodeParser
import app.chat.components.IconButtons
import app.chat.task.Composer
import app.chat.task.ComposerDefaults
import app.chat.task.ComposerImpl
import app.chat.task.DeferredAction
import app.chat.task.MutableState

class ChatDialogContent(
    private val mode: Int,
    private val inputText: MutableState<Boolean>,
    private val requestCode: MutableState<String>,
    private val isLoading: () -> Unit,
    private val viewModel: ChatViewModel
) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (mode) {
            0 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val composerImpl = composer as ComposerImpl
                // The low bits of changed go to shouldExecute; when it returns false,
                // skipToGroupEnd skips the whole body.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val loading = inputText.value
                    val result: Boolean
                    // result is true only when inputText holds false and CodeParser.parse returns
                    // non-null for requestCode's text; a true inputText gives false without
                    // parsing.
                    if (!loading) {
                        val pattern = CodeParser.pattern
                        result = CodeParser.parse(requestCode.value, 60, false) != null
                    } else {
                        result = false
                    }
                    // Both checks must run so the composer records each input
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(isLoading)
                    // The confirm action is rebuilt only when viewModel or isLoading changed, or
                    // when the slot still holds the Empty sentinel on first pass; otherwise the
                    // stored instance is reused.
                    var onConfirm = composerImpl.rememberedValue()
                    if (inputsChanged || onConfirm === ComposerDefaults.Empty) {
                        val action = ConfirmCodeAction(1, inputText, requestCode, isLoading, viewModel)
                        composerImpl.updateRememberedValue(action)
                        onConfirm = action
                    }
                    IconButtons.iconButton(
                        onConfirm as () -> Unit, null, result, null,
                        DialogSingletons.confirmButtonContent, composerImpl, 24576, 10
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Unchecked casts: any arguments other than a String and a Boolean throw
                // ClassCastException here.
                val value = arg1 as String
                val boolean = arg2 as Boolean
                val callback = CodeResultCallback(isLoading, inputText, requestCode, 1)
                // Nothing runs inline; the values and a callback holding both states are wrapped
                // and handed to viewModel.post.
                viewModel.post(1, DeferredAction(viewModel, value, boolean, callback))
            }
        }
    }
}
