package app.chat.ui3

import android.os.Handler
import app.call.CallCryptor
import app.call.CallPhase2
import app.call.CallSession2
import com.lanledor.chat.kids.R

class CallController2(
    val handler: Handler,
    private val mediaProvider: () -> CallSession2,
    private val dispatcher: ChatActions,
    private val notifier: ChatEventHandler,
    private val nameProvider: () -> String,
    private val fallbackNameProvider: () -> String,
    private val timeoutProvider: () -> Boolean,
    private val joinedCallback: (Boolean, Boolean) -> Unit,
) {
    private var peerSession: InviteCode? = null
    private var mediaSession: CallCryptor? = null
    private var generation = 0
    private var notified = false
    private var timestamp = 0L
    private var pending = false
    private val defaultNameProvider: () -> Any? = DefaultNameSupplier
    private val stateFlow = androidx.compose.runtime.mutableStateOf(MeetingUi())
    private var extras: Map<String, String> = emptyMap()
    private var pendingValue = emptyMap<String, String>()
    private var pendingSet = emptySet<Any>()
    private val timeoutRunnable: Runnable = RefreshTask(5, this)

    val isJoined: Boolean
        get() = getState().phase === CallPhase2.JOINED

    fun getState(): MeetingUi = stateFlow.value

    /** The meeting's state, under the name the app's content reads it by. */
    fun current(): MeetingUi = getState()

    /**
     * Join meeting by link
     */
    fun connect(k: InviteCode) {
        peerSession = k
        setState(getState().run { copy(link = k.link(), me = nameProvider().let { PayloadAction.memberId(k.peerId, it) }) })
        val myGeneration = generation
        val callback = SessionCallback(myGeneration, this, k, 0)
        val connection = dispatcher.connection
        dispatcher.online(b2.k2_2(26, connection, callback))
    }

    fun leave() {
        if (!isJoined) return
        peerSession?.let { key ->
            val peerId = key.peerId
            val connection = dispatcher.connection
            dispatcher.online(RoomRequest(dispatcher, connection, peerId, 1))
        }
        endCall(AppText.getString(R.string.mt_saliste))
    }

    fun cancelRequest() {
        peerSession?.let { key ->
            val myKey = generation
            val peerId = key.peerId
            val callback = b2.f0_2(myKey, this, key, 10)
            val connection = dispatcher.connection
            dispatcher.online(RoomCallbackRequest(dispatcher, connection, peerId, callback, 10))
        }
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
                val nameBytes = PayloadAction.encodeName(action.publicSession)
                val textBytes = action.text.trim().take(500).toByteArray(qa.a_2.a)
                require(textBytes.isNotEmpty() && textBytes.size <= 2000)
                byteArrayOf('M'.code.toByte(), nameBytes.size.toByte()) + nameBytes + textBytes
            }
            is Hand -> {
                val nameBytes = PayloadAction.encodeName(action.publicSession)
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
            else -> throw b6.c_2()
        }
        val derivedKey = k8.b_2.A("HmacSha256", k.key, ByteArray(0), InviteCode.KEY_SALT, 32)
        val cipher = a3.e0_2(derivedKey)
        val encodedMsg = cipher.n(encodedData, InviteCode.KEY_INFO + me.toByteArray(qa.a_2.b))
        val myGeneration = generation
        val peerId = k.peerId
        val callback = EmitCallback(myGeneration, this, 0)
        val connection = dispatcher.connection
        dispatcher.online(EmitRequest(dispatcher, connection, peerId, encodedMsg, callback))
    }

    fun loadMore() {
        val k = peerSession
        if (k == null || pending) return
        pending = true
        val myGeneration = generation
        val peerId = k.peerId
        val since = getState().chat.last
        val callback = SessionCallback(myGeneration, this, k, 1)
        val connection = dispatcher.connection
        dispatcher.online(HistoryRequest(dispatcher, connection, peerId, since, callback))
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
            dispatcher.openRoom(RoomCallback(12), peerId, false)
        }
        joinedCallback(isJoined, false)
        setState(getState().copy(sharing = false))
    }

    fun requestToSpeak() {
        val action = if (getState().hasMe) {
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
