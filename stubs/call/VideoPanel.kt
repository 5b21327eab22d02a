/*
 * The call screen's video panel (CallScreenContent 0), written from its callers: the app's own view
 * (app/call/VideoPanels.kt) stays out, as its GL renderers are not in the tree, and the media engine's
 * stand-in carries no frames; the panel shows its [label] where [track] would play.
 */
package call

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import b2.runComposable
import org.webrtc.EglBase
import org.webrtc.VideoTrack

object VideoPanel {
    @Suppress("UNUSED_PARAMETER")
    fun render(
        track: VideoTrack?, egl: EglBase.Context?, mirror: Boolean, modifier: Modifier, label: String, showLabel: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Box(modifier, contentAlignment = Alignment.Center) { if (track != null && showLabel) Text(label) }
    }
}
