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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.CallPhase
import com.lanledor.chat.kids.R

/**
 * CallActivity's screen (CallControls.showIncomingCallScreen): a 1:1 call that rings, or one the push
 * announced ([pending]) before the engine had it, shows the incoming-call panel (CallButtonsContent:
 * refuse or accept; "answering" once the answer was asked for before the call came, MicState); a 1:1 call
 * under way or just ended shows its screen (CallScreenContent 0: the other person, the status or the
 * duration, the controls, hang up and minimise back to the chat). Otherwise the group call's actions:
 * join the one this phone is invited to, or leave it.
 */
@Composable
fun IncomingCallScreen(
    engine: ChatSessionManager,
    pending: Boolean,
    joinGroupCall: () -> Unit,
    acceptCall: () -> Unit,
    leave: () -> Unit,
    backToChat: () -> Unit,
) {
    val call = engine.callManager.current()
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        when {
            // Each compiled body in a group of its own, so that one replaces the other.
            call.phase == CallPhase.INCOMING || pending && call.phase == CallPhase.IDLE -> key(0) {
                ChatScreens.incomingCallPanel(true, MicState.enabled.value as Boolean, leave, acceptCall, currentComposer, 0)
            }
            call.phase != CallPhase.IDLE -> key(1) {
                CallScreenContent(call.video && call.phase == CallPhase.ACTIVE, call, engine.callManager, true, leave, backToChat)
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
                    Button(onClick = joinGroupCall) { Text(stringResource(R.string.ms_llamada_grupo)) }
                }
                TextButton(onClick = backToChat) { Text(stringResource(R.string.ms_minimizar_llamada)) }
            }
        }
    }
}
