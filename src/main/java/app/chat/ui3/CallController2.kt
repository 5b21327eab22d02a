package app.chat.ui3

import android.app.Activity
import android.content.Intent
import android.os.Handler
import app.call.CallCryptor
import app.call.CallPhase2
import app.call.CallSession2
import app.call.FrameKey
import app.call.Notes
import app.call.Seat
import app.call.WaitingPeer
import app.call.RoomState
import app.call.TurnCredentials
import app.ui.ShareActionLambda
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import com.lanledor.chat.kids.R
import java.time.Instant
import org.webrtc.VideoTrack

class CallController2(
    @JvmField val handler: Handler,
    val mediaProvider: () -> CallSession2,
    @JvmField val dispatcher: ChatActions,
    private val notifier: ChatEventHandler,
    private val nameProvider: () -> String,
    private val fallbackNameProvider: () -> String,
    val timeoutProvider: () -> Boolean,
    val joinedCallback: (Boolean, Boolean) -> Unit,
) {
    @JvmField var peerSession: InviteLink? = null
    @JvmField var mediaSession: CallCryptor? = null
    @JvmField var generation = 0
    private var notified = false
    /** When this phone's screen share started (ShareActionLambda 1), by [defaultNameProvider]'s clock. */
    var timestamp = 0L
    private var pending = false
    val defaultNameProvider: () -> Any? = { System.currentTimeMillis() }
    private val stateFlow = androidx.compose.runtime.mutableStateOf(MeetingUi())
    private var extras: Map<String, String> = emptyMap()
    private var pendingValue = emptyMap<String, String>()
    private var pendingSet = emptySet<Any>()
    @JvmField val timeoutRunnable: Runnable = RefreshTask(5, this)

    val isJoined: Boolean
        get() = getState().phase === CallPhase2.JOINED

    fun getState(): MeetingUi = stateFlow.value

    /** The meeting's state, under the name the app's content reads it by. */
    fun current(): MeetingUi = getState()

    /** Whether this phone is in the meeting ([isJoined]), as its screen's actions ask (CallAction2 7). */
    fun isMeeting(): Boolean = isJoined

    /** Reads the meeting's state again ([cancelRequest]) after a host's request (CallAction2 1, 3). */
    fun refresh() = cancelRequest()

    /**
     * Join meeting by link
     */
    fun connect(k: InviteLink) {
        peerSession = k
        setState(getState().run { copy(link = k.toShareUrl(), me = nameProvider().let { PayloadAction.memberId(k.peerId, it) }) })
        val myGeneration = generation
        val connection = dispatcher.session
        // The meeting's media starts once the TURN relay is known; its state is read every 2 s.
        dispatcher.registerKeyApi {
            var error: String? = null
            val ice = connection.fetchTurnCredentials { error = it; Unit }
            handler.post { startMedia(myGeneration, k, ice, error) }
        }
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, 2000L)
    }

    /** Sends this phone's media to the meeting through the SFU, its frames sealed with the link's media key. */
    private fun startMedia(myGeneration: Int, k: InviteLink, ice: TurnCredentials?, error: String?) {
        if (myGeneration != generation || peerSession !== k || !isJoined) return
        if (ice == null) {
            endCall(error ?: AppText.getString(R.string.mt_no_se_pudo))
            return
        }
        val hub = mediaProvider()
        val media = CallCryptor(hub, CallEventRelay(this, myGeneration))
        mediaSession = media
        val mediaKey = Hkdf.computeHkdf("HmacSha256", k.key, ByteArray(0), InviteLink.MEDIA_KEY_INFO, 32)
        media.connect(hub.hasHardwareH264, ice, FrameKey(0, mediaKey), true)
    }

    fun leave() {
        if (!isJoined) return
        peerSession?.let { key ->
            val peerId = key.peerId
            val connection = dispatcher.session
            dispatcher.registerKeyApi(CallAction(dispatcher, connection, peerId, 1))
        }
        endCall(AppText.getString(R.string.mt_saliste))
    }

    /** The host ends the meeting for everyone (CallAction 0, POST …/end); the read after it ends it here as on each phone. */
    fun end() {
        val k = peerSession ?: return
        dispatcher.registerKeyApi(CallAction(dispatcher, dispatcher.session, k.peerId, 0))
        cancelRequest()
    }

    /**
     * The answer to the screen capture MeetingScreen asked for: once given, the server is asked to let this phone share
     * (ChatActions.requestById, POST …/screen), and ShareActionLambda 1 starts the capture or tells why not.
     */
    fun onScreenCaptureResult(resultCode: Int, data: Intent?) {
        val k = peerSession ?: return
        val media = mediaSession ?: return
        if (resultCode != Activity.RESULT_OK || data == null || !isJoined) return
        val myGeneration = generation
        dispatcher.requestById({ allowed -> ShareActionLambda(myGeneration, this, data, k, media)(allowed == true) }, k.peerId, true)
    }

    fun cancelRequest() {
        peerSession?.let { key ->
            val myKey = generation
            val peerId = key.peerId
            val callback = { room: RoomState?, notFound: Boolean -> onMeetingState(myKey, key, room, notFound) }
            val connection = dispatcher.session
            dispatcher.registerKeyApi(ChatActionTask(dispatcher, connection, peerId, callback, 10))
        }
    }

    /** This phone's camera track, sending while the meeting's camera is on (the new meeting's "with video" choice). */
    fun onLocalTrack(myGeneration: Int, track: VideoTrack?) {
        if (myGeneration != generation) return
        track?.setEnabled(getState().cameraOn)
        setState(getState().copy(local = track))
    }

    fun onScreenTrack(myGeneration: Int, track: VideoTrack?) {
        if (myGeneration == generation) setState(getState().copy(screen = track))
    }

    /** The video of the SFU slot [slot]. */
    fun onRemoteTrack(myGeneration: Int, slot: Int, track: VideoTrack) {
        if (myGeneration == generation) setState(getState().run { copy(remote = remote + (slot.toString() to track)) })
    }

    /** The meeting's state as the server tells it (GET /v1/meetings/{id}); a meeting that is gone ends the call. */
    private fun onMeetingState(myGeneration: Int, k: InviteLink, room: RoomState?, notFound: Boolean) {
        if (myGeneration != generation || peerSession !== k || !isJoined) return
        if (notFound) {
            endCall(AppText.getString(R.string.mt_terminada))
            return
        }
        if (room == null) return
        val me = getState().me
        val endsAt = try { Instant.parse(room.endsAt).toEpochMilli() } catch (e: Exception) { null }
        val minutesLeft = endsAt?.let { ((it - System.currentTimeMillis() + 59_999L) / 60_000L).toInt().coerceAtLeast(0) } ?: 0
        val seats = room.participants.filterIsInstance<Seat>()
        val sharing = seats.firstOrNull { it.peer == room.sharing }
        setState(getState().copy(view = RoomView(
            host = room.host == me,
            open = room.open,
            notice = room.notice,
            minutesLeft = minutesLeft,
            // The tiles and the waiting guests as the meeting's screen reads them (Tile, WaitingInfo with the name opened by the link's key).
            tiles = ArrayList(seats.map { Tile(it.slot, it.peer, null, it.peer == me, it.peer == room.sharing, it.peer) }),
            waiting = ArrayList(room.waiting.filterIsInstance<WaitingPeer>().map { WaitingInfo(it.peer, k.decryptGuestName(it.sealedName)) }),
            sharingSlot = sharing?.slot,
            iShare = room.sharing == me,
            guests = room.guests,
        )))
    }

    /** A page of the meeting's notes (POST /v1/meetings/{id}/notes, as ActionRunnable 20 hands it): the next page starts after its cursor. */
    private fun onNotes(myGeneration: Int, k: InviteLink, result: Any?) {
        if (myGeneration != generation || peerSession !== k) return
        pending = false
        val notes = result as? Notes ?: return
        val s = getState()
        setState(s.copy(chat = s.chat.copy(last = notes.last)))
    }

    fun setState(lg: MeetingUi) {
        stateFlow.value = lg
    }

    fun onDisconnected(cause: String?) {
        if (isJoined) return
        setState(MeetingUi(phase = CallPhase2.ENDED, message = cause))
    }

    fun setAudioEnabled(enabled: Boolean) {
        val lg = getState()
        setState(lg.copy(chatOpen = enabled, chat = if (enabled) lg.chat.copy(unread = 0) else lg.chat))
    }

    fun endCall(message: String?) {
        handler.removeCallbacks(timeoutRunnable)
        val s = getState()
        if (s.sharing) {
            mediaSession?.takeIf { c -> !c.isClosed }?.screenSender?.setTrack(null, false)
            mediaProvider().stopScreenCapture()
        }
        mediaSession?.dispose()
        mediaSession = null
        generation++
        peerSession = null
        pendingValue = emptyMap()
        extras = pendingValue
        pendingSet = emptySet()
        pending = false
        if (notified) {
            notified = false
            joinedCallback(false, false)
        }
        setState(MeetingUi(phase = CallPhase2.ENDED, message = message))
    }

    fun onJoined(url: String?) {
        generation++
        peerSession = null
        extras = emptyMap()
        pendingValue = emptyMap()
        pendingSet = emptySet()
        pending = false
        setState(MeetingUi(phase = CallPhase2.JOINED, link = url.orEmpty()))
        if (!notified) {
            notified = true
            joinedCallback(true, false)
        }
    }

    fun sendPayload(action: PayloadAction) {
        val k = peerSession ?: return
        if (!isJoined || getState().me.isEmpty()) return
        val me = getState().me
        // Payload layout: one type byte, then an optional length-prefixed name, then the body
        val encodedData = when (action) {
            is Message -> {
                val nameBytes = PayloadAction.encodeName(action.name)
                val textBytes = action.text.trim().take(500).toByteArray(qa.a_2.a)
                require(textBytes.isNotEmpty() && textBytes.size <= 2000)
                byteArrayOf('M'.code.toByte(), nameBytes.size.toByte()) + nameBytes + textBytes
            }
            is Hand -> {
                val nameBytes = PayloadAction.encodeName(action.name)
                byteArrayOf('H'.code.toByte(), nameBytes.size.toByte()) + nameBytes
            }
            Pong -> {
                byteArrayOf('D'.code.toByte())
            }
            is Reaction -> {
                val reaction = action.text
                require(PayloadAction.isValidReaction(reaction))
                byteArrayOf('L'.code.toByte()) + reaction.toByteArray(qa.a_2.b)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Sealed with the link's chat key; the note's label and the sender id are the associated data.
        val derivedKey = Hkdf.computeHkdf("HmacSha256", k.key, ByteArray(0), InviteLink.CHAT_KEY_INFO, 32)
        val cipher = AesGcmJce(derivedKey)
        val encodedMsg = cipher.encrypt(encodedData, InviteLink.NOTE_KEY_INFO + me.toByteArray(qa.a_2.b))
        val myGeneration = generation
        val peerId = k.peerId
        val callback = AnswerHandler(myGeneration, this, 0)
        val connection = dispatcher.session
        dispatcher.registerKeyApi(ChatTask4(dispatcher, connection, peerId, encodedMsg, callback))
    }

    fun loadMore() {
        val k = peerSession
        if (k == null || pending) return
        pending = true
        val myGeneration = generation
        val peerId = k.peerId
        val since = getState().chat.last
        val callback = { result: Any? -> onNotes(myGeneration, k, result) }
        val connection = dispatcher.session
        dispatcher.registerKeyApi(FetchNotesTask(dispatcher, connection, peerId, since, callback))
    }

    fun sendText(text: String) {
        if (text.isBlank()) return
        var s: CharSequence = fallbackNameProvider()
        if (s.isBlank()) {
            s = AppText.getString(R.string.mt_participante)
        }
        sendPayload(Message(s as String, text))
    }

    fun hangUp() {
        if (!getState().sharing) return
        mediaSession?.takeIf { c -> !c.isClosed }?.screenSender?.setTrack(null, false)
        mediaProvider().stopScreenCapture()
        peerSession?.let { key ->
            val peerId = key.peerId
            dispatcher.requestById({ }, peerId, false)
        }
        joinedCallback(isJoined, false)
        setState(getState().copy(sharing = false))
    }

    fun requestToSpeak() {
        val action = if (getState().hasMe()) {
            Pong
        } else {
            var s: CharSequence = fallbackNameProvider()
            if (s.isBlank()) {
                s = AppText.getString(R.string.mt_participante)
            }
            Hand(s as String)
        }
        sendPayload(action)
    }
}
