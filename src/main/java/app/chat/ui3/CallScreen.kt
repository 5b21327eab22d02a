/*
 * Draws a meeting's call screen from one MeetingState snapshot and sends taps to Meeting,
 * CameraHandle and a shared dialog flag. CallScreen puts the content in a full-screen Surface and
 * draws the exit confirmation and participants menu over it. CallScreenContent stacks the header,
 * status lines, an expanding overlay area and a bottom control row. Almost every part branches on
 * whether state.phase is JOINED: before that, only a status message and a single leave button
 * appear. The dialogVisible flag is shared: the remaining-time button sets it to true and the
 * confirmation's dismiss callback sets it back to false.
 */
package app.chat.ui3

import y1.l
import y1.f
import y1.values.*
import y1.l9_2.a as ChatThemeLocal
import y1.h1_2.a as ThemeColorsKey
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.call.CallPhase2
import app.chat.ui3.CallController2 as Meeting
import app.dispatch2.CameraHandle
import app.dispatch2.share
import com.lanledor.chat.kids.R

@Composable
internal fun CallScreen(
    state: MeetingState,
    meeting: Meeting,
    context: Context,
    dialogVisible: MutableState<Boolean>,
    shareHandler: CameraHandle,
) {
    val view = state.view
    Surface(modifier = Modifier.fillMaxSize(), color = ThemeColorsKey.current.n) {
        CallScreenContent(state, meeting, context, dialogVisible, shareHandler)
    }
    // The confirmation is drawn only while view is non-null. If the flag is set while view is
    // null, nothing shows, but the flag stays true, so the dialog appears once a view arrives.
    if (dialogVisible.value && view != null) {
        ExitConfirmation(view, meeting) { dialogVisible.value = false }
    }
    // chatOpen alone is not enough: outside the JOINED phase the participants menu is never drawn.
    if (state.chatOpen && state.phase == CallPhase2.JOINED) ParticipantsMenu(state, meeting)
}

@Composable
private fun CallScreenContent(
    state: MeetingState,
    meeting: Meeting,
    context: Context,
    dialogVisible: MutableState<Boolean>,
    shareHandler: CameraHandle,
) {
    val view = state.view
    // Only the unread count of state.chat is read, and it drives the chat button's label and tone.
    val unread = state.chat
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppLogo(Modifier.padding(top = 8.dp))
        Text(
            AppText.getString(R.string.mt_reunion),
            modifier = Modifier.padding(top = 8.dp),
            style = ChatThemeLocal.current.f,
        )
        // Picks one of three status texts. Before joining it shows state.message, or an empty
        // string when that is null. Once joined with no view yet, it shows the connecting text.
        // Otherwise it shows the minutes-left text formatted with view.minutesLeft.
        val line = when {
            state.phase != CallPhase2.JOINED -> state.message ?: ""
            view == null -> AppText.getString(R.string.mt_conectando)
            else -> AppText.getString(R.string.mt_quedan, view.minutesLeft)
        }
        // Status changes are announced by accessibility services
        Text(
            line,
            modifier = Modifier.padding(top = 4.dp).semantics { liveRegion = LiveRegionMode.Polite },
            color = ThemeColorsKey.current.s,
            textAlign = TextAlign.Center,
        )
        // The end-of-meeting banner appears only for a positive notice value, which is formatted
        // into the text. A notice of 0 or below hides the banner.
        if (view != null && view.notice > 0) {
            Text(
                AppText.getString(R.string.mt_aviso_fin, view.notice),
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(WarningBackground, RoundedCornerShape(10.dp))
                    .padding(8.dp)
                    .semantics { liveRegion = LiveRegionMode.Polite },
                color = WarningText,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
        // Once joined, the status line holds the remaining time, so state.message gets its own
        // line here. Before joining, the message is already the status line, and this check keeps
        // it from showing twice.
        if (state.phase == CallPhase2.JOINED && state.message != null) {
            Text(
                state.message,
                modifier = Modifier.padding(top = 4.dp),
                color = ThemeColorsKey.current.w,
                style = ChatThemeLocal.current.l,
            )
        }
        if (state.phase == CallPhase2.JOINED) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the remaining-time button does not leave the call; it only raises the
                // shared flag that opens the exit confirmation.
                Button(
                    onClick = { dialogVisible.value = true },
                    shape = RoundedCornerShape(12.dp),
                ) {
                    RemainingTime(view)
                }
                // Sharing the invite stays disabled while inviteLink is empty.
                Button(
                    onClick = { shareInvite(context, state) },
                    enabled = state.inviteLink.isNotEmpty(),
                    shape = RoundedCornerShape(12.dp),
                    content = CallButtonContent.invite,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // With weight 1f, this Box takes all height left between the header and the control row.
        // That keeps the controls at the bottom even before joining, when the overlay is not
        // drawn.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (state.phase == CallPhase2.JOINED) MeetingOverlay(state)
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (state.phase == CallPhase2.JOINED) {
                // Icon, label and tone all come from the same boolean, so they switch together.
                // For example, micMuted true gives MIC_OFF, the silenced label and ButtonTone.OFF.
                ControlButton(
                    if (state.micMuted) CallIcon.MIC_OFF else CallIcon.MIC,
                    if (state.micMuted) AppText.getString(R.string.ms_silenciado) else AppText.getString(R.string.ms_microfono),
                    { meeting.toggleMic() },
                    if (state.micMuted) ButtonTone.OFF else ButtonTone.ON,
                    showLabel = true,
                )
                ControlButton(
                    if (state.cameraOn) CallIcon.VIDEO else CallIcon.VIDEO_OFF,
                    if (state.cameraOn) AppText.getString(R.string.ms_camara_2) else AppText.getString(R.string.ms_camara_apagada),
                    { meeting.toggleCamera() },
                    if (state.cameraOn) ButtonTone.ON else ButtonTone.OFF,
                    showLabel = true,
                )
                // The screen icon never changes; only the label and the ON versus PLAIN tone
                // follow state.sharing. Tapping hands the state, the meeting and the context to
                // shareHandler.
                ControlButton(
                    CallIcon.SCREEN,
                    if (state.sharing) AppText.getString(R.string.mt_dejar_compartir) else AppText.getString(R.string.mt_compartir_pantalla),
                    { shareHandler.share(state, meeting, context) },
                    if (state.sharing) ButtonTone.ON else ButtonTone.PLAIN,
                    showLabel = true,
                )
                // With unread at 3, the label is the new-messages text formatted with 3 and the
                // tone is ON. With 0, it is the plain chat label and the PLAIN tone.
                ControlButton(
                    CallIcon.MESSAGE,
                    if (unread.unread > 0) AppText.getString(R.string.mt_chat_nuevos, unread.unread) else AppText.getString(R.string.mt_chat),
                    { meeting.openChat() },
                    if (unread.unread > 0) ButtonTone.ON else ButtonTone.PLAIN,
                    showLabel = true,
                )
                // state.hasMe() chooses between the lower-hand and raise-hand labels and tones.
                // Unlike the other controls, this one passes handQueue.isNotEmpty() and true
                // positionally rather than a named showLabel.
                ControlButton(
                    CallIcon.HAND,
                    if (state.hasMe()) AppText.getString(R.string.mt_bajar_mano) else AppText.getString(R.string.mt_mano),
                    { meeting.requestToSpeak() },
                    if (state.hasMe()) ButtonTone.ON else ButtonTone.PLAIN,
                    state.handQueue.isNotEmpty(),
                    true,
                )
                ControlButton(
                    CallIcon.HANG_UP,
                    AppText.getString(R.string.ms_salir),
                    { meeting.leave() },
                    ButtonTone.DANGER,
                    showLabel = true,
                )
            } else {
                // Outside the JOINED phase, the whole control row is replaced by one full-width
                // button that calls meeting.leave() too.
                Button(
                    onClick = { meeting.leave() },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                    shape = RoundedCornerShape(16.dp),
                    content = CallButtonContent.leave,
                )
            }
        }
    }
}
