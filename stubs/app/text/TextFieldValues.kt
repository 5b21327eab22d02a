/*
 * Stand-ins for foundation's private text field values that CoroutineHandler 1 to 5 (copied from the
 * library) read: the field's value (its text and packed selection), the input session, the offset
 * mapping; nothing builds those kinds.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString

class SelectionState(@JvmField val content: AnnotatedString, @JvmField val selection: Long) {
    fun copy(text: AnnotatedString, selection: Long): SelectionState = SelectionState(text, selection)
}

class InputSession {
    fun update(old: Any?, new: Any?) {}
}

class OffsetMapper {
    fun toTransformed(offset: Int): Int = offset
}
