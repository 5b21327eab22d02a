/*
 * Renders two side-by-side call buttons inside a caller's Column: voice first, then video, each a
 * glyph over a label. A button is clickable only while the contact is online and not blocked. The
 * same condition chooses between `accent` and the muted onSurfaceVariant tone, so a disabled
 * button also looks greyed. A click passes that entry's video flag to `onCall`.
 */
package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

// Botones de llamada y videollamada; `onCall` recibe true para videollamada.
@Composable
fun ColumnScope.CallOptionsContent(
    state: ChatViewState,
    onCall: (Boolean) -> Unit,
    accent: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Each Triple holds the video flag, the label resource and the glyph, and the list order
        // sets the left-to-right order.
        val entries = listOf(
            Triple(false, R.string.fam_llamar, CanvasState.PHONE),
            Triple(true, R.string.ms_videollamada, CanvasState.VIDEO),
        )
        entries.forEach { (video, labelRes, glyph) ->
            val enabled = state.online && !state.blocked
            // The clip comes before clickable so the press indication stays inside the 14dp
            // rounded corners. The padding comes after it, so the 10dp margin is part of the touch
            // area.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .clickable(enabled = enabled) { onCall(video) }
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This repeats the `enabled` condition above, so both must change together or a
                // greyed button could still react.
                val tone = if (state.online && !state.blocked)
                    accent else MaterialTheme.colorScheme.onSurfaceVariant
                // Draws at 26dp with a 1.5f stroke instead of DrawGlyph's default width.
                DrawGlyph(
                    glyph,
                    tone,
                    26.dp,
                    1.5f,
                )
                Text(
                    text = AppText.stringResource(labelRes),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
