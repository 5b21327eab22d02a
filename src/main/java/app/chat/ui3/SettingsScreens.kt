package app.chat.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.theme.ThemeModeSettings
import app.util.ValuePair
import callbacks.OptionAction
import com.lanledor.chat.kids.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The settings tab (CallComposables.SettingsContent, ScreenSwitcher 3): the look, the notifications,
 * the app lock ([lockEnabled], changed through [setLock], ReferenceDispatcher 1), the app's version
 * and its update, the alias and who finds it ([AliasRows]), the account's phones ([DevicesPage]), and the diagnostics (connection diagnostics, the crash log, the push trail) and
 * the open-source licences, each on its own page.
 */
@Composable
fun SettingsList(state: UiState, engine: ChatSessionManager, lockEnabled: Boolean, setLock: (Boolean) -> Any?) {
    val page = rememberSaveable { mutableStateOf(SettingsPage.LIST) }
    val back = { page.value = SettingsPage.LIST }
    BackHandler(enabled = page.value != SettingsPage.LIST, onBack = back)
    when (page.value) {
        SettingsPage.DIAGNOSTICS -> CallControlBuilder.DebugScreen(state, engine, back)
        SettingsPage.PUSH_TRAIL -> PushTrail(back)
        SettingsPage.LICENCES -> Licences(back)
        SettingsPage.BACKUP -> BackupScreen(state, engine, back)
        SettingsPage.DEVICES -> DevicesPage(state, engine, back)
        SettingsPage.WIPE -> WipeRequestPage(state, engine, back)
        SettingsPage.LIST -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            state.notice?.let { Text(it.body, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            LookRows()
            HorizontalDivider()
            SwitchRow(stringResource(R.string.perm_notificaciones), stringResource(R.string.settings_notification_content), state.notificationContent) {
                ChatEventHandler(12, engine)(it)
            }
            SwitchRow(stringResource(R.string.app_lock), null, lockEnabled) { setLock(it) }
            TypingRow()
            HorizontalDivider()
            BubbleRows()
            HorizontalDivider()
            CallRows(state, engine)
            HorizontalDivider()
            UpdateRows(state, engine)
            HorizontalDivider()
            AliasRows(state, engine)
            HorizontalDivider()
            PageRow(stringResource(R.string.pl_titulo)) { engine.locationPrefs.value = true }
            PageRow(stringResource(R.string.org_titulo)) { engine.orgsScreen.value = true }
            PageRow(stringResource(R.string.ms_copia_seguridad)) { page.value = SettingsPage.BACKUP }
            PageRow(stringResource(R.string.ms_mis_dispositivos)) { page.value = SettingsPage.DEVICES }
            // A kid's phone asks its guardians before it is wiped (ChatMenuContent 16, "Borrar datos").
            if (state.role == "child") {
                ListItem(headlineContent = ChatMenuContent(16) as @Composable () -> Unit, modifier = Modifier.clickable { page.value = SettingsPage.WIPE })
            }
            HorizontalDivider()
            PageRow(AppText.getString(R.string.ms_diagnostico_conexion)) { page.value = SettingsPage.DIAGNOSTICS }
            CrashLogRow()
            PageRow(stringResource(R.string.settings_push_trail)) { page.value = SettingsPage.PUSH_TRAIL }
            ListItem(
                headlineContent = DialogActionLambda(29) as @Composable () -> Unit,
                modifier = Modifier.clickable { page.value = SettingsPage.LICENCES },
            )
        }
    }
}

enum class SettingsPage { LIST, DIAGNOSTICS, PUSH_TRAIL, LICENCES, BACKUP, DEVICES, WIPE }

/** The app's look: as the phone, light or dark (ThemeModeSettings), kept across starts. */
@Composable
private fun LookRows() {
    val context = LocalContext.current
    ListItem(headlineContent = { Text(stringResource(R.string.settings_look), style = MaterialTheme.typography.titleSmall) })
    for ((choice, label) in listOf(
        ThemeModeSettings.SYSTEM to R.string.settings_look_system,
        ThemeModeSettings.LIGHT to R.string.settings_look_light,
        ThemeModeSettings.DARK to R.string.settings_look_dark,
    )) {
        val selected = ThemeModeSettings.choice.value == choice
        ListItem(
            headlineContent = { Text(stringResource(label)) },
            leadingContent = { RadioButton(selected = selected, onClick = null) },
            modifier = Modifier.selectable(selected) { ThemeModeSettings.pick(context, choice) },
        )
    }
}

/**
 * The chat bubbles' style (BubbleStyle, kept in the "appearance" settings): a tile each (CallLogItemContent 4), the
 * one in use marked, whose tap picks it (ContextDispatchAction 0); and the reset of the quick reactions to the
 * default six (ContextAction 0).
 */
@Composable
private fun BubbleRows() {
    val context = LocalContext.current
    BubbleStyle.loadBubbleStyle(context)
    ListItem(headlineContent = { Text(stringResource(R.string.settings_bubbles)) })
    val options = remember { ChatTheme.all.map { ValuePair(SelectableOption("bubble", it.key), AppText.getString(it.label)) } }
    val pick = remember(context) {
        OptionAction { option -> ChatTheme.all.firstOrNull { it.key == option.value }?.let { ContextDispatchAction(context, it, 0).invoke() } }
    }
    val tile = CallLogItemContent(options, SelectableOption("bubble", BubbleStyle.selectedStyle.value.key), pick, 4)
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(options.size) { tile.invoke(this, it, currentComposer, 0) }
    }
    TextButton(
        onClick = { ContextAction(context, 0).invoke() },
        modifier = Modifier.padding(8.dp, 0.dp),
        content = ActionButtonContent(22) as @Composable RowScope.() -> Unit,
    )
}

/** Whether this phone tells the other side that it types (TypingIndicatorPrefs, which ChatTask2 3 reads); a tap switches it (ContextAction). */
@Composable
private fun TypingRow() {
    val context = LocalContext.current
    TypingIndicatorPrefs.loadTypingIndicator(context)
    SwitchRow(stringResource(R.string.settings_typing), null, TypingIndicatorPrefs.typingIndicator.value) { ContextAction(context, 2).invoke() }
}

/**
 * The calls: whether a call sounds and vibrates as it rings (RingSettings, which RingPlayer reads as it starts),
 * whether an organization's group calls of a few go through the SFU too (SfuSettings, through
 * SfuSettingHandler 0; ChatTask2 5 reads it), and whether the calls protect this phone's address (the
 * engine's, ChatEventHandler 14: relayed only).
 */
@Composable
private fun CallRows(state: UiState, engine: ChatSessionManager) {
    val context = LocalContext.current
    val ring = remember { mutableStateOf(RingPlayer.settings(context)) }
    val keep = { chosen: RingSettings -> RingPlayer.keep(context, chosen); ring.value = chosen }
    SwitchRow(stringResource(R.string.settings_ring_sound), null, ring.value.sound) { keep(RingSettings(it, ring.value.vibrate)) }
    SwitchRow(stringResource(R.string.settings_ring_vibrate), null, ring.value.vibrate) { keep(RingSettings(ring.value.sound, it)) }
    SfuSettings.loadSfuSmallRooms(context)
    SwitchRow(stringResource(R.string.settings_sfu_small_rooms), null, SfuSettings.sfuSmallRooms.value) { SfuSettingHandler(context, 0).invoke(it) }
    // The calls' "protect address": relayed only, so that the other side doesn't learn this phone's address (ChatEventHandler 14).
    SwitchRow(stringResource(R.string.settings_protect_address), null, state.protectCallAddress) { ChatEventHandler(14, engine)(it) }
}

@Composable
private fun SwitchRow(title: String, text: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = text?.let { { Text(it) } },
        trailingContent = { Switch(checked = checked, onCheckedChange = null) },
        modifier = Modifier.toggleable(checked, role = Role.Switch, onValueChange = onChange),
    )
}

@Composable
private fun PageRow(title: String, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(title) }, modifier = Modifier.clickable(onClick = onClick))
}

/**
 * The version check (ChatEngineTask 21, which says when this is the newest), the engine's answer
 * ([UiState.updateText]: a newer version, the download, the install), and, with a newer version,
 * its download and install (ScopedAction 5: FamilyActionTask 18) while none runs.
 */
@Composable
private fun UpdateRows(state: UiState, engine: ChatSessionManager) {
    Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        state.updateText?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        if (state.updateAvailable) {
            Button(
                onClick = ScopedAction(5, engine) as () -> Unit,
                enabled = !state.updating,
                content = UpdateLabel as @Composable RowScope.() -> Unit,
            )
        }
        TextButton(
            onClick = ChatEngineTask(21, engine),
            content = ButtonContentLambda2(0) as @Composable RowScope.() -> Unit,
        )
    }
}

/** The label of the update button, "Actualizar" (ActionButtonContent 23). */
private val UpdateLabel = ActionButtonContent(23)

/**
 * The crash log (the history CrashHandler keeps, read at start into CrashReporter.history): the
 * report in a dialog (ChatContentLambda 14), which can clear it.
 */
@Composable
private fun CrashLogRow() {
    val context = LocalContext.current
    val text = remember { mutableStateOf(CrashReporter.history) }
    val shown = remember { mutableStateOf(false) }
    PageRow(AppText.getString(R.string.ms_registro_fallos)) {
        text.value = CrashReporter.history
        shown.value = true
    }
    if (shown.value) {
        AlertDialog(
            onDismissRequest = { shown.value = false },
            title = { Text(AppText.getString(R.string.ms_registro_fallos)) },
            text = ChatContentLambda(text.value.ifEmpty { "—" }, 14) as @Composable () -> Unit,
            confirmButton = { TextButton(onClick = { shown.value = false }) { Text(AppText.getString(R.string.ms_cerrar)) } },
            dismissButton = {
                TextButton(
                    onClick = { clearCrashLog(context, text, shown) },
                    content = ButtonContentLambda(3) as @Composable RowScope.() -> Unit,
                )
            },
        )
    }
}

// ActionRunner2 0 deletes the crash history and closes the dialog (its constructor of a state last takes the dialog's flag, then the text).
private fun clearCrashLog(context: android.content.Context, text: MutableState<String>, shown: MutableState<Boolean>) {
    ActionRunner2(context, shown, text, 0).invoke()
}

/** The push trail (PushTrail): what became of each push and each registration after a boot, newest first. */
@Composable
internal fun PushTrail(onBack: () -> Unit) {
    val context = LocalContext.current
    val entries = remember {
        val file = File(context.filesDir, PushTrail.FILE_NAME)
        (if (file.exists()) file.readLines() else emptyList()).mapNotNull { ItemFunction(4)(it) as TrailEntry? }.reversed()
    }
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT) }
    SettingsPageColumn(stringResource(R.string.settings_push_trail), onBack) {
        if (entries.isEmpty()) Text("—", Modifier.padding(16.dp))
        for (entry in entries) {
            ListItem(
                headlineContent = { Text(entry.outcome) },
                supportingContent = {
                    Text("${format.format(Date(entry.wallMillis))} · ${entry.tookMillis} ms" + if (entry.coldProcess) " · cold" else "")
                },
            )
        }
    }
}

/** The open-source licences of the libraries the app is built with. */
@Composable
internal fun Licences(onBack: () -> Unit) {
    SettingsPageColumn(null, onBack) {
        ListItem(headlineContent = DialogActionLambda(29) as @Composable () -> Unit)
        for ((library, licence) in LICENCES) {
            ListItem(headlineContent = { Text(library) }, supportingContent = { Text(licence) })
        }
    }
}

private val LICENCES = listOf(
    "AndroidX, Jetpack Compose, Material 3" to "Apache License 2.0",
    "Kotlin, kotlinx.coroutines" to "Apache License 2.0",
    "Firebase Cloud Messaging, Google Play services" to "Apache License 2.0",
    "Tink" to "Apache License 2.0",
    "Lottie for Android" to "Apache License 2.0",
    "Rive Android" to "MIT License",
    "WebRTC" to "BSD 3-Clause License",
    "SQLCipher for Android" to "BSD-style License",
    "JNA" to "Apache License 2.0",
)

@Composable
internal fun SettingsPageColumn(title: String?, onBack: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        TextButton(onClick = onBack, modifier = Modifier.padding(8.dp)) { Text(AppText.getString(R.string.ms_atras)) }
        title?.let { Text(it, Modifier.padding(16.dp, 0.dp), style = MaterialTheme.typography.titleLarge) }
        content()
    }
}

/**
 * The connection diagnostics of the settings (ComposeActionHandler 2 is its restart lambda), and a chat's
 * panel (ModalSheet, CallScreenComposable 1 its restart lambda).
 */
object CallControlBuilder {

    /** ComposeActionHandler 1 restarts it under this name; nothing builds that kind: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showSearchResults(state: UiState, engine: ChatSessionManager, onDone: Function0<*>, composer: Composer, changed: Int) {}

    /** ComposeActionHandler 3 restarts it under this name; nothing builds that kind: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showExitDialog(state: UiState, engine: ChatSessionManager, onDone: Function0<*>, composer: Composer, changed: Int) {}

    /**
     * A chat's panel over the whole screen (CallScreenComposable 0: a surface in the background's colour
     * holding GroupContentSlot in the primary colour): [onSendMessage] goes back to write, [onCall] calls
     * (true: video), [onCreatePoll] is the poll row's and [onBack] closes it.
     */
    @JvmStatic
    fun ModalSheet(
        chat: ChatViewState, level: AnimationLevel, onSendMessage: Function0<*>, onCall: Function1<*, *>, onCreatePoll: Function0<*>,
        onBack: Function0<*>, composer: Composer, changed: Int,
    ) {
        CallScreenComposable(level, chat, onSendMessage, onCreatePoll, onBack, onCall).invoke(composer, changed)
    }

    /**
     * The connection as the engine sees it (CallDebugLog: the channel, its drops and last reason, the
     * timings and the latest events) and the animations loaded at start; [onDone] goes back.
     */
    @JvmStatic
    @Composable
    fun DebugScreen(state: UiState, engine: ChatSessionManager, onDone: () -> Unit) {
        SettingsPageColumn(AppText.getString(R.string.ms_diagnostico_conexion), onDone) {
            val report = remember(state) {
                listOfNotNull(
                    "${engine.baseUrl} · " + if (state.connected) "online" else "offline",
                    app.theme.PoseNames.spriteCacheB?.description,
                    CallDebugLog.report(),
                ).joinToString("\n")
            }
            Text(report, Modifier.padding(16.dp), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        }
    }
}
