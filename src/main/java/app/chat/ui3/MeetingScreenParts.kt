package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.chat.components.ButtonStyle
import app.chat.components.Controls
import b2.runComposable

/*
 * The meeting's call screen (CallScreen, its chat ChatBody) under the names it calls the tree's pieces by: the
 * meeting is the engine's meetingInfo (CallController2, which those two files import as Meeting: the package's
 * Meeting is the state, as ActionLambda reads it), its state MeetingUi, and its buttons' actions the screen's
 * lambdas, CallAction2's kinds.
 */

/** The callbacks and the mode MeetingContentLambda 0 hands its body: the meeting's controller, the animations' level. */
typealias MeetingCallbacks = CallController2
typealias OverlayMode = AnimationLevel

/** The chat's close (CallAction2 0: the chat panel shut). */
typealias MeetingAction = CallAction2

/** The call screen's controls: the microphone (CallAction2 8), the camera (9), the chat's opening (10). */
fun CallController2.toggleMic() {
    CallAction2(this, 8).invoke()
}

fun CallController2.toggleCamera() {
    CallAction2(this, 9).invoke()
}

fun CallController2.openChat() {
    CallAction2(this, 10).invoke()
}

/** The meeting's share link (InviteLink.toShareUrl, as connect set it). */
val MeetingUi.inviteLink: String get() = link

/** The hands up in the meeting's chat. */
val MeetingUi.handQueue: List<ContactItem> get() = chat.hands

/** A button's look, under the name the meeting's controls give it. */
typealias ButtonTone = ButtonStyle

/** A control of the meeting's row: the call screen's round button (Controls.actionButton). */
@Composable
fun ControlButton(icon: CanvasState, label: String, onClick: () -> Unit, tone: ButtonStyle, badge: Boolean = false, showLabel: Boolean = false) =
    Controls.actionButton(icon, label, onClick, tone, badge, showLabel, currentComposer, 0, 0)

/** The buttons' words: the link's share ("Compartir enlace", ButtonContentLambda2 17), the close of a meeting that is over (4). */
object CallButtonContent {
    val invite: @Composable RowScope.() -> Unit = { ButtonContentLambda2(17)(this, currentComposer, 0) }
    val leave: @Composable RowScope.() -> Unit = { ButtonContentLambda2(4)(this, currentComposer, 0) }
}

/** The time the meeting has left, in the button that opens the exit confirmation (DurationTextLambda); none before its state comes. */
@Composable
fun RowScope.RemainingTime(view: RoomView?) {
    if (view != null) DurationLabel(view.minutesLeft)
}

/**
 * The meeting this phone is in, while it is joined (MainScreen's): its call screen (CallScreen) over the meeting's
 * state, with the exit confirmation's flag and the screen capture's launcher, whose answer goes to the meeting.
 */
@Composable
fun MeetingCallScreen(meeting: CallController2) {
    val dialogVisible = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    val capture = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
    ) { meeting.onScreenCaptureResult(it.resultCode, it.data) }
    @Suppress("UNCHECKED_CAST")
    CallScreen(meeting.getState(), meeting, LocalContext.current, dialogVisible, capture as app.dispatch2.CameraHandle)
}

/**
 * The meeting's room between the call screen's header and its controls: the meeting's own screen
 * (MeetingComposables' MeetingScreen: its tiles, the shared screen, its options, Back to leave), for the
 * engine's meeting, whose state this is.
 */
@Composable
fun MeetingOverlay(state: MeetingState) {
    val meeting = ReminderHelper.sharedInstance.getChatClient(LocalContext.current.applicationContext).meetingInfo
    MeetingScreen(state, meeting)
}

/** The meeting's chat and hands (ChatBody) while the chat is open, its field's text kept while it is. */
@Composable
fun ParticipantsMenu(state: MeetingState, meeting: CallController2) {
    val text = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
    androidx.compose.ui.window.Dialog(
        onDismissRequest = { MeetingAction(meeting, 5).invoke() },
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
    ) {
        @Suppress("UNCHECKED_CAST")
        ChatBody(state, meeting, true, text as b2.l1_2<Any?>, 0).invoke(currentComposer, 0)
    }
}

/** The status line's semantics (ChatBody's description): a polite live region. */
typealias IndexedLambdas = StatusSemantics

/**
 * The meeting composables Java's restart lambdas and the chat's overlay name on MeetingComposables:
 * the join dialog (JoinMeetingDialog, ActionInvoker 1) and the meetings section (MeetingsPanel,
 * DialogActionHandler 1).
 */
object MeetingComposables {
    @JvmStatic
    fun TextInputDialog(changed: Int, composer: Composer, onJoin: Function1<*, *>, onDismiss: Function0<*>) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        JoinMeetingDialog(onJoin as (String) -> Unit) { onDismiss() }
    }

    /** requestAvPermissions as the join's lambda (ContentLambda2 2) calls it: the launcher, the pending action's state, the action. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun requestAvPermissions(launcher: app.dispatch2.CameraHandle, context: Context, pending: MutableState<*>, then: () -> Any?) =
        app.chat.ui3.requestAvPermissions(
            launcher as androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>, context,
            pending as MutableState<(() -> Unit)?>,
        ) { then() }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun MeetingJoinScreen(accountId: String?, engine: ChatSessionManager, onOpened: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer) { MeetingsPanel(accountId, engine) { onOpened() } }
}

/** The meeting's link shared through the phone's chooser (ActionLambda 6). */
fun shareInvite(context: Context, state: MeetingState) {
    ActionLambda(6, context, state).invoke()
}

/** The chat's line sent by the field's text (ActionLambda 5), under the name the meeting's chat makes it by. */
typealias SendTextAction = ActionLambda

/** The keyboard's send in the meeting chat's field: the line goes as the send button sends it (ActionLambda 5). */
class SubmitTextAction(@Suppress("unused") private val kind: Int, private val meeting: CallController2, private val draft: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        ActionLambda(5, meeting, draft).invoke()
    }
}
