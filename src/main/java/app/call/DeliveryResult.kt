package app.call

/** Where one outgoing envelope (PendingSubmission) stands. */
enum class DeliveryResult {
    READY,
    IN_FLIGHT,
    ACCEPTED_VOLATILE,
    REJECTED,
    EXPIRED,
    UNCERTAIN,
    CLOCK_INVALID,
}
