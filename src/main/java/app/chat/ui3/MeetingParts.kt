package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.call.ConferenceIds
import app.chat.task.ScreenLambda
import call.VideoPanel
import com.lanledor.chat.kids.R
import java.util.Base64
import org.webrtc.VideoTrack

/*
 * The meeting screens' pieces (MeetingComposables, MeetingSettingsScreen, OpenLinkAction, KeyExchangeTask) under the
 * names they call them by: the meeting is the engine's meetingInfo (CallController2) and its state MeetingUi.
 */

/** The meeting's state, its controller and its room, under the names the meeting screens read them by. */
typealias MeetingState = MeetingUi
typealias MeetingController = CallController2
typealias MeetingRoom = RoomView

/** A line of the meeting's chat, under the names its row (f4.c_2 2) and its text (b2.x_2 21) read it by. */
typealias ChatLine = Line
typealias wf = Line

/** The engine, under the name the link action opens meetings and chats by. */
typealias ProfileRepository = ChatSessionManager

/** The permission steps, under the name the meeting's settings show the camera's by. */
typealias Permission = AppPermission

/** The link's key, and the label and info of the entry key derived from it, as the meeting's key exchange names them. */
typealias InviteCode = InviteLink

val InviteLink.Companion.keyInfo: ByteArray get() = ENTRY_KEY_INFO
val InviteLink.Companion.keyLabel: String get() = String(ENTRY_KEY_INFO, Charsets.UTF_8)

val MeetingUi.room: RoomView? get() = view
val MeetingUi.localSlot: Int get() = mySlot
val MeetingUi.localTrack: VideoTrack? get() = local
val MeetingUi.sharedScreen: VideoTrack? get() = screen

/** The others' videos by their receiver's index (CallEventRelay's), which skips this phone's own slot. */
val MeetingUi.remoteTracks: Map<Int, VideoTrack> get() = remote.mapKeys { it.key.toInt() }

val RoomView.isHost: Boolean get() = host
val RoomView.participants: List<Tile> get() = tiles.filterIsInstance<Tile>()
val Tile.isSelf: Boolean get() = me
val Tile.sharingScreen: Boolean get() = sharing

/*
 * A tile is verified when its key's proof against the link's host is among the verified peers. A meeting's link holds its
 * id and key only, not its host, and its tiles carry no key: no tile is verified.
 */
val InviteLink.host: String? get() = null
val Tile.publicKey: String get() = ""
val MeetingUi.verifiedPeers: Set<String> get() = emptySet()
fun MeetingUi.isSelfVerified(): Boolean = false
fun peerProofKey(host: String, publicKey: String): String = "$host/$publicKey"

/** The meeting of a share link (InviteLink.toShareUrl's form: "/r/", the id in groups of four, '#', the key), or null. */
fun parseMeetingLink(url: String): InviteLink? {
    val code = url.substringAfter("/r/", "").substringBefore('#').replace("-", "")
    val key = try {
        Base64.getUrlDecoder().decode(url.substringAfter('#', ""))
    } catch (e: IllegalArgumentException) {
        return null
    }
    return if (ConferenceIds.isValidId(code) && key.size == 32) InviteLink(key, code) else null
}

/** A meeting this account makes for [minutes] minutes (KeyExchangeTask), its guests waiting when [waitingRoom], joined at once. */
fun ChatSessionManager.startMeeting(accountId: String?, minutes: Int, withVideo: Boolean, waitingRoom: Boolean) {
    KeyExchangeTask(minutes, accountId.orEmpty(), {}, this, waitingRoom)()
    if (meetingInfo.isJoined) meetingInfo.setState(meetingInfo.getState().copy(cameraOn = withVideo))
}

/** Opens the meeting of the share link [link], as a tap on it does (OpenLinkAction 0). */
fun ChatSessionManager.joinMeeting(link: String) {
    OpenLinkAction({}, this, link)()
}

/**
 * MeetingInfoDialog's dismissal and save. Nothing opens that dialog, and a meeting has no name its host could change (the
 * server's meeting paths, as GuardedSession lists them, hold none), so neither has anything to do.
 */
fun CallController2.closeInfo() = Unit

@Suppress("UNUSED_PARAMETER")
fun CallController2.rename(name: String) = Unit

/** A tile of the meeting's grid: whose it is, the video it plays, whether it is this phone's and whether it is verified. */
data class ParticipantTile(val name: String, val track: VideoTrack?, val isLocal: Boolean, val verified: Boolean)

/** How the grid lays [count] tiles out: the columns of a square as small as holds them. */
class MeetingGrid(val columns: Int)

fun meetingGrid(count: Int): MeetingGrid = MeetingGrid(Math.ceil(Math.sqrt(count.toDouble())).toInt().coerceAtLeast(1))

/** A tile's video (the call screen's video panel; this phone's mirrored) with its name. */
@Composable
fun ParticipantVideo(tile: ParticipantTile, state: MeetingState) {
    Box(Modifier.fillMaxSize()) {
        VideoPanel.render(tile.track, state.egl, tile.isLocal, Modifier.fillMaxSize(), tile.name, false, currentComposer, 0, 0)
        Row(Modifier.align(Alignment.BottomStart).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(tile.name, style = MaterialTheme.typography.labelMedium)
            if (tile.verified) Icon(Icons.Filled.Check, null)
        }
    }
}

/** The screen [sharer] shares, under its name: the first commit's ScreenLambda 28. */
@Composable
fun SharedScreenView(state: MeetingState, sharer: Tile) {
    ScreenLambda(28, state, sharer).invoke(currentComposer, 0)
}

/**
 * The guests waiting to come in, for the host to let in or not (SheetAction 1 and 0, under ButtonContentLambda2 6 and 5),
 * under their count (CatalogueContent 1), as the meeting's list of people shows them.
 */
@Composable
fun WaitingGuests(room: MeetingRoom, meeting: MeetingController) {
    val waiting = room.waiting.filterIsInstance<WaitingInfo>()
    if (waiting.isEmpty()) return
    CatalogueContent(room, 1)(Unit)
    for (guest in waiting) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(guest.name ?: AppText.getString(R.string.mt_invitado), Modifier.weight(1f))
            TextButton(onClick = { SheetAction(meeting, guest, 0).invoke() }) { ButtonContentLambda2(5)(this, currentComposer, 0) }
            TextButton(onClick = { SheetAction(meeting, guest, 1).invoke() }) { ButtonContentLambda2(6)(this, currentComposer, 0) }
        }
    }
}

/** A meeting's length as its chip shows it (DurationTextLambda: hours when whole, else minutes). */
@Composable
fun DurationLabel(minutes: Int) = DurationTextLambda(minutes).invoke(currentComposer, 0)

/** Whether the phone lets the app use [permission] (PermissionRowContent's row); [changed] is the caller's Compose flags. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun CameraPermissionRequester(permission: AppPermission, changed: Int) {
    val granted = PermissionUtils.isGranted(LocalContext.current, permission)
    PermissionRowContent(MaterialTheme.colorScheme, permission, granted, 0).invoke(currentComposer, 0)
}

/** The join field's clear (FlagReset 1): the link emptied and its error gone. */
fun FlagReset(link: MutableState<String>, invalid: MutableState<Boolean>): FlagReset = FlagReset(invalid, link, 1)

/** The meeting settings' composable texts: the join field's label ("Pega enlace", DialogActionLambda 15) and its button's glyph. */
object MeetingTextLabels {
    val linkLabel: @Composable () -> Unit = { DialogActionLambda(15).invoke(currentComposer, 0) }
    val confirmIcon: @Composable () -> Unit = { Icon(Icons.Filled.Check, AppText.getString(R.string.mt_entrar)) }
}
