/*
 * Turns incoming conference signals into changes on the shared ConferenceState and runs the
 * resulting ConferenceAction list against a map of per-peer CallController sessions. onSignal and
 * onTimeout both compute the actions, pass them to applyActions in list order, then call notify
 * once, so observers see the state after every action has run. Sessions are created only through
 * makeSession, and a new one always replaces any earlier session for the same peer. media must be
 * set before an OpenPair arrives if the offering side is to start an outgoing call.
 */
package app.call

/**
 * Ruteador de la conferencia: aplica la señalización a [ConferenceState] y ejecuta las
 * [ConferenceAction]s resultantes contra las sesiones de llamada por par.
 */
class ConferenceRouter(
    val state: ConferenceState,
    private val makeSession: (CallPeer, String) -> CallController,
    private val sendSignal: (ConferenceInvite) -> Unit,
    private val notify: () -> Unit,
) {
    /**
     * Owned by this router only: OpenPair adds an entry, and ClosePair or a replacing OpenPair
     * removes one after calling fail on it.
     */
    val calls = mutableMapOf<CallPeer, CallController>()
    var media: TurnCredentials? = null

    /** The callback that tells the conference's UI to refresh, under the name its callers use. */
    val notifier: () -> Unit get() = notify

    fun callFor(peer: CallPeer): CallController? = calls[peer]

    /** Señal de conferencia recibida de [source]; se ignora si no viene del SFU o es propia. */
    fun onSignal(source: CallPeer, signal: ConferenceInvite, fromSfu: Boolean, now: Long) {
        val s = state
        val peers = s.peers
        val peer = signal.confId
        // Signals not marked as coming from the SFU, or whose source is this device, produce no
        // actions but still reach notify.
        val actions = if (!fromSfu || source == s.self) {
            emptyList()
        } else when (signal.host) {
            // An invitation (INVITE) while idle or ended resets the state to an invitation: earlier peers are
            // cleared, the sender becomes the only peer, and the deadline is 60000 after now (now
            // 1000 gives 61000). No session opens until the phase is joined.
            CallEventKind.INVITE -> if (!s.isActive()) {
                s.phase = ConferencePhase.INVITED
                s.confId = peer
                s.dirty = signal.videoEnabled
                s.endReason = null
                s.peers.clear()
                s.deadline = now + 60000L
                s.peers.add(source)
                emptyList()
            } else if (peer == s.confId) s.addPeer(source) else emptyList()
            CallEventKind.JOIN -> if (s.isActive() && peer == s.confId) s.addPeer(source) else emptyList()
            // peers is the same set as s.peers, so removing from it here changes the state.
            CallEventKind.LEAVE -> if (s.isActive() && peer == s.confId && peers.contains(source)) {
                peers.remove(source)
                val acts = mutableListOf<ConferenceAction>(ClosePair(source))
                // Only an invitation that loses its last peer ends; a joined conference stays
                // joined with no peers.
                if (s.phase == ConferencePhase.INVITED && peers.isEmpty()) {
                    acts.addAll(s.endAndCollect("La conferencia terminó."))
                }
                acts
            } else emptyList()
        }
        applyActions(actions, now)
        notify()
    }

    /** Ejecuta [actions]: envía señales, abre y cierra las sesiones por par. */
    fun applyActions(actions: List<ConferenceAction>, now: Long) {
        for (action in actions) {
            when (action) {
                is Broadcast -> sendSignal(action.signal)
                is OpenPair -> {
                    // Una sesión previa con el mismo par se cierra antes de abrir la nueva.
                    calls.remove(action.peer)?.fail("Llamada terminada.")
                    val session = makeSession(action.peer, action.callId)
                    calls[action.peer] = session
                    val media = media
                    // The local copy keeps the null check valid for the call; a side that does not
                    // offer, or any side while media is null, leaves the session idle.
                    if (action.offerer && media != null) {
                        session.startOutgoing(action.peer, state.dirty, media, now)
                    }
                }
                is ClosePair -> calls.remove(action.peer)?.fail("Salió de la conferencia.")
            }
        }
    }

    /** Sale de la conferencia (o rechaza la invitación) y cierra todas las sesiones por par. */
    fun onTimeout(now: Long) {
        val s = state
        // When joined, the LEAVE broadcast is placed before the closes, so it is sent before
        // sessions fail; a pending invitation is dropped without sending anything.
        val actions = if (!s.isActive()) emptyList() else {
            val wasJoined = s.phase == ConferencePhase.JOINED
            val list = ArrayList<ConferenceAction>()
            if (wasJoined) list.add(Broadcast(ConferenceInvite(CallEventKind.LEAVE, s.confId, s.dirty)))
            list.addAll(s.endAndCollect(if (wasJoined) "Saliste de la conferencia." else "Invitación rechazada."))
            list
        }
        applyActions(actions, now)
        // Later OpenPairs cannot start outgoing calls until media is set again.
        media = null
        notify()
    }
}
