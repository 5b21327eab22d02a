/*
 * Stand-ins for the private state of foundation's text cursor drawing (the text field's layout state and
 * the cursor's width), which ActionDispatcher kind 0 (the cursor's draw, copied from the library) reads;
 * nothing in the app builds that kind.
 */
package app.bridge

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import geometry.Bounds

class TextLayoutState {
    fun layoutResult(): State<CursorLayout>? = null

    class CursorLayout {
        fun cursorRect(offset: Int): Bounds = Bounds(0f, 0f, 0f, 0f)
    }
}

object CursorDefaults {
    val width = 2.dp
}
