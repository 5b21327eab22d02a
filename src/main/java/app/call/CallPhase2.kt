package app.call

/** Where a group call or conference stands. Screens switch on the ordinal, so the order is part of the type. */
enum class CallPhase2 {
    IDLE,
    INVITED,
    JOINED,
    ENDED,
}
