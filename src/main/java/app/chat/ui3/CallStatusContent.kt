/*
 * Provides two pieces of in-call UI that read CallState2: a large avatar for the remote contact
 * and a one-row banner. The banner shows a phone glyph, a voice or video label chosen by
 * `state.video`, the contact name and a fixed hint string. All text and the glyph use onPrimary
 * colours. The banner sets no click handler of its own.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanledor.chat.kids.R
import app.call.CallState2

// Avatar del contacto remoto; sin nombre se muestra "?".
@Composable
fun CallPeerAvatar(
    state: CallState2,
) {
    // An empty photo becomes null, so Avatar gets no photo at all rather than an empty URL.
    Avatar(
        name = state.name.ifEmpty { "?" },
        size = 96,
        photoUrl = state.photo.ifEmpty { null },
    )
}

// Banda de llamada en curso.
@Composable
fun CallStatusContent(
    state: CallState2,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The phone glyph is used for both call kinds; only the text changes.
        DrawGlyph(CanvasState.PHONE, MaterialTheme.colorScheme.onPrimary, 20.dp)
        val text = if (state.video) {
            AppText.getString(R.string.ms_videollamada_curso)
        } else {
            AppText.getString(R.string.ms_llamada_curso)
        }
        // weight(1f) gives this label all the width left over, pushing the name and hint to the
        // row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // The name is capped at 140dp and cut with an ellipsis on one line, so a long name cannot
        // crowd out the hint.
        Text(
            text = state.name,
            modifier = Modifier.widthIn(max = 140.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The hint is smaller at 12sp and has no width limit.
        Text(
            text = AppText.getString(R.string.ms_toca_volver),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 12.sp,
        )
    }
}
