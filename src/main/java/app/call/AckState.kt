package app.call

/** Where the acknowledgement of one received envelope (CustodyAcknowledgement) stands. */
enum class AckState {
    AWAITING_CUSTODY,
    ACK_READY,
    ACK_IN_FLIGHT,
    ACK_UNCERTAIN,
    ACKNOWLEDGED,
    REJECTED,
    EXPIRED,
    CLOCK_INVALID,
    CANCELLED,
}
