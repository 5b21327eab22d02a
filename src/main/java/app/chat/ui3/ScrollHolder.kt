package app.chat.ui3

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** The home's nested-scroll connection (ChatScreenContent): a scroll of the tab's list clears the focus, closing the keyboard. */
class ScrollHolder(private val focusManager: FocusManager) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) focusManager.clearFocus()
        return Offset.Zero
    }
}
