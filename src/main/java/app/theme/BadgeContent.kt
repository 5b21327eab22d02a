/*
 * Renders a badge count as bold decimal text and is called from a badge's content lambda with that
 * lambda's RowScope.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** The count shown on a row badge. */
internal class BadgeContent(val value: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(value.toString(), fontWeight = FontWeight.Bold)
    }
}
