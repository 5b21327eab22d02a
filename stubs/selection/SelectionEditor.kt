/*
 * Stand-in for foundation's prepared text selection (TextFieldPreparedSelection), which
 * ReferenceDispatcher opcode 0 (the key handler, copied from the library) edits; nothing in the app
 * builds that opcode.
 */
package selection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class SelectionEditor(value: TextFieldValue, offsetMapping: OffsetMapping, layout: TextLayoutResult?, buffer: Any) {
    val selection = value.selection
    val text = value.text
}
