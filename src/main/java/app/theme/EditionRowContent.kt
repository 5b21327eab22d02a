/*
 * Lays out one edition row in Compose: caller-supplied leading content, then a weighted column
 * with a title-and-label line over a caption-and-badge line. Chrome tokens set the outer padding,
 * and the expanded flag tightens the spacing and picks smaller title and caption styles. The badge
 * count decides both whether a badge appears and which colour the label uses.
 */
package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** One settings row for an edition: leading content, a title line with a status label,
    and a caption line with an optional count badge. */
internal class EditionRowContent(
    val chrome: ChromeTokens,
    val expanded: Boolean,
    val content: @Composable () -> Unit,
    val title: String,
    val badgeCount: Int,
    val palette: ColorScheme,
    val label: String,
    val caption: String,
) {
    /**
     * As a composable invoke operator, a row is called like a function, row(modifier), during
     * composition, and the chrome padding is added to the given modifier.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Gaps between the leading content and the text are 10dp when expanded and 14dp otherwise,
        // so the expanded layout sits tighter.
        Row(
            modifier = modifier.padding(horizontal = chrome.rowHorizontal, vertical = chrome.rowVertical),
            horizontalArrangement = Arrangement.spacedBy(if (expanded) 10.dp else 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
            // weight(1f) gives the text column all the width left after the leading content, so a
            // long title ellipsizes instead of pushing the content aside.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(if (expanded) 1.dp else 3.dp),
            ) {
                // Title line: title and status label.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val titleStyle =
                        if (expanded) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium
                    // The title also takes weight(1f), so the label keeps its full width on the
                    // right, and the label never wraps.
                    Text(
                        title,
                        Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle,
                    )
                    val labelStyle = MaterialTheme.typography.bodySmall
                    // The label turns onPrimaryContainer when badgeCount is above zero, for
                    // example 3, and stays onSurfaceVariant at zero or below.
                    Text(
                        label,
                        color = if (badgeCount > 0) palette.onPrimaryContainer else palette.onSurfaceVariant,
                        softWrap = false,
                        maxLines = 1,
                        style = labelStyle,
                    )
                }
                // Caption line, with the count badge when the count is positive.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val captionColor = palette.onSurfaceVariant
                    val captionStyle =
                        if (expanded) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium
                    Text(
                        caption,
                        Modifier.weight(1f),
                        color = captionColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = captionStyle,
                    )
                    // A count of zero or below shows no badge, so a count of 0 leaves only the
                    // caption on this line.
                    if (badgeCount > 0) {
                        Badge(
                            containerColor = palette.primary,
                            contentColor = palette.onPrimary,
                        ) {
                            // Builds a BadgeContent for the count and invokes it with the badge
                            // content's RowScope receiver.
                            BadgeContent(badgeCount)(this)
                        }
                    }
                }
            }
        }
    }
}
