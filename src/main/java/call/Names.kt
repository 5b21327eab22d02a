/* What BranchedLambda 1 names in package call: a chat message's change applied to a chat's history (ProtocolCodec.applyChange). */
package call

import app.call.ChatMessage
import app.call.HistoryEntry
import app.call.ProtocolCodec

/** [entries] with [message] of [sender] applied (this phone's when [mine]) at [now]; null when nothing changes. */
@Suppress("UNCHECKED_CAST")
fun applyTrack(entries: List<*>, message: ChatMessage, sender: String, mine: Boolean, now: Long): List<HistoryEntry>? =
    ProtocolCodec.applyChange(entries as List<HistoryEntry>, message, sender, mine, now)
