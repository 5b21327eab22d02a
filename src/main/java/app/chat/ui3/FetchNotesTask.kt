/*
 * Fetches meeting notes after a cursor id over the fallback connection, and always hands the
 * outcome to the callback through the engine's main handler. With no connection the callback gets
 * null. An invalid meeting id, a negative cursor or a missing reply gives the empty plan result
 * instead.
 */
package app.chat.ui3

import bridge.ActionHandler
import protocol.MeetingIds
import app.call.ProtocolCodec
import app.call.RemoteApi

class FetchNotesTask(
    val owner: ChatActions,
    val engine: ChatSessionManager,
    val account: String,
    val afterId: Long,
    val callback: ChatLinkSync,
) : () -> Unit {
    override fun invoke() {
        val connection = owner.getFallbackConnection()
        val res = if (connection == null) {
            null
        } else {
            val baseUrl = engine.baseUrl
            // Un id de reunión inválido o un cursor negativo no llegan a la red.
            if (MeetingIds.isValid(account)) {
                if (afterId >= 0L) {
                    // For afterId 42 the body is {"after":42} followed by a newline.
                    val body = "{\"after\":$afterId}\n"
                    val reply = connection.send(
                        262144, baseUrl, "POST",
                        "/v1/meetings/$account/notes", body.toByteArray(qa.a_2.b)
                    )
                    if (reply == null) {
                        RemoteApi.emptyPlanResult()
                    } else {
                        // The reply is parsed with 200 as the expected status, and the
                        // ActionHandler is given the cursor.
                        ProtocolCodec.parseJsonResponse(
                            200, reply.status, reply.contentType, reply.requestId,
                            reply.errorText, reply.body, ActionHandler(afterId, 3)
                        )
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
}
