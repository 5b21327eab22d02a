package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.CallPhase
import app.call.CallState2
import com.lanledor.chat.kids.R

/**
 * The call screens CallScreenContent draws, under the name it calls them by (CallControls, the Java
 * interface of the calls' controls, holds no composable).
 */
object CallScreens {
    /**
     * CallActivity's screen (CallScreenContent 1): a 1:1 call that rings, or one the push announced
     * ([pending]) before the engine had it, shows the incoming-call panel (CallButtonsContent: refuse or
     * accept; "answering" ([answering]) once the answer was asked for before the call came, MicState); a 1:1
     * call under way or just ended shows its screen (CallScreenContent 0: the other person, the status or the
     * duration, the controls, hang up and minimise back to the chat). Otherwise the group call's actions:
     * join the one this phone is invited to, or leave it. The activity's buttons in its order: [answer] joins
     * the group call, [decline] takes the 1:1 call, [leave] refuses or ends, [answerWhenRinging] goes back to
     * the chat. [state], the engine's state, is not read: the calls' own states are.
     */
    @Composable
    fun showIncomingCallScreen(
        @Suppress("UNUSED_PARAMETER") state: UiState,
        engine: ChatSessionManager,
        pending: Boolean,
        answering: Boolean,
        answer: () -> Unit,
        decline: () -> Unit,
        leave: () -> Unit,
        answerWhenRinging: () -> Unit,
    ) {
        val call = engine.callManager.current()
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            when {
                // Each compiled body in a group of its own, so that one replaces the other.
                call.phase == CallPhase.INCOMING || pending && call.phase == CallPhase.IDLE -> key(0) {
                    ChatScreens.incomingCallPanel(true, answering, leave, decline, currentComposer, 0)
                }
                call.phase != CallPhase.IDLE -> key(1) {
                    CallScreenContent(call.video && call.phase == CallPhase.ACTIVE, call, engine.callManager, true, leave, answerWhenRinging)
                        .invoke(currentComposer, 0)
                }
                else -> Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(stringResource(R.string.ms_llamada), style = MaterialTheme.typography.headlineSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        OutlinedButton(onClick = leave) { Text(stringResource(R.string.ms_colgar)) }
                        Button(onClick = answer) { Text(stringResource(R.string.ms_llamada_grupo)) }
                    }
                    TextButton(onClick = answerWhenRinging) { Text(stringResource(R.string.ms_minimizar_llamada)) }
                }
            }
        }
    }

    /** The 1:1 call screen's buttons (CallActions), as CallScreenContent 0 draws them. */
    fun showCallActions(state: CallState2, controller: CallController, onHangUp: Function0<*>, video: Boolean, composer: Composer, changed: Int) =
        CallActions(state, controller, onHangUp, video, composer, changed)
}
