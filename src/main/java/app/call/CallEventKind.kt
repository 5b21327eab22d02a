package app.call

/** What a conference signal (ConferenceInvite) says; [kind] is the byte on the wire, from 1 in this order. */
enum class CallEventKind(val kind: Int) {
    INVITE(1),
    ADD(2),
    JOIN(3),
    LEAVE(4),
}
