/* Joins the shrunk names of Compose ui-text's input package: TextFieldValue (`y_2`), ImeOptions (`k_2`), PasswordVisualTransformation (`s_2`) and the platform service's startInput (`c`). */
package c4

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue

typealias y_2 = TextFieldValue
typealias k_2 = ImeOptions
typealias s_2 = androidx.compose.ui.text.input.PasswordVisualTransformation


/** PlatformTextInputService.startInput(value, imeOptions, onEditCommand, onImeActionPerformed). */
fun PlatformTextInputService.c(
    value: TextFieldValue,
    imeOptions: ImeOptions,
    onEditCommand: (Any?) -> Any?,
    onImeActionPerformed: (ImeAction) -> Unit,
) = startInput(value, imeOptions, { onEditCommand(it) }, onImeActionPerformed)
