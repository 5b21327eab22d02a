/* The mark beside a panel's title (ChatBody's, the meeting's chat): the lock of a private chat, written from its caller. */
package app.chat.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.CanvasState
import app.chat.ui3.DrawGlyph
import b2.runComposable

object HeaderViews {
    /** The lock glyph, [size] dp (18 when 0); [flag] is its caller's and changes nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun headerMark(modifier: Modifier, size: Float, flag: Boolean, composer: Composer, changed: Int) = runComposable(composer) {
        androidx.compose.foundation.layout.Box(modifier) {
            DrawGlyph(CanvasState.LOCK, MaterialTheme.colorScheme.onSurfaceVariant, (if (size > 0f) size else 18f).dp)
        }
    }
}
