package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.call.CallPhase
import app.call.CallState2
import app.chat.components.ButtonStyle
import app.chat.components.Controls
import b2.runComposable
import com.lanledor.chat.kids.R

/**
 * The 1:1 call screen's buttons (CallScreenContent 0, as CallControls.showCallActions): while the call
 * is under way the microphone (CallStateFunction 4), the speaker (7), the camera (5) and, in a video call,
 * its flip (6); and [onHangUp] while it is not over. Each shows what [state] says it is.
 */
fun CallActions(state: CallState2, controller: CallController, onHangUp: Function0<*>, video: Boolean, composer: Composer, changed: Int) =
    runComposable(composer) {
        Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            val live = state.phase == CallPhase.OUTGOING || state.phase == CallPhase.CONNECTING || state.phase == CallPhase.ACTIVE
            if (live) {
                Controls.actionButton(
                    if (state.muted) CallIcon.MIC_OFF else CallIcon.MIC,
                    AppText.getString(if (state.muted) R.string.ms_silenciado else R.string.ms_microfono),
                    CallStateFunction(controller, 4), if (state.muted) ButtonStyle.OFF else ButtonStyle.ON, false, true, currentComposer, 0, 16,
                )
                Controls.actionButton(
                    if (state.speakerOn) CallIcon.SPEAKER else CallIcon.SPEAKER_OFF,
                    AppText.getString(if (state.speakerOn) R.string.ms_altavoz else R.string.ms_altavoz_apagado),
                    CallStateFunction(controller, 7), if (state.speakerOn) ButtonStyle.ON else ButtonStyle.OFF, false, true, currentComposer, 0, 16,
                )
                val cameraOn = state.cameraEnabled
                Controls.actionButton(
                    if (cameraOn) CallIcon.VIDEO else CallIcon.VIDEO_OFF,
                    AppText.getString(if (cameraOn) R.string.ms_camara else R.string.ms_camara_apagada),
                    CallStateFunction(controller, 5), if (cameraOn) ButtonStyle.ON else ButtonStyle.OFF, false, true, currentComposer, 0, 16,
                )
                if (video) {
                    Controls.actionButton(
                        CallIcon.FLIP_CAMERA, AppText.getString(R.string.ms_voltear_camara), CallStateFunction(controller, 6),
                        ButtonStyle.PLAIN, false, true, currentComposer, 0, 16,
                    )
                }
            }
            if (state.phase != CallPhase.ENDED && state.phase != CallPhase.IDLE) {
                Controls.actionButton(
                    CallIcon.HANG_UP, AppText.getString(R.string.ms_colgar), onHangUp, ButtonStyle.DANGER, false, true, currentComposer, 0, 16,
                )
            }
        }
    }
