package app.call

/** Where a 1:1 call stands. Screens switch on the ordinal, so the order is part of the type. */
enum class CallPhase {
    IDLE,
    OUTGOING,
    INCOMING,
    CONNECTING,
    ACTIVE,
    ENDED;

    fun isActive(): Boolean = this != IDLE && this != ENDED
}
