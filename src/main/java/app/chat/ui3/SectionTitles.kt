package app.chat.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.runComposable

/** The titles over the sections of the chat lists, in the compiled form the slot contents call (text, [Composer], changed). */
object SectionTitles {
    /** A section's title, in the list's title style and accent colour. */
    @JvmStatic
    fun showSectionTitle(text: String, modifier: Modifier?, composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            text,
            (modifier ?: Modifier).padding(horizontal = 20.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall,
        )
    }

    /** A header over a section, as [showSectionTitle] with no modifier. */
    @JvmStatic
    fun showHeader(text: String, composer: Composer, changed: Int) = showSectionTitle(text, null, composer, changed)
}
