/* The focus of the screen, under the name DragListener clears it by (the home's list scrolling closes the keyboard). */
package app.group

import androidx.compose.ui.focus.FocusManager

object GroupStore {
    @JvmStatic
    fun clear(focus: FocusManager) = focus.clearFocus()
}
