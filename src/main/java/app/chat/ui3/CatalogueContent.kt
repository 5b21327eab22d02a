/*
 * Renders one line of text chosen by kind. It shows either a title that becomes a waiting count
 * for a host, a waiting-count header, or a padded count of tiles.
 */
package app.chat.ui3

import b4.*
import y1.values.*
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

// Shared content for the outlined button (kind 0) and the list header items (kind 1 and 2).
class CatalogueContent(
    val state: RoomView?,
    val kind: Int
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // For example, a host with 3 waiting sees the waiting string with 3. A null state,
                // a non-host or an empty waiting list falls back to the people string.
                val title = if (state != null && state.host && state.waiting.isNotEmpty()) {
                    AppText.getString(R.string.mt_esperando, state.waiting.size)
                } else {
                    AppText.getString(R.string.mt_personas)
                }
                Text(title, color = MaterialTheme.colorScheme.o, maxLines = 1)
            }

            // Kind 1, and every kind other than 0 and 1, dereferences state with !!, so those
            // callers must pass a non-null state.
            1 -> Text(
                AppText.getString(R.string.mt_esperando, state!!.waiting.size),
                fontWeight = FontWeight.Q
            )

            else -> Text(
                AppText.getString(R.string.mt_dentro, state!!.tiles.size),
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.Q
            )
        }
    }
}
