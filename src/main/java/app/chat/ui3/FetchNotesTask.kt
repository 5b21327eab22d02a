/*
 * Fetches meeting notes after a cursor id over the fallback connection, and always hands the
 * outcome to the callback through the engine's main handler. With no connection the callback gets
 * null. An invalid meeting id, a negative cursor or a missing reply gives the empty plan result
 * instead.
 */
package app.chat.ui3

import app.call.ConferenceIds
import app.call.Notes
import app.call.ProtocolCodec
import app.call.RemoteApi
import java.util.Base64

class FetchNotesTask(
    val owner: ChatActions,
    val engine: ChatSessionManager,
    val account: String,
    val afterId: Long,
    val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val connection = owner.getFallbackConnection()
        val res = if (connection == null) {
            null
        } else {
            val baseUrl = engine.baseUrl
            // Un id de reunión inválido o un cursor negativo no llegan a la red.
            if (ConferenceIds.isValidId(account)) {
                if (afterId >= 0L) {
                    // For afterId 42 the body is {"after":42} followed by a newline.
                    val body = "{\"after\":$afterId}\n"
                    val reply = connection.send(
                        262144, baseUrl, "POST",
                        "/v1/meetings/$account/notes", body.toByteArray(Charsets.UTF_8)
                    )
                    if (reply == null) {
                        RemoteApi.emptyPlanResult()
                    } else {
                        // The reply is parsed with 200 as the expected status, and the
                        // notes parser is given the cursor.
                        ProtocolCodec.parseJsonResponse(
                            200, reply.status, reply.contentType, reply.cacheControl,
                            reply.contentEncoding, reply.body
                        ) { parseNotes(it, afterId) }
                    }
                } else {
                    RemoteApi.emptyPlanResult()
                }
            } else {
                RemoteApi.emptyPlanResult()
            }
        }
        // The result is posted on every path, null included, exactly once per invoke.
        engine.mainHandler.post(ActionRunnable(20, callback, res))
    }

    /**
     * {"notes":[…],"last":N}: the sealed notes after the cursor, each a base64 note as the note request
     * sends it (1..2560 bytes), and the new cursor, never behind the one asked for; else null.
     */
    private fun parseNotes(map: Map<*, *>, after: Long): Notes? {
        val list = map["notes"] as? List<*>
        val last = map["last"] as? Long
        if (map.size != 2 || list == null || last == null || last < after) return null
        val notes = ArrayList<ByteArray>(list.size)
        for (item in list) {
            val note = try { Base64.getDecoder().decode(item as? String ?: return null) } catch (_: IllegalArgumentException) { return null }
            if (note.isEmpty() || note.size > 2560) return null
            notes.add(note)
        }
        return Notes(notes, last)
    }
}
