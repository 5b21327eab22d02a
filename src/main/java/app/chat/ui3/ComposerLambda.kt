/*
 * Chooses composer placeholder content from an integer mode. Modes 0 and 1 show a localized text
 * picked by the sticker flag, and every other mode shows a centered glyph whose tint also follows
 * that flag.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.AppContext
import com.lanledor.chat.kids.R

@Composable
private fun PlaceholderComposer(mode: Int, isStickerMode: Boolean) {
    when (mode) {
        0 -> Text(
            if (isStickerMode) AppContext.getString(R.string.ui_buscar_stickers)
            else AppContext.getString(R.string.ui_buscar_gif)
        )
        1 -> Text(
            if (isStickerMode) AppContext.getString(R.string.fam_crear_grupo)
            else AppContext.getString(R.string.ms_nuevo_grupo)
        )
        else -> Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Any mode besides 0 and 1, negative ones included, lands here; for example, mode 5
            // with the sticker flag set draws the glyph in white at 26 dp.
            DrawGlyph(
                CanvasState.CHEVRON_DOWN, if (isStickerMode) Color.White else MaterialTheme.colorScheme.onBackground,
                size = 26.dp
            )
        }
    }
}
