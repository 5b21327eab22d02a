/*
 * Tracks the delivery of one encrypted payload to a device as a state machine, bounded by a
 * wall-clock deadline and a monotonic lifetime. The constructor validates the identifiers, payload
 * size and clocks, then copies the payload. startAttempt moves READY or UNCERTAIN to IN_FLIGHT and
 * hands out a DeliveryAttempt token. finishAttempt maps that token's outcome to a new state. Both
 * are synchronized and first call checkClock, which may switch the state to CLOCK_INVALID or
 * EXPIRED.
 */
package app.call

import delivery.DeliveryAttempt

internal class PendingSubmission(id: kotlin.String, account: kotlin.String, device: kotlin.String, ciphertext: kotlin.ByteArray, deadline_at_ms: kotlin.Long, now_ms: kotlin.Long, now_elapsed_ms: kotlin.Long) {
    val id: kotlin.String
    val key_package_id: kotlin.String
    val device_id: kotlin.String
    val payload: kotlin.ByteArray
    val deadline_at_ms: kotlin.Long
    /**
     * Expiry happens at whichever comes first: the wall clock reaching deadline_at_ms, or the
     * elapsed time since creation reaching this span.
     */
    val max_lifetime_ms: kotlin.Long
    val elapsed_started_at_ms: kotlin.Long
    var last_system_now_ms: kotlin.Long
    var last_elapsed_now_ms: kotlin.Long
    var state: DeliveryResult
    var attempts: kotlin.Int = 0
    var in_flight: DeliveryAttempt? = null
    init {
        this.id = id
        // The account argument is stored as key_package_id and passed on under that name in each
        // DeliveryAttempt.
        this.key_package_id = account
        this.device_id = device
        this.deadline_at_ms = deadline_at_ms
        this.elapsed_started_at_ms = now_elapsed_ms
        this.last_system_now_ms = now_ms
        this.last_elapsed_now_ms = now_elapsed_ms
        this.state = DeliveryResult.READY
        val labels: kotlin.collections.List<kotlin.String> = listOf(id, account, device)
        // Each of the three identifiers must be exactly 32 lowercase hex digits.
        require(labels.all { Regex("[0-9a-f]{32}").matches(it) }) { "Invalid identifier" }
        require(ciphertext.size in 1..262144) { "Invalid payload size" }
        // The deadline must be strictly later than now_ms, so the lifetime is at least 1 ms.
        require(now_ms >= 0L && now_elapsed_ms >= 0L && deadline_at_ms > now_ms) { "Invalid clock" }
        this.max_lifetime_ms = deadline_at_ms - now_ms
        // The lifetime may be at most 604800000 ms, which is seven days.
        require(this.max_lifetime_ms <= 604800000L) { "Invalid deadline" }
        // The copy means later changes to the caller's array do not reach the stored payload.
        this.payload = ciphertext.copyOf()
    }

    @Synchronized
    internal fun startAttempt(now_ms: kotlin.Long, now_elapsed_ms: kotlin.Long): DeliveryAttempt? {
        this.checkClock(now_ms, now_elapsed_ms)
        // Allows at most 8 attempts; after that, a READY or UNCERTAIN submission keeps its state
        // and null is returned.
        if (this.state in listOf(DeliveryResult.READY, DeliveryResult.UNCERTAIN) && this.attempts < 8) {
            this.state = DeliveryResult.IN_FLIGHT
            this.attempts += 1
            val attempt = DeliveryAttempt(this.id, this.key_package_id, this.device_id, this.payload, this.deadline_at_ms)
            this.in_flight = attempt
            return attempt
        }
        return null
    }

    @Synchronized
    internal fun finishAttempt(token: DeliveryAttempt, result: AttemptOutcome, now_ms: kotlin.Long, now_elapsed_ms: kotlin.Long): DeliveryResult {
        this.checkClock(now_ms, now_elapsed_ms)
        // A stale token, or a call when the state is no longer IN_FLIGHT (for example after
        // expiring mid-attempt), leaves the state unchanged; the current state is still returned.
        if (this.state == DeliveryResult.IN_FLIGHT && this.in_flight === token) {
            this.in_flight = null
            this.state = when (result) {
                AttemptOutcome.ACKNOWLEDGED_VOLATILE -> DeliveryResult.ACCEPTED_VOLATILE
                AttemptOutcome.REJECTED -> DeliveryResult.REJECTED
                AttemptOutcome.EXPIRED -> DeliveryResult.EXPIRED
                AttemptOutcome.UNCERTAIN -> DeliveryResult.UNCERTAIN
            }
        }
        return this.state
    }

    // A clock running backwards invalidates the submission; passing the deadline or the lifetime expires it
    internal fun checkClock(now_ms: kotlin.Long, now_elapsed_ms: kotlin.Long) {
        // Terminal states are left as they are, and their last-seen clock readings are not
        // updated.
        if (this.state in listOf(DeliveryResult.READY, DeliveryResult.IN_FLIGHT, DeliveryResult.UNCERTAIN)) {
            this.state = if (now_ms < this.last_system_now_ms) {
                DeliveryResult.CLOCK_INVALID
            } else if (now_elapsed_ms < this.last_elapsed_now_ms) {
                DeliveryResult.CLOCK_INVALID
            } else if (now_ms >= this.deadline_at_ms || now_elapsed_ms - this.elapsed_started_at_ms >= this.max_lifetime_ms) {
                DeliveryResult.EXPIRED
            } else {
                this.state
            }
            // These readings become the baseline that the next call compares against to detect a
            // backwards clock.
            this.last_system_now_ms = now_ms
            this.last_elapsed_now_ms = now_elapsed_ms
            // Dropping the token makes a later finishAttempt with it a no-op.
            if (this.state in listOf(DeliveryResult.CLOCK_INVALID, DeliveryResult.EXPIRED)) {
                this.in_flight = null
            }
        }
    }
}
