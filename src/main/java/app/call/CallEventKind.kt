package app.call

/** What a conference signal (ConferenceInvite) says; [kind] is the byte on the wire, from 1 in this order. */
enum class CallEventKind(val kind: Int) {
    INVITE(1),
    JOIN(2),
    LEAVE(3),
}
