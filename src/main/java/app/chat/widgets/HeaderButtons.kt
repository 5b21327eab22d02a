package app.chat.widgets

import androidx.compose.runtime.Composer
import app.chat.ui3.CanvasState
import app.chat.ui3.GlyphButton
import b2.isDefault
import b2.runComposable

/** The buttons of a tab's header. */
object HeaderButtons {
    /** A button drawing [icon] with its word, [label]; enabled unless [enabled] is false (bit 3 of [default] leaves it on). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun headerIconButton(icon: CanvasState, label: String, onClick: () -> Unit, enabled: Boolean, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            GlyphButton(icon, label, onClick, isDefault(default, 3) || enabled)
        }
}
