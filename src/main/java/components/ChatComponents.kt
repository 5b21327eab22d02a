package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import b2.composableOf
import b2.isDefault
import b2.runComposable

/** The list rows and buttons of the chats panel and its sheets, in their compiled form. */
object ChatComponents {
    /**
     * A chat's row (CallLogItemContent 1): [avatar] (composable content), the chat's [title] and
     * [time], its last message ([summary]) and the [unread] count as a badge; the row is shaded when
     * it is the chat open beside the list ([selected]), and a tap runs [onClick].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun chatRow(
        title: String, summary: String, time: String, unread: Int, onClick: () -> Unit, selected: Boolean, avatar: Any,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Row(
            Modifier.fillMaxWidth()
                .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            composableOf<@Composable () -> Unit>(avatar)()
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(time, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        summary, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (unread > 0) FontWeight.Bold else null,
                    )
                    if (unread > 0) Badge { Text(unread.toString()) }
                }
            }
        }
    }

    /** IconButton(onClick, modifier, enabled, colors, content) in its compiled form; bit i of [default] asks for parameter i's default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        IconButton(
            onClick,
            if (isDefault(default, 1)) Modifier else modifier ?: Modifier,
            if (isDefault(default, 2)) true else enabled,
        ) { composableOf<@Composable () -> Unit>(content)() }
    }
}
