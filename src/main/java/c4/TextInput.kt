/*
 * Joins the shrunk names of Compose ui-text's input package: TextFieldValue (`y_2`), ImeOptions (`k_2`),
 * PasswordVisualTransformation (`s_2`), the platform service's startInput (`c`), and the edit commands
 * ab.c_2 kind 5 (the commands' log form) tells apart.
 */
package c4

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue

typealias y_2 = TextFieldValue
typealias k_2 = ImeOptions
typealias s_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
typealias g_2 = androidx.compose.ui.text.input.EditCommand
typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand
typealias w_2 = androidx.compose.ui.text.input.SetComposingTextCommand
typealias v = androidx.compose.ui.text.input.SetComposingRegionCommand
typealias e_2 = androidx.compose.ui.text.input.DeleteSurroundingTextCommand
typealias f_2 = androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
typealias x_2 = androidx.compose.ui.text.input.SetSelectionCommand
typealias i_2 = androidx.compose.ui.text.input.FinishComposingTextCommand
typealias d_2 = androidx.compose.ui.text.input.DeleteAllCommand


/** PlatformTextInputService.startInput(value, imeOptions, onEditCommand, onImeActionPerformed). */
fun PlatformTextInputService.c(
    value: TextFieldValue,
    imeOptions: ImeOptions,
    onEditCommand: (Any?) -> Any?,
    onImeActionPerformed: (ImeAction) -> Unit,
) = startInput(value, imeOptions, { onEditCommand(it) }, onImeActionPerformed)
