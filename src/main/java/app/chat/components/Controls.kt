package app.chat.components

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.chat.ui3.DrawGlyph
import app.theme.LabelledEntry
import b2.runComposable

/** The selectors the screens share. */
object Controls {
    /**
     * The home's tab bar (CallSelectionContent 1): a navigation bar item per tab of [modes] with its
     * glyph, title and badge; [selected] is the current tab's index, [onSelect] takes the picked one's.
     */
    @JvmStatic
    fun modeSelector(modes: List<*>, selected: Int, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            val pick = onSelect as (Int) -> Any?
            NavigationBar {
                modes.forEachIndexed { index, entry ->
                    entry as LabelledEntry
                    NavigationBarItem(
                        selected = index == selected,
                        onClick = { pick(index) },
                        icon = { TabGlyph(entry) },
                        label = { Text(entry.label) },
                    )
                }
            }
        }

    /** A tab's glyph, with the badge of its count when there is one. */
    @Composable
    fun TabGlyph(entry: LabelledEntry) {
        BadgedBox(badge = { if (entry.count > 0) Badge { Text(entry.count.toString()) } }) {
            DrawGlyph(entry.icon, LocalContentColor.current, 24.dp)
        }
    }
}
