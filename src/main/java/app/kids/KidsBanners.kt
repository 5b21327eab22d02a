package app.kids

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.AgeGroup
import app.theme.MascotFrame
import app.widgets.Illustration
import b2.isDefault
import b2.runComposable

/** The banners of a kid's chats panel. */
object KidsBanners {
    /**
     * A banner with [text] for a kid of [ageGroup] (offline, contacts waiting for a guardian), beside
     * the mascot in the [illustration]'s pose when the caller gives one.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun banner(ageGroup: AgeGroup?, text: String, modifier: Modifier?, illustration: Illustration?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Surface(
                (if (isDefault(default, 2)) Modifier else modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (!isDefault(default, 3) && illustration != null) MascotFrame(illustration, 56f, Modifier.padding(start = 12.dp))
                    Text(text, Modifier.padding(16.dp))
                }
            }
        }
}
