package app.chat.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupPositionProvider

/** Places the reaction sheet's popup over the whole window (its backdrop covers it, its bar is laid out inside). */
object FullScreenPositionProvider : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) =
        IntOffset.Zero
}

/** An emoji drawn as text at [size] sp. */
@Composable
fun EmojiGlyph(emoji: String, size: Int) {
    Text(emoji, fontSize = size.sp)
}
