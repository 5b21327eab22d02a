package app.chat.ui3

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import com.lanledor.chat.app.CallService
import app.call.CallSession
import app.call.CallPhase
import app.call.CallState2
import app.call.CallController as CallController2
import app.bridge.ReferenceDispatcher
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
    val callSource: CallSession4,
    val callLogSink: CallRefAdapter,
    val callListener: ReferenceDispatcher
) {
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
    val engine: CallController2 by lazy(Actions(this, 0))
    val callbacks = RefreshTask(2, this)

    fun currentState(): CallState2 = uiStateFlow.value
    fun getCallState(): CallController2 = engine
    fun hasActiveCall(): Boolean = engine.callState.isActive

    // ── ACCIONES (delegan al motor de estados) ───────────────────────────────
    fun hangUp() {
        if (engine.callState.direction == CallPhase.INCOMING) {
            declined = true
        }
        val controller = engine
        controller.execute(controller.callState.declineIncoming())
        controller.onUpdated()
    }

    /** Volver a la pantalla durante una llamada activa, según el modo de la sesión. */
    fun goBack() {
        if (!hasActiveCall()) return
        val current = session ?: return
        val hub = current.hub
        if (hub.lastAction) {
            if (hub.armedOnce != null && hub.armed && hub.ticket == null) hub.dispatch(hub.findSecret)
        } else if (hub.armedOnce != null && hub.armed && hub.pickRequested) {
            hub.sequence = 0
            hub.backCount--
            hub.retry("volver a la pantalla")
        }
    }

    /** Texto mostrado fuera de llamada; se ignora mientras hay una llamada activa. */
    fun setStatusText(text: String) {
        if (engine.callState.isActive) {
            return
        }
        pendingText = text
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
        if (peer != null && state.callId.isNotEmpty()) {
            if (state.callId != lastCallId) {
                lastCallId = state.callId
                ended = false
                outgoing = state.direction == CallPhase.OUTGOING
                startTime = System.currentTimeMillis()
                activeSince = -1L
                connected = false
                declined = false
            }
            if (state.direction == CallPhase.CONNECTING) connected = true
            if (state.direction == CallPhase.ACTIVE) {
                connected = true
                if (activeSince < 0L) activeSince = SystemClock.elapsedRealtime()
            }
            if (state.direction == CallPhase.ENDED && !ended) {
                ended = true
                if (logEnabled) {
                    try {
                        callListener(
                            PeerId(
                                peer.account,
                                state.isVideo,
                                outgoing,
                                when {
                                    activeSince >= 0L -> AccountFlag.ANSWERED
                                    connected -> AccountFlag.FAILED
                                    outgoing -> if (state.errorMessage == "Llamada rechazada.") AccountFlag.DECLINED else AccountFlag.UNANSWERED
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
        if (controller.callState.isActive) keepState = false
        val ending = controller.callState
        if (ending.direction == CallPhase.ENDED && keepState) {
            uiStateFlow.value = CallState2(errMessage = pendingText)
            return
        }
        val err = if (ending.direction == CallPhase.ENDED) ending.errorMessage else pendingText
        if (ending.direction == CallPhase.ENDED && this.session == null) {
            // Sin sesión, al acabar la llamada se sueltan las pistas de vídeo y el contexto EGL.
            localVideo = null
            remoteVideo = null
            eglContext = null
        }
        if (!ending.isActive) this.session = null

        // ── Servicio persistente ═══ VIVE MIENTRAS HAYA LLAMADA, NADA MÁS ══
        val ctx = this.context
        val should = controller.callState.direction.let {
            it == CallPhase.OUTGOING || it == CallPhase.CONNECTING || it == CallPhase.ACTIVE
        }
        if (should != this.serviceRunning) {
            this.serviceRunning = should
            try {
                if (should) ctx.startForegroundService(
                    Intent(
                        ctx,
                        CallService::class.java
                    ).putExtra("video", controller.callState.isVideo).putExtra("title", callerName)
                )
                else ctx.stopService(Intent(ctx, CallService::class.java))
            } catch (e: Exception) { LogSink.log("servicio de llamada: ${e.javaClass.simpleName}") }
        }

        val latest = controller.callState
        val current = this.session
        uiStateFlow.value = CallState2(
            direction = latest.direction,
            account = callerName,
            isVideo = latest.isVideo,
            errMessage = err,
            callerInfo = controller.callerInfo,
            remote = controller.remote,
            localTrack = localVideo,
            remoteTrack = remoteVideo,
            eglContext = eglContext,
            canGoBack = current?.hub?.backEnabled ?: false,
            canDecline = current?.hub?.findSecret ?: true,
            confState = displayName
        )
    }
}
