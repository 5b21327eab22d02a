/*
 * Runs one-to-one calls by turning incoming chat signals and local user events into lists of
 * CallAction, then carrying those actions out in order against the current WebRTC engine. The
 * call's state lives in callState, which every entry point shares; each public method reads or
 * changes it, builds actions, hands them to execute and then calls onUpdated. The engine held in
 * session exists only from a successful startOutgoing or accept until cleanupPeer, and actions
 * that need it are skipped while it is null. ICE candidates that arrive before they can be applied
 * are kept in per-peer early windows or in callState.iceCandidates, and replayed once a remote
 * description has been set.
 */
package app.call

import app.call.ProtocolCodec.Companion.parseHeaderBody
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/** The engine a call runs on, and the observer of its own offers and answers, under their other names. */
typealias CallEngine = CallSession
typealias DesktopPeer = PeerObserver

/**
 * Orquestador de la llamada 1:1.
 *
 * Consume las senales del chat; por cada transicion [CallStateMachine] devuelve una lista de
 * [CallAction] que aqui se ejecuta sobre el motor WebRTC creado con [peerFactory].
 * El envio de senales queda detras de [signalSender].
 */
class CallController(
    val callState: CallStateMachine,
    val peerFactory: () -> CallEngine,
    val signalSender: (SignalMessage, CallPeer) -> Unit,
    val audioRouter: (Boolean) -> Unit,
    val onUpdated: () -> Unit,
) {

    /**
     * The engine for the current call; set only after startCall succeeds in startOutgoing or
     * accept, and cleared by cleanupPeer before that engine is hung up.
     */
    var session: CallSession? = null

    /** The microphone is muted in this call. */
    var answerPending = false
    /** The camera is on in this call. */
    var video: Boolean = true

    /**
     * Handles one signal from prompt. An OFFER may start ringing, replace a crossed outgoing call
     * or get a BUSY reply; other types act only when peer and call id match the active call,
     * except ICE, which is stored for later.
     */
    fun handleSignal(prompt: CallPeer, signal: SignalMessage, now: Long, timeoutOffset: Long) {
        // Branches only add to this list, and the actions run together at the end, so every state
        // change made below is complete before any action executes.
        val initial = mutableListOf<CallAction>()
        val callerRemoteId = signal.callId
        val callerSdp = signal.sdp
        val callType = signal.type
        when (callType) {
            SignalType.OFFER -> {
                // Ring deadline shortened by how late the offer is. With now=1000 and
                // timeoutOffset=10000: 1000+45000-10000-3000=33000. With offset 0 it is now+45000,
                // and offsets above 45000 are clamped to 45000.
                val ringEnd = now + 45_000L - timeoutOffset.coerceIn(0L, 45_000L) - if (timeoutOffset > 0L) 3_000L else 0L
                if (!callState.isActive()) {
                    // Libre: incoming.
                    callState.begin(CallPhase.INCOMING, signal.callId, prompt, signal.video, ringEnd)
                    // Gives takePending the peer, call id and time; the companion ties its window
                    // to PENDING_TTL_MS, the same age limit used for the early ICE windows below.
                    callState.takePending(prompt, callerRemoteId, now)
                    // The offer SDP is parked in statusText until accept reads it back and applies
                    // it.
                    callState.statusText = callerSdp
                    // Cleared here and set true only in accept, so sendAnswer sends nothing for
                    // this call until the user has accepted.
                    callState.connected = false
                    initial += RingEvent(true)
                } else if (callerRemoteId != callState.remoteId || prompt != callState.peer) {
                    // Ocupado por otra conversacion.
                    val inbound = CallPhase.OUTGOING == callState.state && prompt == callState.peer
                    // Crossed call: only while our own call to the same peer is still OUTGOING,
                    // and only if the incoming id compares lower than ours; otherwise the newcomer
                    // gets BUSY.
                    if (inbound && callerRemoteId < callState.remoteId) {
                        // Llamada cruzada con el mismo par: si el callId entrante es menor, se atiende la entrante
                        initial.addAll(callState.finish("Llamada cruzada."))
                        callState.begin(CallPhase.INCOMING, signal.callId, prompt, signal.video, ringEnd)
                        callState.takePending(prompt, callerRemoteId, now)
                        callState.statusText = callerSdp
                        callState.connected = false
                        initial += RingEvent(true)
                    } else {
                        // The BUSY reply carries the caller's own call id and video flag with an
                        // empty body; the receiving side matches on call id against its active
                        // call.
                        initial += Send(SignalMessage(SignalType.BUSY, callerRemoteId, signal.video, ""), prompt)
                    }
                }
            }

            else -> {
                val activeSession = callState.peer
                // A signal belongs to the current call only if a call is active, the sender is its
                // peer and the call id matches.
                if (!(callState.isActive()) || activeSession == null || prompt != activeSession || callerRemoteId != callState.remoteId) {
                    // Senal ajena a la llamada actual: solo se guardan los ICE tempranos
                    if (callType == SignalType.ICE) {
                        val pending = callState.pending
                        val ice = parseHeaderBody(callerSdp)
                        // Candidates that fail to parse or carry an empty call id are dropped.
                        // Windows older than PENDING_TTL_MS go first: one created at 10000 is
                        // removed by the first early ICE after 55000.
                        if (ice != null && callerRemoteId.isNotEmpty()) {
                            // Descarta las ventanas caducadas
                            pending.removeAll { now - it.at > PENDING_TTL_MS }
                            // Buscar o crear ventana para este callId + Peer
                            var win = pending.firstOrNull { it.owner == prompt && it.callId == callerRemoteId }
                            if (win == null) {
                                win = EarlyIceWindow(prompt, callerRemoteId, now)
                                // At most four windows are kept; new ones are appended, so index 0
                                // is the oldest and is the one evicted.
                                if (pending.size >= 4) pending.removeAt(0) // Protección de memoria RAM
                                pending.add(win)
                            }
                            // Each window holds at most 64 candidates; further ones are dropped
                            // without notice.
                            if (win.participants.size < 64) {
                                win.participants.add(ice)
                            }
                        }
                    }
                    // Salvo el ICE pre-call válido, cualquier otra cosa se ignora en silencio.
                } else {
                    when (callType) {
                        // An ANSWER counts only while OUTGOING; in any other phase it is ignored.
                        SignalType.ANSWER -> if (CallPhase.OUTGOING == callState.state) {
                            callState.state = CallPhase.CONNECTING
                            // startedAt serves as the deadline checkTimeout compares against: the
                            // connection has 30 seconds from the answer.
                            callState.startedAt = now + 30_000L
                            initial += ApplyRemoteAnswerCommand(callerSdp)
                            // Candidates buffered while OUTGOING are queued after the answer, so
                            // they reach the engine after its remote description is set.
                            for (remote in callState.iceCandidates) initial += AddRemoteIceCommand(remote)
                            callState.iceCandidates.clear()
                        }

                        SignalType.ICE -> {
                            val ice = parseHeaderBody(callerSdp)
                            if (ice != null) {
                                // Applied at once in CONNECTING or ACTIVE; in other phases kept,
                                // up to 64, for the answer path or accept to replay.
                                if (callState.state == CallPhase.CONNECTING || callState.state == CallPhase.ACTIVE) {
                                    initial += AddRemoteIceCommand(ice)
                                } else if (callState.iceCandidates.size < 64) {
                                    callState.iceCandidates.add(ice)
                                }
                            }
                        }

                        // OFFER is handled by the outer branch, so nothing is done here.
                        SignalType.OFFER -> {}

                        // BUSY and DECLINE end the call only while still calling out; HANGUP ends
                        // it in any phase.
                        SignalType.BUSY -> if (CallPhase.OUTGOING == callState.state) {
                            initial.addAll(callState.finish("La otra persona está en otra llamada."))
                        }

                        SignalType.DECLINE -> if (CallPhase.OUTGOING == callState.state) {
                            initial.addAll(callState.finish("Llamada rechazada."))
                        }

                        SignalType.HANGUP -> initial.addAll(callState.finish("La otra persona terminó la llamada."))
                    }
                }
            }
        }
        execute(initial)
        // Runs once per signal, even when the signal was ignored.
        onUpdated()
    }

    /**
     * Runs actions first-in first-out. Actions needing an engine are skipped when session or its
     * peer connection is null. The first exception stops the loop, drops the rest of the queue and
     * hangs up an active call.
     */
    fun execute(actions: List<CallAction>) {
        val queue: MutableList<CallAction> = actions.toMutableList()

        while (queue.isNotEmpty()) {
            val action = queue.removeAt(0)
            try {

                when (action) {
                    is Send -> signalSender(action.signal, action.to)

                    is CreateOfferEvent -> {
                        val engine = this.session ?: continue
                        val peerConnection = engine.peerConnection ?: continue
                        // The observer is given 0 here and 1 for createAnswer below.
                        peerConnection.createOffer(DesktopPeer(engine, peerConnection, 0), engine.createOfferConstraints())
                    }

                    is SendOfferAction -> {
                        val engine = this.session ?: continue
                        // The remote offer is applied as a description of type OFFER.
                        engine.applyRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, action.sdp))
                    }

                    is StoppedEvent -> {
                        val engine = this.session ?: continue
                        // audioAttached stays true only if the engine has not started or has no
                        // peer connection; once started it is reset and an answer is created with
                        // the same constraints used for offers.
                        engine.audioAttached = true
                        if (engine.started) {
                            val peerConnection = engine.peerConnection ?: continue
                            engine.audioAttached = false
                            peerConnection.createAnswer(DesktopPeer(engine, peerConnection, 1), engine.createOfferConstraints())
                        }
                    }

                    is ApplyRemoteAnswerCommand -> {
                        val engine = this.session ?: continue
                        engine.applyRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, action.sdp))
                    }

                    is AddRemoteIceCommand -> {
                        val engine = this.session ?: continue
                        val candidate = IceCandidate(action.candidate.sdpMid, action.candidate.sdpMLineIndex, action.candidate.sdp)
                        val peerConnection = engine.peerConnection ?: continue
                        // Before the engine has started, candidates wait in engine.buffer; a
                        // missing peer connection drops the candidate.
                        if (engine.started) peerConnection.addIceCandidate(candidate)
                        else engine.buffer.add(candidate)
                    }

                    is RingEvent -> audioRouter(action.on)

                    is IdleEvent -> {
                        cleanupPeer()
                    }
                }

            } catch (e: Exception) {

                // Hang-up actions run inline rather than through execute, handling only Send,
                // IdleEvent and RingEvent, each in its own try so one failure does not stop the
                // rest.
                if (callState.isActive()) {
                    val hangupActions = callState.hangUp("Falló la llamada.")

                    for (hangupAction in hangupActions) {
                        try {
                            when (hangupAction) {
                                is Send -> signalSender(hangupAction.signal, hangupAction.to)
                                is IdleEvent -> cleanupPeer()
                                is RingEvent -> audioRouter(hangupAction.on)
                                else -> {}
                            }
                        } catch (ex: Exception) {
                            // [execute] silencia fallos durante el teardown;
                            // sin esto el cuelgue moriría en cadena
                        }
                    }

                } else {
                    // Excepción fuera de una llamada
                    cleanupPeer()
                }
                // Queued actions after the failing one are discarded.
                break
            }
        }
    }

    /** Libera el motor actual, ignorando sus errores. */
    fun cleanupPeer() {
        // session is cleared before hangUp, so anything reached from hangUp sees no engine, and a
        // second call does nothing.
        session?.let { engine ->
            session = null
            try {
                engine.hangUp()
            } catch (ignore: Exception) {
            }
        }
    }

    /** Cuelga la llamada con el motivo dado. */
    fun onCallFailed(reason: String) {
        // Runs the hang-up actions for reason and refreshes the UI.
        execute(callState.hangUp(reason))
        onUpdated()
    }

    /** The same as [onCallFailed]; the conference router ends a pair's call under this name. */
    fun fail(reason: String) = onCallFailed(reason)

    /** Paso 1: Iniciar llamada local */
    fun startOutgoing(remote: CallPeer, mediaCall: Boolean, ice: TurnCredentials, now: Long) {
        // Does nothing while a call is active.
        if (!callState.isActive()) {
            // Failures in peerFactory or startCall both give null; if startCall throws, the
            // half-built engine is hung up first.
            val engine: CallSession? = try {
                val created = peerFactory()
                try {
                    (created as CallSession).also { it.startCall(mediaCall, ice) }
                } catch (e: Exception) {
                    // Si falla Hardware/WebRTC local, se libera lo que se haya construido
                    (created as CallSession).hangUp()
                    null
                }
            } catch (e: Exception) {
                null
            }

            if (engine != null) {
                session = engine
                answerPending = false
                video = mediaCall

                // Re-checked after the engine started; if a call became active meanwhile, the new
                // engine is released instead of used.
                val actions: List<CallAction> = if (callState.isActive()) {
                    emptyList()
                } else {
                    // The call id passed to begin comes from callState.clock(); the ring deadline
                    // is 45 seconds from now.
                    callState.begin(CallPhase.OUTGOING, callState.clock(), remote, mediaCall, now + 45_000L)
                    listOf(CreateOfferEvent(mediaCall))
                }

                if (actions.isEmpty()) {
                    cleanupPeer()
                } else {
                    execute(actions)
                }
                onUpdated()
                return
            }
            // Without an engine the call is still begun and then finished, so the failure passes
            // through finish's actions like any other ended call.
            callState.begin(CallPhase.OUTGOING, callState.clock(), remote, mediaCall, now + 45_000L)
            execute(callState.finish("Falló la llamada."))
            onUpdated()
        }
    }

    /** Paso 2: El usuario aceptó la llamada entrante */
    fun accept(ice: TurnCredentials, now: Long) {
        // Accept works only while ringing.
        if (callState.state != CallPhase.INCOMING) return

        val mediaRinging = callState.video

        val engine: CallSession? = try {
            val created = peerFactory()
            try {
                (created as CallSession).also { it.startCall(mediaRinging, ice) }
            } catch (e: Exception) {
                (created as CallSession).hangUp()
                null
            }
        } catch (e: Exception) {
            null
        }

        if (engine == null) {
            // If the engine cannot start, the incoming call is declined through declineIncoming.
            execute(callState.declineIncoming())
            onUpdated()
            return
        }

        // Motor arrancado exitosamente. Ahora procesamos los datos de 'Contestar'
        session = engine
        answerPending = false
        video = callState.video

        // buffered is the same list cleared below; its candidates are copied into the actions
        // before the clear.
        val buffered = callState.iceCandidates
        val offer = callState.statusText

        // Sin oferta pendiente no hay nada que contestar
        val actions: List<CallAction> = if (callState.state == CallPhase.INCOMING && offer != null) {
            // Moves to CONNECTING with a 30-second deadline; connected=true is what lets
            // sendAnswer send.
            callState.state = CallPhase.CONNECTING
            callState.startedAt = now + 30_000L
            callState.connected = true

            // Order matters: stop the ring, set the remote offer, create the answer, then add ICE,
            // so candidates reach the engine after the remote description.
            buildList<CallAction> {
                add(RingEvent(false)) // Parar timbre
                add(SendOfferAction(offer)) // Aplicar la oferta remota
                add(StoppedEvent.INSTANCE)
                for (candidate in buffered) add(AddRemoteIceCommand(candidate)) // ICE recibidos antes de contestar
                callState.iceCandidates.clear()
            }
        } else {
            emptyList()
        }

        // With no stored offer the new engine is released and the call stays INCOMING.
        if (actions.isEmpty()) {
            cleanupPeer()
        } else {
            execute(actions)
        }

        onUpdated()
    }

    /** Paso 3: Enviar al par la oferta SDP generada por WebRTC */
    fun sendOffer(sdp: String) {
        val remoteCandidate = callState.peer
        // Sent only while OUTGOING, to the current peer and with non-empty SDP.
        val actions = if (callState.state == CallPhase.OUTGOING && remoteCandidate != null && sdp.isNotEmpty()) {
            listOf(Send(SignalMessage(SignalType.OFFER, callState.remoteId, callState.video, sdp), remoteCandidate))
        } else {
            emptyList()
        }
        execute(actions)
        onUpdated()
    }

    fun sendAnswer(sdp: String) {
        val remoteCandidate = callState.peer
        // connected is true only after accept, so only the accepting side sends an answer.
        val actions = if (callState.state == CallPhase.CONNECTING && callState.connected && remoteCandidate != null && sdp.isNotEmpty()) {
            listOf(Send(SignalMessage(SignalType.ANSWER, callState.remoteId, callState.video, sdp), remoteCandidate))
        } else {
            emptyList()
        }
        execute(actions)
        onUpdated()
    }

    fun sendCandidate(ice: IceCandidateInfo) {
        val remoteCandidate = callState.peer
        // Local candidates go out from OUTGOING onward, never while INCOMING.
        val actions = if (remoteCandidate != null && callState.state in listOf(CallPhase.OUTGOING, CallPhase.CONNECTING, CallPhase.ACTIVE)) {
            listOf(Send(SignalMessage(SignalType.ICE, callState.remoteId, callState.video, ice.serialize()), remoteCandidate))
        } else {
            emptyList()
        }
        execute(actions)
        onUpdated()
    }

    /** Fallo de media: colgar con el motivo. */
    fun mediaFailed(detail: String) {
        // With detail "ice" this gives "Falló la conexión de la llamada. (ice)"; an empty detail
        // adds nothing.
        val message = "Falló la conexión de la llamada." + if (detail.isEmpty()) "" else " ($detail)"
        execute(callState.hangUp(message))
        onUpdated()
    }

    /** [mediaFailed], under the name the call's commands (CallCommand 2) call it by. */
    fun failWithReason(detail: String) = mediaFailed(detail)

    fun checkTimeout(now: Long) {
        // startedAt is the deadline: with startedAt=33000, now=32999 returns and now=33000 acts.
        if (!callState.isActive() || now < callState.startedAt) return
        val actions: List<CallAction> = when (callState.state) {
            CallPhase.OUTGOING -> callState.hangUp("Sin respuesta.")
            CallPhase.CONNECTING -> callState.hangUp("No se pudo establecer la llamada a tiempo.")
            // A missed call sends DECLINE to the caller before finishing locally.
            CallPhase.INCOMING -> {
                val remoteCandidate = callState.peer
                buildList<CallAction> {
                    if (remoteCandidate != null) add(Send(SignalMessage(SignalType.DECLINE, callState.remoteId, callState.video, ""), remoteCandidate))
                    addAll(callState.finish("Llamada perdida."))
                }
            }
            else -> emptyList()
        }
        // ACTIVE and idle phases produce no actions here, so onUpdated is skipped.
        if (actions.isNotEmpty()) {
            execute(actions)
            onUpdated()
        }
    }

    /**
     * Shared limit for how long early ICE windows are kept.
     */
    companion object {
        /** How long ICE that arrives before its offer is kept (the window takePending accepts). */
        const val PENDING_TTL_MS = 45_000L
    }
}
