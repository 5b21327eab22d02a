package app.chat.widgets

import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.chat.ui3.CanvasState
import app.chat.ui3.DrawGlyph
import b2.isDefault
import b2.runComposable

/** The buttons of a tab's header. */
object HeaderButtons {
    /** An icon button drawing [icon], read out as [label]; enabled unless [enabled] is false (bit 3 of [default] leaves it on). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun headerIconButton(icon: CanvasState, label: String, onClick: () -> Unit, enabled: Boolean, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            IconButton(onClick, Modifier.semantics { contentDescription = label }, isDefault(default, 3) || enabled) {
                DrawGlyph(icon, LocalContentColor.current, 24.dp)
            }
        }
}
