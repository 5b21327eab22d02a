package app.chat.ui3

/** How a call of the call log ended, as CallController records it. */
enum class AccountFlag {
    /** The call was answered and connected. */
    ANSWERED,

    /** An incoming call that was not answered. */
    MISSED,

    /** The call was declined. */
    DECLINED,

    /** An outgoing call that nobody answered. */
    UNANSWERED,

    /** The call was set up but could not connect. */
    FAILED,
}
