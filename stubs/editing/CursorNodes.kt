/*
 * Stand-ins for the private state of foundation's legacy text field node (the cursor node and its
 * blink alpha, the node holder, the platform input session it fills), which ActionDispatcher kinds 0
 * and 3 (copied from the library) read and write; nothing in the app builds those kinds.
 */
package editing

import commands.CommandScope
import textinput.EditValue
import textinput.ImeSettings
import ui.ViewSettings

class CursorDrawNode(@JvmField val alpha: Alpha) {
    class Alpha(private val value: Float) {
        fun currentValue(): Float = value
    }
}

class NodeHolder(@JvmField val node: Node?) {
    class Node(@JvmField val fieldState: Any?, @JvmField val selectionState: Any?)
}

class InputSession {
    var value: EditValue? = null
    var imeSettings: ImeSettings? = null
    var scope: CommandScope? = null
    var onCommand: Function1<*, *>? = null
    var fieldState: Any? = null
    var selectionState: Any? = null
    var viewSettings: ViewSettings? = null
}
