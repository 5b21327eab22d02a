/*
 * Stand-in for what DeferredActionRunner 4 (a raised hand the meeting's host taps) hands the meeting's
 * controller: an event naming the hand's member, which the tree's meeting (CallController2) has no use for
 * under any name; nothing builds that kind, and the event is let go.
 */
package app.chat.ui3

/** A member's id handed to the meeting. */
class IdEvent(val id: String)

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun CallController2.dispatch(event: IdEvent) {
}
