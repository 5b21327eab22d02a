package app.chat.ui3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.core.content.ContextCompat
import app.call.GuardianClient
import app.chat.intro.IntroStyle
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R

/*
 * The screens of an account that is set up, and the pieces of AppContent around them.
 */

/**
 * A guardian's phone asks for the parents' PIN before anything else: typed twice (digits only, at
 * most 8, as StateSetterLambda 1 keeps them), 4 to 8 digits and alike; the engine keeps it.
 */
@Composable
fun PinSetupScreen(state: UiState, engine: ChatSessionManager) {
    val pin = remember { mutableStateOf<Any?>("") }
    val again = remember { mutableStateOf<Any?>("") }
    val error = remember { mutableStateOf<Int?>(null) }
    val pinKeyboard = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
    ScreenColumn {
        Text(stringResource(R.string.ms_pin_madre_padre), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            pin.value as String, StateSetterLambda(pin, 1), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.ms_pin_4_8_digitos)) },
            visualTransformation = PasswordVisualTransformation(), keyboardOptions = pinKeyboard, singleLine = true,
        )
        OutlinedTextField(
            again.value as String, StateSetterLambda(again, 1), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.ms_pin_repetir)) },
            visualTransformation = PasswordVisualTransformation(), keyboardOptions = pinKeyboard, singleLine = true,
        )
        error.value?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                val typed = pin.value as String
                error.value = when {
                    !GuardianClient.isValidPin(typed) -> R.string.ms_pin_4_8_digitos
                    typed != again.value -> R.string.ms_pin_no_coincide
                    else -> null
                }
                if (error.value == null) engine.setGuardianPin(typed)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy,
            content = ActionButtonContent(11) as @Composable RowScope.() -> Unit,
        )
    }
}

/** The home of an adult's account: the tabbed home, its settings' lock switch acting on the activity's setting. */
@Composable
fun GuardianScreen(state: UiState, engine: ChatSessionManager) {
    val activity = LocalContext.current as AppActivity
    MainScreen(state, engine, state.appLock, activity::setLock)
}

/**
 * The home of the account (TabbedHomeContent): the tabs, the current one's content and the tab bar;
 * the settings tab's lock switch shows [lockEnabled] and hands a change to [setLock]. No chat is open
 * beside the list yet; a call from the home goes to the engine's call job (ChatTask2 5).
 */
@Composable
fun MainScreen(state: UiState, engine: ChatSessionManager, lockEnabled: Boolean, setLock: (Boolean) -> Unit) {
    val tab = remember { mutableStateOf<Any?>(TabType.CHATS) }
    val snackbar = remember { SnackbarHostState() }
    val loading = remember { mutableStateOf<Any?>(false) }
    val noticeSeen = remember { mutableStateOf<Any?>(false) }
    val call: (Any?, Any?) -> Unit = { account, video -> engine.submitTask(1, ChatTask2(engine, account as String, video as Boolean, 5)) }
    TabbedHomeContent(
        state, engine, null, tab, snackbar, engine.callInfo.current(), call, lockEnabled, setLock, false, loading, noticeSeen,
    ).invoke(currentComposer, 0)
}

/** Lists the permissions the app still lacks, with the button that asks for them. */
@Composable
fun PermissionsScreen(missing: List<String>, request: () -> Unit) {
    ScreenColumn {
        Text(stringResource(R.string.app_permisos), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.perm_intro))
        Button(onClick = request, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.app_permitir_todo)) }
    }
}

/** The runtime permissions calls and notifications need. */
private fun wantedPermissions(): List<String> = buildList {
    if (Build.VERSION.SDK_INT >= 33) add(Manifest.permission.POST_NOTIFICATIONS)
    add(Manifest.permission.RECORD_AUDIO)
    add(Manifest.permission.CAMERA)
}

/**
 * The permissions not granted yet, and the action that asks for them. The ones the user turns down
 * are remembered (see [deniedPermissions]) so that the app doesn't keep asking.
 */
@Composable
fun rememberMissingPermissions(): Pair<List<String>, () -> Unit> {
    val context = LocalContext.current
    val round = remember { mutableIntStateOf(0) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val refused = result.filterValues { !it }.keys
        val prefs = context.getSharedPreferences("permissions", Context.MODE_PRIVATE)
        prefs.edit().putStringSet("denied", prefs.getStringSet("denied", emptySet()).orEmpty() + refused).apply()
        round.intValue++
    }
    round.intValue
    val missing = wantedPermissions().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
    return missing to { launcher.launch(missing.toTypedArray()) }
}

/** The permissions the user turned down. */
fun deniedPermissions(activity: Activity): Set<String> =
    activity.getSharedPreferences("permissions", Context.MODE_PRIVATE).getStringSet("denied", emptySet()).orEmpty()

/** The intro moves unless the phone asks for reduced motion. */
@Composable
fun rememberIntroStyle(): IntroStyle {
    val context = LocalContext.current
    return remember {
        IntroStyle(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f)
    }
}

/** The fixed pieces of AppContent: the loading and broken surfaces, and the battery dialog. */
object AppContentSlots {
    val loadingContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    val brokenContent: @Composable () -> Unit = {
        ScreenColumn {
            Text(stringResource(R.string.app_broken), style = MaterialTheme.typography.headlineSmall)
        }
    }

    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.battery_title)) }

    val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.battery_text)) }

    val confirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.app_activar)) }

    val dismissLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.app_ahora_no)) }
}

/** A scrolling, padded column on the background colour: the frame of the plain screens. */
@Composable
internal fun ScreenColumn(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            content()
        }
    }
}
