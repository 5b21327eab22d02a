/*
 * Stand-ins for the private state of foundation's legacy text field that ComposeLambda kind 13 (its
 * setSelection semantics, copied from the library) reads and writes: the offset mapping, the value,
 * the selection manager and the field's value callback; nothing builds that kind.
 */
package editing

import fields.HandleState

class TextLayoutState(
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField val enabled: Boolean,
    @JvmField val value: Value,
    @JvmField val selectionManager: SelectionManager,
    @JvmField val textFieldState: FieldState,
) {
    class OffsetMapping {
        fun toOriginal(offset: Int): Int = offset
    }

    class Value(@JvmField val text: androidx.compose.ui.text.AnnotatedString, @JvmField val selection: Long)

    class SelectionManager {
        fun setSelecting(selecting: Boolean) {}
        fun setShowHandles(show: Boolean) {}
        fun setHandleState(state: HandleState) {}
    }

    class FieldState(@JvmField val onValueChange: (Any?) -> Unit)
}
