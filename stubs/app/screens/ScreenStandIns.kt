/*
 * Stand-ins for the app pieces ScreenLambda's kinds name and the tree holds no body for, written from
 * those calls: a family album (its state, photos, the add button's busy flag, its controller's actions),
 * the family's dialogs and panel, a chat's section, call and member cards, a label, an image from bytes,
 * the PIN field's leading icon, a prompt dialog, a member list's and a profile's values, the icons and
 * labels the kinds hand their buttons and fields, and a call's signals. Nothing builds the kinds that
 * reach them (5, 6, 8 to 16, 18 to 20, 23 to 27, the meeting's tile), so they draw nothing.
 */
package app.screens

import androidx.compose.runtime.Composer

class ScreenController

class AlbumState(@JvmField val photos: List<*>)

class AlbumUiState(@JvmField val busy: Boolean)

class DialogState

class MemberInfo

class ProfileInfo(@JvmField val handle: String?)

/** A tile of a meeting's grid as the meeting kind reads it: its video, label, mirroring and raised hand. */
class ParticipantTile(
    @JvmField val track: org.webrtc.VideoTrack?,
    @JvmField val label: String,
    @JvmField val mirrored: Boolean,
    @JvmField val handRaised: Boolean,
)

/** A pair call's signals, sent to the peer [String] (ScreenLambda 7). */
class CallSignals(@JvmField val onSignal: (String, Any?, Any?) -> Any?)

class ControllerAction(private val controller: ScreenController, private val text: String, private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

class ControllerTask(private val kind: Int, private val controller: ScreenController) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
object ChatScreens {
    fun Section(title: String, content: Function2<*, *, *>, composer: Composer, changed: Int) {}
    fun CallCard(call: app.call.CallInfo, onClick: () -> Unit, composer: Composer, changed: Int) {}
    fun MemberCard(member: MemberInfo, onClick: () -> Unit, composer: Composer, changed: Int) {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
object ChatWidgets {
    fun Label(text: String, size: Int, modifier: Any?, composer: Composer, changed: Int, default: Int) {}
    fun ImageFromBytes(bytes: ByteArray, modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) {}
    fun LeadingIcon(composer: Composer, changed: Int) {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
object FamilyDialogs {
    fun ConfirmDialog(onDismiss: () -> Unit, content: Function3<*, *, *, *>, composer: Composer, changed: Int) {}
    fun DetailDialog(dialog: DialogState, onClose: () -> Unit, composer: Composer, changed: Int) {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
object PromptDialog {
    fun Show(onDismiss: () -> Unit, content: Function2<*, *, *>, composer: Composer, changed: Int) {}
}

/** The icons and labels (composable content) the kinds hand their buttons and fields. */
object ComposableSingletons {
    @JvmField val actionIcon: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val addIcon: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val launchIcon: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val pasteIcon: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val copyIcon: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val inputLabel: Function2<Composer, Int, Unit> = { _, _ -> }
    @JvmField val handleLabel: Function2<Composer, Int, Unit> = { _, _ -> }
}
