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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/**
 * CallActivity's screen: the call's four actions. Accepting acts only on a 1:1 call that rings,
 * joining only on a group call the user is invited to, so both stay on offer; the others hang up
 * (or refuse) and minimise the call to go back to the chat. [pending]: a call is waiting to be
 * shown.
 */
@Composable
fun IncomingCallScreen(
    pending: Boolean,
    joinGroupCall: () -> Unit,
    acceptCall: () -> Unit,
    leave: () -> Unit,
    backToChat: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(if (pending) R.string.ms_llamada_entrante else R.string.ms_llamada),
                style = MaterialTheme.typography.headlineSmall,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                OutlinedButton(onClick = leave) { Text(stringResource(R.string.ms_colgar)) }
                Button(onClick = acceptCall) { Text(stringResource(R.string.ms_aceptar)) }
            }
            TextButton(onClick = joinGroupCall) { Text(stringResource(R.string.ms_llamada_grupo)) }
            TextButton(onClick = backToChat) { Text(stringResource(R.string.ms_minimizar_llamada)) }
        }
    }
}
