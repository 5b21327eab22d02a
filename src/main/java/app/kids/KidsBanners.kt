package app.kids

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.AgeGroup
import app.widgets.Illustration
import b2.isDefault
import b2.runComposable

/** The banners of a kid's chats panel. */
object KidsBanners {
    /**
     * A banner with [text] for a kid of [ageGroup] (offline, contacts waiting for a guardian); the
     * tree draws no [illustration] art yet, so the banner shows its text.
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
                Text(text, Modifier.padding(16.dp))
            }
        }
}
