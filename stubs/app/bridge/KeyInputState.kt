/*
 * Stand-ins for the private state of foundation's legacy text field key handling (TextFieldKeyInput:
 * its edit buffer, dead-key combiner, key mapping, value, layout state, value callback and undo
 * tracker), which ReferenceDispatcher opcode 0 (the key handler, copied from the library) reads;
 * nothing in the app builds that opcode.
 */
package app.bridge

import android.view.KeyEvent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class CorreState(
    val buffer: Buffer,
    val enabled: Boolean,
    val deadKey: DeadKey,
    val keymap: KeyMap,
    val value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutState: Layout,
    val onValueChange: (TextFieldValue) -> Unit,
    val editTracker: EditTracker?,
) {
    fun commit(commands: List<EditCommand>) {}

    class Buffer(var composition: TextRange?)

    class DeadKey(var pending: Int?)

    class KeyMap {
        fun map(event: KeyEvent): Command? = null
    }

    class Command(val editsText: Boolean)

    class Layout {
        fun layoutResult(): TextLayoutResult? = null
    }

    class EditTracker(var changed: Boolean)
}
