package app.call

/** What one POST of an envelope came to: 202 accepted, refused, too late, or unknown (retry). */
enum class AttemptOutcome {
    ACKNOWLEDGED_VOLATILE,
    REJECTED,
    EXPIRED,
    UNCERTAIN,
}
