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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import android.net.Uri
import b2.composableOf
import b2.runComposable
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

/**
 * The welcome: the first commit's body (WelcomeScreenLambda's content: brand, tagline, title,
 * subtitle, benefits, and the two ways in, a new account or linking this phone) on the background.
 */
@Composable
fun WelcomeScreen(onCreate: () -> Unit, onLink: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = composableOf(rememberComposableLambda(-1371493426, true, WelcomeScreenLambda(onCreate, onLink, 2, 0))),
    )
}

/** [WelcomeScreen] in its compiled form, as its restart lambda (WelcomeScreenLambda 1) calls it. */
@JvmName("WelcomeScreenCompiled")
fun WelcomeScreen(onCreate: () -> Unit, onLink: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) { WelcomeScreen(onCreate, onLink) }

/** A line of the welcome's benefits, in the compiled form WelcomeScreenLambda calls; written from that call, the tree holds no body for it. */
fun AliasTitle(text: String, composer: Composer, changed: Int) = runComposable(composer) { Text(text) }

/**
 * Linking this phone to an account on another phone, through [LinkSharingContent]: the code typed or
 * handed over by a chatoperia://link/ intent ([ChatAction] 0 puts it in the attempt's link), and the
 * attempt's number and message. The phone is never linked here: a finished link moves on to MAIN.
 */
@Composable
fun LinkScreen(state: UiState, engine: ChatSessionManager) {
    val code = remember { mutableStateOf("") }
    LaunchedEffect(state.ownerLink.link) { state.ownerLink.link?.let { code.value = it } }
    val recoveryCode = remember { mutableStateOf("") }
    // The picked backup file is restored with the recovery code typed (ResultCallback2's last kind, ChatBackupAction 0).
    @Suppress("UNCHECKED_CAST")
    val restore = ResultCallback2(engine, recoveryCode as MutableState<Any?>, 8)
    val pickBackup = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { restore.invoke(it) }
    LinkSharingContent(
        linked = false,
        code = code,
        ui = state.ownerLink,
        sessions = engine,
        recovery = remember(pickBackup) { RecoveryFlow(pickBackup) },
        showScanner = remember { mutableStateOf(false) },
        recoveryCode = recoveryCode,
    )
}

/**
 * Creating the account on this phone: the first commit's form (CreateGroupScreen) over the name, the
 * alias and the photo picked. The alias's error comes from the validators the form's submit uses
 * (ChatActionTask 2); the button waits for a valid name. The suggestions are the app's private-alias
 * suggestions (PasswordUtils.generateSuggestions), the only ones the tree makes.
 */
@Composable
fun CreateScreen(state: UiState, engine: ChatSessionManager) {
    val name = rememberSaveable { mutableStateOf("") }
    val alias = rememberSaveable { mutableStateOf("") }
    val photo = rememberSaveable { mutableStateOf<Uri?>(null) }
    @Suppress("UNCHECKED_CAST")
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        StateSetterLambda(photo as MutableState<Any?>, 13),
    ) as c.o_2
    @Suppress("UNCHECKED_CAST")
    val suggestions = remember { PasswordUtils.generateSuggestions() as List<String> }
    val handle = CallHelpers.normalizeHandle(alias.value)
    val aliasError = if (handle.isEmpty()) null else CallHelpers.validateUsername(handle)
    val form = CreateGroupScreen(
        picker, aliasError, handle, CallHelpers.normalizeName(name.value) != null, state, LocalFocusManager.current,
        engine, photo, name, alias, suggestions,
    )
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = composableOf(rememberComposableLambda(1419528437, true, form)),
    )
}
