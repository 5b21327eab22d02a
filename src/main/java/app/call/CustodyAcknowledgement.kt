/*
 * Tracks whether the acknowledgement for one received envelope may be sent, is in flight or has
 * settled, before a deadline checked on both a monotonic and a wall clock. Callers report custody
 * first, then pair each beginAcknowledgement with completeAcknowledgement using the returned
 * token. Every public method first advances the clocks, and all are synchronized, so state,
 * attempts and token change together.
 */
package app.call

import o5.AckToken

class CustodyAcknowledgement(
    val callId: String,
    val senderDeviceId: String,
    val recipientDeviceId: String,
    val deadlineMono: Long,
    startMono: Long,
    startWall: Long
) {
    private val startWall = startWall
    private var lastMono = startMono
    private var lastWall = startWall
    /**
     * Allowed duration, also applied to the wall clock; e.g. start 1000 and deadline 61000 give
     * 60000, so wall time startWall + 60000 also expires.
     */
    private val window = deadlineMono - startMono
    var ackAttempts = 0
        private set
    var inFlight: AckToken? = null
        private set
    var state = AckState.AWAITING_CUSTODY
        private set

    init {
        require(listOf(callId, senderDeviceId, recipientDeviceId).all { it.matches(Regex("[0-9a-f]{32}")) }) { "Invalid identifier" }
        require(startMono >= 0 && startWall >= 0 && deadlineMono > startMono) { "Invalid clock" }
        // The deadline may lie at most seven days ahead
        require(window <= 604_800_000L) { "Invalid deadline" }
    }

    /** The received envelope is kept on this phone: its acknowledgement may go out from now on. */
    @Synchronized
    fun custodyTaken(nowMono: Long, nowWall: Long) {
        advanceClock(nowMono, nowWall)
        if (state == AckState.AWAITING_CUSTODY) state = AckState.ACK_READY
    }

    @Synchronized
    fun beginAcknowledgement(nowMono: Long, nowWall: Long): AckToken? {
        advanceClock(nowMono, nowWall)
        // Only ready or uncertain states may send, and after 8 attempts null is returned even
        // while uncertain.
        if (state !in listOf(AckState.ACK_READY, AckState.ACK_UNCERTAIN) || ackAttempts >= 8) {
            return null
        }
        ackAttempts += 1
        state = AckState.ACK_IN_FLIGHT
        return AckToken(callId, senderDeviceId, recipientDeviceId).also { inFlight = it }
    }

    @Synchronized
    fun completeAcknowledgement(
        token: AckToken,
        sendOutcome: AckOutcome,
        nowMono: Long,
        nowWall: Long
    ): AckState {
        advanceClock(nowMono, nowWall)
        // Identity check: a stale token, or a completion after expiry cleared inFlight, leaves the
        // state unchanged.
        if (state == AckState.ACK_IN_FLIGHT && inFlight === token) {
            inFlight = null
            state = when (sendOutcome) {
                AckOutcome.ACKNOWLEDGED -> AckState.ACKNOWLEDGED
                AckOutcome.UNCERTAIN -> AckState.ACK_UNCERTAIN
                AckOutcome.REJECTED -> AckState.REJECTED
            }
        }
        return state
    }

    /** Moves the clock on (expiring or invalidating the ack) without starting or completing one. */
    @Synchronized
    fun refresh(nowMono: Long, nowWall: Long) = advanceClock(nowMono, nowWall)

    private fun advanceClock(nowMono: Long, nowWall: Long) {
        if (state in listOf(AckState.ACKNOWLEDGED, AckState.REJECTED, AckState.EXPIRED, AckState.CLOCK_INVALID, AckState.CANCELLED)) return
        // Either clock going backwards invalidates the clocks; it is checked before expiry, so it
        // takes precedence.
        if (nowMono < lastMono || nowWall < lastWall) {
            state = AckState.CLOCK_INVALID
        } else if (nowMono >= deadlineMono || nowWall - startWall >= window) {
            state = AckState.EXPIRED
        }
        lastMono = nowMono
        lastWall = nowWall
        // A terminal state reached here drops the pending token, so a later completion cannot
        // apply it.
        if (state in listOf(AckState.ACKNOWLEDGED, AckState.REJECTED, AckState.EXPIRED, AckState.CLOCK_INVALID, AckState.CANCELLED)) {
            inFlight = null
        }
    }
}
