package app.call

/** What one acknowledgement POST came to: acknowledged (204), refused, or unknown (retry). */
enum class AckOutcome {
    ACKNOWLEDGED,
    REJECTED,
    UNCERTAIN,
}
