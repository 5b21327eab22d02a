package app.chat.ui3

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/**
 * The account's backup (the settings' "Copia seguridad"), over the engine's backup state
 * ([UiState.backup]): a new recovery key (ChatEngineTask 12, which makes it: ChatEngineTask 2, refused
 * where a guardian does not allow backups), shown in blocks to write down and copy (ActionLambda 0), then the encrypted
 * file written where the user picks (ChatEventHandler 10: PhotoUpdateTask's export, CryptoConstants'
 * format), after which the key is forgotten and the engine says the copy is kept.
 */
@Composable
fun BackupScreen(state: UiState, engine: ChatSessionManager, onBack: () -> Unit) {
    val backup = state.backup
    val clipboard = LocalClipboardManager.current
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri: Uri? ->
        ChatEventHandler(10, engine)(uri)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.ms_atras)) }
        Text(stringResource(R.string.ms_copia_seguridad), style = MaterialTheme.typography.titleLarge)
        backup.message?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        val key = backup.key
        if (key == null) {
            Button(onClick = ChatEngineTask(12, engine), enabled = !backup.busy) { Text(stringResource(R.string.ms_copia_seguridad)) }
        } else {
            Text(key, Modifier.padding(vertical = 12.dp), fontFamily = FontFamily.Monospace)
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = ActionLambda(0, clipboard, key) as () -> Unit, content = ButtonContentLambda(0) as @Composable RowScope.() -> Unit)
            @Suppress("UNCHECKED_CAST")
            Button(onClick = LauncherCallback(save, 1) as () -> Unit, enabled = !backup.busy, content = ButtonContentLambda(1) as @Composable RowScope.() -> Unit)
        }
    }
}
