/*
 * Stand-ins for what BranchedLambda 2 names and the tree holds no body for: a list of a meeting's invitees and
 * participants (its state's sections, the meeting, the invitees' key). With chatlist.ChatListItem and
 * app.chat.ui3.InviteeRow (the rows) and j2.k_2's three headers, they draw nothing. Nothing in the tree builds that kind.
 */
package meeting

class MeetingState(@JvmField val sections: MeetingSections)

class MeetingSections(val invitees: List<Any?>, val participants: List<Any?>)

class Meeting

/** An invitee's key in the list (kind 18): its text. */
class ListCallbackLambda(@Suppress("unused") private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}

/** The list's headers (invitees', participants') and its empty list's line, as j2.k_2 holds them: they draw nothing. */
object MeetingHeaders {
    @JvmField
    val blank: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(1835821171, true, BlankContent)
}

object BlankContent : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {}
}
