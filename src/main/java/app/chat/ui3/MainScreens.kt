package app.chat.ui3

import android.content.Context
import android.os.PowerManager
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.chat.model.PermissionRequest
import b2.composableOf
import b2.runComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.DisposableEffectResult
import c.CameraHandle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.core.content.ContextCompat
import app.call.GuardianClient
import app.chat.intro.IntroStyle
import app.chat.task.RecomposerEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import app.bridge.ReferenceDispatcher
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R

/*
 * The screens of an account that is set up, and the pieces of AppContent around them.
 */

/**
 * A guardian's phone asks for the parents' PIN before anything else: typed twice (digits only, at
 * most 8, as StateSetterLambda 1 keeps them), 4 to 8 digits and alike; the engine keeps it once the server
 * took it (its notice says why not).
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
        state.notice?.let { Text(it.body, color = MaterialTheme.colorScheme.error) }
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
    MainScreen(state, engine, state.appLock, ReferenceDispatcher(1, activity, AppActivity::class.java, "setLock", "setLock(Z)V", 0, 1))
}

/**
 * The home of the account (TabbedHomeContent): the tabs, the current one's content and the tab bar;
 * the settings tab's lock switch shows [lockEnabled] and hands a change to [setLock]; while a newer version
 * is mandatory, the forced-update gate stands in its place, and a newer one that is not shows the update banner above. The chat the engine has open (the state's
 * openChat) shows in the home's pane; a call from the home goes to the engine's call job (ChatTask2 5).
 * What waits to be sent somewhere shows the "send to" picker.
 */
@Composable
fun MainScreen(state: UiState, engine: ChatSessionManager, lockEnabled: Boolean, setLock: (Boolean) -> Any?) {
    // The tab shown, kept while a page below stands in the home's place and when the activity is made again.
    val tab = rememberSaveable { mutableStateOf<Any?>(TabType.CHATS) }
    // A newer version every phone must install stops the home at the forced-update gate.
    val mandatory = engine.lockToken
    if (remember(mandatory) { isMandatoryUpdate(mandatory) }) return UpdateGate(state, engine)
    // The plans screen, asked for by the settings' row or by an open_plans intent (engine.locationPrefs).
    if (engine.locationPrefs.value) {
        PlansScreen(engine) { engine.locationPrefs.value = false }
        return
    }
    if (engine.orgsScreen.value) {
        OrgsScreen(state, engine) { engine.orgsScreen.value = false }
        return
    }
    // A group call that invites this phone, is joined or just ended shows its card (CallScreen2); joining is ChatTask3 0.
    val groupCall = engine.groupCalls()
    if (groupCall.latest().phase != app.call.CallPhase2.IDLE) {
        GroupCallCard(groupCall.latest(), groupCall.getTitle(), groupCall, { ChatTask3(0, engine).run() }, currentComposer, 0)
        return
    }
    // So does a group's mesh conference (ChatClient); joining asks for the TURN relay first (SessionAction 1).
    val conference = engine.callSignaler
    if (conference.getSession().phase != app.call.CallPhase2.IDLE) {
        GroupCallCard(conference.getSession(), conference.getTitle(), conference, { engine.submitTask(1, SessionAction(1, engine)) }, currentComposer, 0)
        return
    }
    // A meeting this phone is in shows its screen; the calls tab's meetings section makes or opens one.
    val meeting = engine.meetingInfo
    if (meeting.getState().phase == app.call.CallPhase2.JOINED) return MeetingCallScreen(meeting)
    val snackbar = remember { SnackbarHostState() }
    val loading = remember { mutableStateOf<Any?>(false) }
    val noticeSeen = remember { mutableStateOf<Any?>(false) }
    val call: (Any?, Any?) -> Unit = { account, video -> engine.submitTask(1, ChatTask2(engine, account as String, video as Boolean, 5)) }
    // A 1:1 call under way shows its band (CallStatusPanel, as the call area draws it) over the home; a tap goes back to the call screen.
    val ongoing = engine.callInfo.current()
    Column(Modifier.fillMaxSize()) {
        if (ongoing.phase == app.call.CallPhase.OUTGOING || ongoing.phase == app.call.CallPhase.CONNECTING || ongoing.phase == app.call.CallPhase.ACTIVE) {
            val context = LocalContext.current
            val openCall = { context.startActivity(android.content.Intent(context, com.lanledor.chat.app.CallActivity::class.java).addFlags(com.lanledor.chat.app.CallActivity.flags)) }
            CallComposables.CallStatusPanel(ongoing, engine.callInfo, openCall, {}, currentComposer, 0)
        }
        // A newer version the check found shows the update banner (SurfaceContainer, UpdateBannerLambda 0), also while it
        // downloads; its "Ver" opens the settings' tab, where it is downloaded and installed.
        if (state.updateAvailable || state.updating) SurfaceContainer(state.updating, { tab.value = TabType.SETTINGS }, currentComposer, 0)
        Box(Modifier.weight(1f)) {
            TabbedHomeContent(
                state, engine, state.openChat, tab, snackbar, ongoing, call, lockEnabled, setLock, false, loading, noticeSeen,
            ).invoke(currentComposer, 0)
        }
    }
    engine.forwardTarget.value?.let { SendToPicker(state, engine, it) }
}

/**
 * The "send to" picker of what was shared into the app (AppActivity.handleIntent) or a forwarded
 * message, both kept in the engine's forwardTarget: the first commit's list (RecomposerEvent 27, each
 * row ListItemRenderer 2) of the chats and the contacts with no chat yet; a choice sends it there
 * (RecomposerEvent 25: the text, then the files), leaving it clears it (ChatEngineTask 19). A forwarded
 * attachment goes as its file, as the first commit forwards a message (CoroutineHandler 18: the state
 * cleared, ChatActionTask 1, whose outcome RecomposerEvent 29 tells).
 */
@Composable
fun SendToPicker(state: UiState, engine: ChatSessionManager, shared: NamedList) {
    val choose = remember(engine, shared) {
        val text = shared.text
        if (text == null || ChatUtils2.parseStickerMessage(text) == null) RecomposerEvent(25, engine, shared)
        else { target: Any? ->
            engine.forwardTarget.value = null
            engine.submitTask(1, ChatActionTask(first = engine, second = text, third = (target as PeerView).account, fourth = RecomposerEvent(29, engine, target), kind = 1))
        }
    }
    val targets = ArrayList((state.chats + state.contacts).distinctBy { it.account })
    AlertDialog(
        onDismissRequest = ChatEngineTask(19, engine),
        confirmButton = {},
        text = { LazyColumn(content = RecomposerEvent(27, targets, choose) as LazyListScope.() -> Unit) },
    )
}

/**
 * The permissions walkthrough, PermissionIntroContent: a row for each step this Android has, with its
 * state; its confirm button steps through [missing] (runPermissionRequest: the runtime requests, the
 * settings screens of the others), its other button skips them all. Both end with [request], which
 * looks again at what is missing.
 */
@Composable
fun PermissionsScreen(missing: List<AppPermission>, request: () -> Unit) {
    val context = LocalContext.current
    val isActive = remember { mutableStateOf(false) }
    val isRequesting = remember { mutableStateOf(false) }
    val skipped = remember { mutableStateOf(deniedPermissions(context)) }
    val done = remember { mutableStateOf(emptySet<AppPermission>()) }
    val currentStep = remember { mutableStateOf<AppPermission?>(null) }
    val lastStep = remember { mutableStateOf<AppPermission?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        currentStep.value = null
        isRequesting.value = false
        request()
    }
    // Back from a settings screen, the step is over (CoroutineHandler 25: ObserverAction 1 on the screen's lifecycle)
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) { app.ui3.CoroutineHandler(owner, currentStep, isRequesting, 25).invoke(this) as DisposableEffectResult }
    // Each step taken (done) starts the next look too: an answer can come before a frame saw the request
    LaunchedEffect(isActive.value, isRequesting.value, done.value) {
        @Suppress("UNCHECKED_CAST")
        runPermissionRequest(
            missing, context, request, launcher as CameraHandle, isActive, isRequesting, skipped, done, currentStep, lastStep,
        )
    }
    MeetingContentLambda(
        PermissionRequest(stringResource(R.string.app_name)), missing, ArrayList(missing), context, request, isActive, currentStep,
        isRequesting, skipped,
    ).invoke(currentComposer, 0)
}

/** The walkthrough's surface (MeetingContentLambda 1 draws it): PermissionIntroContent over the theme's background. */
object PermissionsScreen {
    /** [rows] under [title]; [onStart] starts the steps, [onSkip] skips them all; [anyRequired] shows the note of the needed ones. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun content(
        title: String, rows: List<Pair<AppPermission, Boolean>>, expanded: Boolean, anyRequired: Boolean, onStart: () -> Unit,
        onSkip: () -> Unit, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        val colors = MaterialTheme.colorScheme
        val content = PermissionIntroContent(expanded, colors, onStart, onSkip, title, ArrayList(rows), colors.surfaceVariant.value.toLong(), anyRequired)
        Surface(modifier = Modifier.fillMaxSize(), color = colors.background, content = content as @Composable () -> Unit)
    }
}

/** The walkthrough's skip of every step left (ChatTask4 19), under the name MeetingContentLambda 1 makes it by. */
typealias ListContextAction = ChatTask4

/** The walkthrough's start: no step asked yet ([step], [requesting]) and the steps under way ([active]). */
class PermissionDialogAction(private val step: MutableState<*>, private val requesting: MutableState<*>, private val active: MutableState<Boolean>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (step as MutableState<Any?>).value = null
        (requesting as MutableState<Any?>).value = false
        active.value = true
    }
}

/** The steps this Android has that are not given yet, and the action that looks again. */
@Composable
fun rememberMissingPermissions(): Pair<List<AppPermission>, () -> Unit> {
    val context = LocalContext.current
    val round = remember { mutableIntStateOf(0) }
    round.intValue
    return PermissionUtils.available().filter { !PermissionUtils.isGranted(context, it) } to { round.intValue += 1 }
}

/** The steps the user skipped ("permissions"/"skipped"), which the walkthrough asks no more. */
fun deniedPermissions(context: Context): Set<AppPermission> {
    val names = context.getSharedPreferences("permissions", Context.MODE_PRIVATE).getString("skipped", "").orEmpty().split(',')
    return AppPermission.entries.filterTo(HashSet()) { it.name in names }
}

/** The intro moves unless the phone asks for reduced motion. */
@Composable
fun rememberIntroStyle(): IntroStyle {
    val context = LocalContext.current
    return remember {
        IntroStyle(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f)
    }
}

/**
 * On an account's home (a guardian's or a child's): calls reach a closed app only without battery
 * optimisation, so the engine's battery dialog is raised, once (its buttons set hints/battery_asked). It stands
 * over the home only: it goes when another screen takes the home's place (a kid's mascot or intro once its code is
 * redeemed, the grown-ups' home having stood in while the redeem ran), and that screen's home raises it again.
 */
@Composable
fun BatteryPromptEffect(activity: AppActivity) {
    DisposableEffect(Unit) { onDispose { activity.engine.dialogState.value = false } }
    LaunchedEffect(Unit) {
        if (!activity.getSharedPreferences("hints", Context.MODE_PRIVATE).getBoolean("battery_asked", false) &&
            activity.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(activity.packageName) == false
        ) {
            activity.engine.dialogState.value = true
        }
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

    /** "Activar" (ButtonLambdaFactory 0). */
    val confirmLabel: @Composable RowScope.() -> Unit = composableOf(ButtonLambdaFactory(0))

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
