package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/**
 * The account's phones (the settings' "Mis dispositivos"), laid out as the first commit's devices panel
 * (ComposeContentLambda 1, which stays out): each phone ([UiState.devices]), the others with a remove
 * asked first (ChatAction 18), whose answer shows as the engine's notice; a new phone's link code (ChatEngineTask 13: FamilyActionTask 28), then the
 * number both phones show and its approval (ChatEngineTask 14) once the new phone claimed it (the sync
 * pass polls it, SessionAction 27), or the attempt's end (ChatEngineTask 15).
 */
@Composable
fun DevicesScreen(state: UiState, engine: ChatSessionManager, onBack: () -> Unit) {
    val link = state.newLink
    val removing = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.ms_atras)) }
        Text(stringResource(R.string.ms_mis_dispositivos), style = MaterialTheme.typography.titleLarge)
        state.notice?.let { Text(it.body, color = MaterialTheme.colorScheme.error) }
        if (state.devices.isEmpty()) Text(AppText.getString(R.string.ms_este_telefono), Modifier.padding(vertical = 12.dp))
        state.devices.sortedByDescending { it.isCurrent }.forEachIndexed { index, device ->
            Row {
                Text(if (device.isCurrent) AppText.getString(R.string.ms_este_telefono) else AppText.getString(R.string.ms_otro_telefono_x, index), Modifier.weight(1f).padding(vertical = 12.dp))
                if (!device.isCurrent && state.role != "child") TextButton(onClick = { removing.value = device.id }) { Text(stringResource(R.string.ms_quitar)) }
            }
        }
        HorizontalDivider()
        if (link.link == null && link.message == null && !link.busy) {
            Button(onClick = ChatEngineTask(13, engine), Modifier.fillMaxWidth()) { Text(stringResource(R.string.ms_otro_telefono)) }
        }
        link.link?.let { Text(it.removePrefix("chatoperia://link/").chunked(4).joinToString(" "), style = MaterialTheme.typography.titleMedium) }
        link.message?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        link.headline?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
        if (link.canApprove) Button(onClick = ChatEngineTask(14, engine), Modifier.fillMaxWidth()) { Text(stringResource(R.string.ms_aprobar)) }
        if (link.link != null || link.message != null) TextButton(onClick = ChatEngineTask(15, engine)) { Text(stringResource(R.string.ms_cancelar)) }
    }
    removing.value?.let { id ->
        AlertDialog(
            onDismissRequest = { removing.value = null },
            text = { Text(stringResource(R.string.ms_dejara_recibir_mensajes_cerrara)) },
            confirmButton = {
                TextButton(onClick = { removing.value = null; engine.submitTask(1, ChatAction(engine, id, 18)) }) {
                    Text(stringResource(R.string.ms_quitar_este_telefono))
                }
            },
            dismissButton = { TextButton(onClick = { removing.value = null }) { Text(stringResource(R.string.ms_cancelar)) } },
        )
    }
}
