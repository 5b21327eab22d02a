package app.chat.ui3

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.task.RecoveryFlow
import com.lanledor.chat.kids.R
import java.util.Locale

/*
 * The screens a new install walks through before it has an account: the language picker, the
 * welcome, and the link and create screens.
 */

/**
 * The first screen of a new install: the languages the app speaks, each in its own name ("" follows
 * the phone). Picking one applies it at once through [onSelect]; Continue remembers that the
 * question was answered and calls [onDone].
 */
@Composable
fun LanguagePickerScreen(current: String, onSelect: (String) -> Any?, onDone: () -> Unit) {
    val context = LocalContext.current
    val chosen = remember { mutableStateOf(current) }
    ScreenColumn {
        Text(
            stringResource(R.string.kid_idioma_su_app),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        for (tag in AppLocale.supportedTags) {
            val label = if (tag.isEmpty()) {
                Locale.getDefault().let { it.getDisplayLanguage(it) }
            } else {
                Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
            }.replaceFirstChar { it.titlecase() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        chosen.value = tag
                        onSelect(tag)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = chosen.value == tag, onClick = null)
                Text(label, modifier = Modifier.padding(start = 8.dp))
            }
        }
        Button(
            onClick = {
                context.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit().putBoolean("asked", true).apply()
                onDone()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) { Text(stringResource(R.string.app_continuar)) }
    }
}

/** The welcome: what the app is, and the two ways in (a new account, or linking this phone). */
@Composable
fun WelcomeScreen(onCreate: () -> Unit, onLink: () -> Unit) {
    ScreenColumn {
        Text(stringResource(R.string.brand_upper), style = MaterialTheme.typography.labelLarge)
        Text(stringResource(R.string.welcome_tagline), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(R.string.welcome_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.welcome_subtitle), style = MaterialTheme.typography.bodyLarge)
        Text("• " + stringResource(R.string.welcome_benefit_mls))
        Text("• " + stringResource(R.string.welcome_benefit_no_phone))
        Text("• " + stringResource(R.string.welcome_benefit_no_storage))
        Button(onClick = onCreate, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.welcome_create)) }
        OutlinedButton(onClick = onLink, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.welcome_link)) }
    }
}

/**
 * Linking this phone to an account on another phone, through [LinkSharingContent]: the code typed or
 * handed over by a chatoperia://link/ intent ([ChatAction] 0 puts it in the attempt's link), and the
 * attempt's number and message. The phone is never linked here: a finished link moves on to MAIN.
 */
@Composable
fun LinkScreen(state: UiState, engine: ChatSessionManager) {
    val code = remember { mutableStateOf("") }
    LaunchedEffect(state.ownerLink.link) { state.ownerLink.link?.let { code.value = it } }
    // The restore from the picked file joins with the backup issue.
    val pickBackup = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
    LinkSharingContent(
        linked = false,
        code = code,
        ui = state.ownerLink,
        sessions = engine,
        recovery = remember(pickBackup) { RecoveryFlow(pickBackup) },
        showScanner = remember { mutableStateOf(false) },
        recoveryCode = remember { mutableStateOf("") },
    )
}

/** Creating the account on this phone. */
@Composable
fun CreateScreen(state: UiState, engine: ChatSessionManager) {
    ScreenColumn {
        Text(stringResource(R.string.create_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.create_subtitle))
        Text(stringResource(R.string.create_keys_note), style = MaterialTheme.typography.bodySmall)
    }
}
