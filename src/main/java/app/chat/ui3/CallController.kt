package app.chat.ui3

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import com.lanledor.chat.app.CallService
import app.call.CallPeer
import app.call.CallSession
import app.call.CallPhase
import app.call.CallState2
import app.call.IceCandidateInfo
import app.call.SignalMessage
import app.call.CallController as CallController2
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/** The 1:1 call overlay, under the name the call loops give it. */
typealias CallManager = CallController

/**
 * Overlay de llamada: traduce el estado del motor ([CallController2]) al [CallState2] de la UI
 * y, al terminar cada llamada, entrega una entrada de historial a [callListener].
 *
 * El servicio persistente vive mientras haya llamada (outgoing/connecting/active)
 * y se para en cualquier otro estado.
 */
class CallController(
    val context: Context,
    val handler: Handler,
    /** The process's media hub (CallSession2), which each call's WebRTC session uses. */
    val callSource: () -> Any?,
    /** Sends a call signal to the peer (the engine's signal sender, CallRefAdapter 0). */
    val callLogSink: (SignalMessage, CallPeer) -> Unit,
    /** Takes the call-log entry of each ended call (ReferenceDispatcher 16). */
    val callListener: (CallLogEntry) -> Any?
) {
    /** The main thread's handler, under the name ab.c_2 kind 25 posts the call's state by. */
    val mainHandler: Handler get() = handler

    var session: CallSession? = null
    var pendingText: String? = null
    var remoteVideo: VideoTrack? = null
    var localVideo: VideoTrack? = null
    var eglContext: EglBase.Context? = null
    var keepState: Boolean = false
    var outgoing: Boolean = false
    var startTime: Long = 0L
    var connected: Boolean = false
    var declined: Boolean = false
    var ended = true
    var logEnabled = true
    var serviceRunning: Boolean = false

    var lastCallId: String = ""
    var activeSince: Long = -1L
    var callerName: String = ""
    var displayName: String = ""

    // CallState2 → estado local para la UI.
    val uiStateFlow = mutableStateOf(CallState2())

    val audioRouter = WebRtcListener(this)

    val engine: CallController2 by lazy { CallStateFunction(this, 0).invoke() as CallController2 }
    val callbacks = RefreshTask(2, this)

    fun currentState(): CallState2 = uiStateFlow.value

    /** [currentState], under the name the app's content reads it by. */
    fun current(): CallState2 = currentState()
    fun getCallState(): CallController2 = engine
    fun hasActiveCall(): Boolean = engine.callState.isActive()

    /** A 1:1 call is under way (ringing, calling, connecting or connected). */
    fun isActive(): Boolean = hasActiveCall()

    /** Publishes the call's state again, e.g. when the app comes back to the foreground. */
    fun refresh() = publishState()

    // ── ACCIONES (delegan al motor de estados) ───────────────────────────────
    fun hangUp() {
        if (engine.callState.state == CallPhase.INCOMING) {
            declined = true
        }
        val controller = engine
        controller.execute(controller.callState.declineIncoming())
        controller.onUpdated()
    }

    /** Texto mostrado fuera de llamada; se ignora mientras hay una llamada activa. */
    fun setStatusText(text: String) {
        if (engine.callState.isActive()) {
            return
        }
        pendingText = text
        publishState()
    }

    // ── EVENTOS DEL MOTOR WebRTC (WebRtcListener, en el hilo principal) ──
    fun onOfferCreated(sdp: String) = engine.sendOffer(sdp)

    fun onAnswerCreated(sdp: String) = engine.sendAnswer(sdp)

    fun onLocalCandidate(candidate: IceCandidateInfo) = engine.sendCandidate(candidate)

    /** The media connected: a connecting call becomes active (CallTask 1). */
    fun onCallConnected(lastEvent: String) = CallTask(this, 1).run()

    /** A camera problem during the call: shown as the call's message. */
    fun onPeerMetric(text: String) {
        pendingText = text
        publishState()
    }

    fun onRemoteTracksAttached(local: VideoTrack?, remote: VideoTrack?) {
        localVideo = local
        remoteVideo = remote
        eglContext = session?.hub?.eglBase?.eglBaseContext
        publishState()
    }

    // ── INTERNO ──────────────────────────────────────────────────────────────
    /** CallController2 → CallState2 de la UI. */
    fun publishState() {
        val controller = engine
        val state = controller.callState
        val peer = state.peer

        // Intervalo de la llamada (para el historial): abre al detectar
        // callId NUEVO, pasa a activa al conectar, se cierra para anotar al terminar.
        if (peer != null && state.remoteId.isNotEmpty()) {
            if (state.remoteId != lastCallId) {
                lastCallId = state.remoteId
                ended = false
                outgoing = state.state == CallPhase.OUTGOING
                startTime = System.currentTimeMillis()
                activeSince = -1L
                connected = false
                declined = false
            }
            if (state.state == CallPhase.CONNECTING) connected = true
            if (state.state == CallPhase.ACTIVE) {
                connected = true
                if (activeSince < 0L) activeSince = SystemClock.elapsedRealtime()
            }
            if (state.state == CallPhase.ENDED && !ended) {
                ended = true
                if (logEnabled) {
                    try {
                        callListener(
                            CallLogEntry(
                                peer.account,
                                state.video,
                                outgoing,
                                when {
                                    activeSince >= 0L -> AccountFlag.ANSWERED
                                    connected -> AccountFlag.FAILED
                                    outgoing -> if (state.endReason == "Llamada rechazada.") AccountFlag.DECLINED else AccountFlag.UNANSWERED
                                    declined -> AccountFlag.DECLINED
                                    else -> AccountFlag.MISSED
                                },
                                startTime,
                                if (activeSince >= 0L) ((SystemClock.elapsedRealtime() - activeSince) / 1000).toInt()
                                    .coerceIn(0, 86_400) else 0
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Tras colgar con keepState solo se publica el texto pendiente.
        if (controller.callState.isActive()) keepState = false
        val ending = controller.callState
        if (ending.state == CallPhase.ENDED && keepState) {
            uiStateFlow.value = CallState2(error = pendingText)
            return
        }
        val err = if (ending.state == CallPhase.ENDED) ending.endReason else pendingText
        if (ending.state == CallPhase.ENDED && this.session == null) {
            // Sin sesión, al acabar la llamada se sueltan las pistas de vídeo y el contexto EGL.
            localVideo = null
            remoteVideo = null
            eglContext = null
        }
        if (!ending.isActive()) this.session = null

        // ── Servicio persistente ═══ VIVE MIENTRAS HAYA LLAMADA, NADA MÁS ══
        val ctx = this.context
        val should = controller.callState.state.let {
            it == CallPhase.OUTGOING || it == CallPhase.CONNECTING || it == CallPhase.ACTIVE
        }
        if (should != this.serviceRunning) {
            this.serviceRunning = should
            try {
                if (should) ctx.startForegroundService(
                    Intent(
                        ctx,
                        CallService::class.java
                    ).putExtra("video", controller.callState.video).putExtra("title", callerName)
                )
                else ctx.stopService(Intent(ctx, CallService::class.java))
            } catch (e: Exception) { CallDebugLog.logMessage("servicio de llamada: ${e.javaClass.simpleName}") }
        }

        val latest = controller.callState
        val hub = this.session?.hub
        uiStateFlow.value = CallState2(
            phase = latest.state,
            name = callerName,
            video = latest.video,
            error = err,
            muted = controller.answerPending,
            cameraEnabled = hub?.videoEnabled ?: latest.video,
            localVideo = localVideo,
            remoteVideo = remoteVideo,
            eglContext = eglContext,
            frontCamera = hub?.isFrontCamera ?: true,
            speakerOn = hub?.speakerOn ?: true,
            peerAccount = displayName
        )
    }
}
