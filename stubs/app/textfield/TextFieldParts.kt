/*
 * Stand-ins for the private parts of foundation's legacy text field that CoroutineHandler 2 (its draw)
 * and 5 (its key commands), copied from the library, read: the key commands and their mapping, the key
 * input handler (selection manager, IME, undo history), and the field's state with its layout; nothing
 * builds those kinds.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import app.history.EditNode

enum class KeyCommand { LEFT_CHAR }

object KeyCommandMappings {
    @JvmField
    val switchMap = IntArray(KeyCommand.entries.size) { 48 }
}

class KeyInputHandler(
    @JvmField val singleLine: Boolean,
    @JvmField val imeAction: Int,
    @JvmField val onValueChange: (Any?) -> Any?,
) {
    class SelectionManager {
        fun copy(cancelSelection: Boolean) {}
        fun paste() {}
        fun cut() {}
    }

    class Dispatcher {
        fun performAction(imeAction: Int): Boolean = false
    }

    class Owner(@JvmField val dispatcher: Dispatcher)

    class KeyboardActions(@JvmField val owner: Owner)

    class State(@JvmField val keyboardActions: KeyboardActions)

    class UndoHistory {
        var undoStack: EditNode? = null
        var redoStack: EditNode? = null
        var storedChars: Int = 0

        fun record(value: Any?) {}
    }

    @JvmField
    val selectionManager = SelectionManager()

    @JvmField
    val state = State(KeyboardActions(Owner(Dispatcher())))

    @JvmField
    val undoHistory: UndoHistory? = null

    fun applyCommands(commands: List<*>) {}
}

class TextFieldState(
    @JvmField val highlightRange: MutableState<Any?>,
    @JvmField val previewRange: MutableState<Any?>,
    @JvmField val highlightPaint: Paint,
    @JvmField val highlightColor: Long,
) {
    fun layoutHolder(): LayoutHolder? = null

    class LayoutHolder(@JvmField val layout: Layout)

    class Layout(@JvmField val paragraphs: Paragraphs, @JvmField val input: Input, @JvmField val size: Long) {
        fun pathForRange(start: Int, end: Int): Path = Path()
        fun hasVisualOverflow(): Boolean = false
    }

    class Paragraphs {
        fun drawWithBrush(canvas: Canvas, brush: Brush, alpha: Float, shadow: Any?, decoration: Any?, drawStyle: Any?) {}
        fun drawWithColor(canvas: Canvas, color: Long, shadow: Any?, decoration: Any?, drawStyle: Any?) {}
    }

    class Input(@JvmField val style: Style, @JvmField val overflow: Int)

    class Style(private val color: Long, @JvmField val spanStyle: SpanStyle) {
        fun color(): Long = color
    }

    class SpanStyle(
        @JvmField val decoration: app.text.style.TextDecoration?,
        @JvmField val foreground: app.text.style.Foreground,
        @JvmField val shadow: app.graphics.ShadowStyle?,
        @JvmField val drawStyle: app.graphics.draw.FillStyle?,
    )
}
