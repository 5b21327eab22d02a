package app.chat.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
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

    /**
     * A header's button drawing [content] (a glyph with its word), enabled unless [enabled] is false (bit 2 of [default]
     * leaves it on); [colors] are the content's own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun iconActionButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, content: @Composable () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val on = isDefault(default, 2) || enabled
        Box((modifier ?: Modifier).clickable(on, role = Role.Button, onClick = onClick).padding(4.dp), contentAlignment = Alignment.Center) {
            CompositionLocalProvider(LocalContentColor provides LocalContentColor.current.copy(alpha = if (on) 1f else 0.38f)) { content() }
        }
    }
}
