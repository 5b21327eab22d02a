package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import b2.composableOf
import b2.isDefault
import b2.runComposable
import app.theme.EditionRowContent
import app.theme.LocalAppEdition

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
        // The first commit's row of an edition (its chrome's padding, the time in the accent while unread, the badge).
        EditionRowContent(
            LocalAppEdition.current.chrome, false, composableOf<@Composable () -> Unit>(avatar), title, unread,
            MaterialTheme.colorScheme, time, summary,
        )(Modifier.fillMaxWidth().background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent).clickable(onClick = onClick))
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
