/*
 * Draws update-banner content inside runComposable. Kind 0, the default, lays out a row with a
 * status text chosen by isDownloading and a text button that runs onClick. Any other kind passes
 * the same flag and callback to SurfaceContainer.
 */
package app.chat.ui3

import b2.*
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.task.Composer
import app.chat.ui3.UpdateBannerNames.AppTextButton
import app.chat.ui3.UpdateBannerNames.getString
import app.chat.ui3.UpdateBannerNames.key
import com.lanledor.chat.kids.R

internal class UpdateBannerLambda(
    private val isDownloading: Boolean,
    private val onClick: () -> Unit,
    private val kind: Int = 0
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
      runComposable(composer) {
        when (kind) {
            0 -> {
                // Switches between two string resources, one while downloading and one announcing
                // the new version; neither takes format arguments, hence the empty array.
                val text = if (isDownloading) {
                    getString(R.string.ms_descargando_nueva_version, *arrayOfNulls<Any>(0))
                } else {
                    getString(R.string.ms_hay_nueva_version_ve, *arrayOfNulls<Any>(0))
                }
                val contentColor = key.current.onSurface
                Row(
                    modifier = Modifier.padding(16.dp, 4.dp, 4.dp, 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 lets the text fill whatever width the button leaves, which keeps
                    // the button at the row's end.
                    Text(text = text, modifier = Modifier.weight(1f), color = contentColor)
                    AppTextButton(onClick = onClick, content = UpdateBannerSingletons.buttonContent)
                }
            }
            else -> SurfaceContainer(isDownloading, onClick, composer, 49)
        }
      }
    }
}
