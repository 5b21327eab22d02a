package app.chat.ui3

import app.call.ApiSuccess
import app.call.CreatedRecord
import app.call.ProtocolCodec
import app.call.ResponseParser
import app.call.quoteJson
import java.util.Base64

/**
 * KeyExchangeTask's request, which makes a meeting: POST /v1/meetings for [accountId], [minutes] long, its guests waiting to
 * be let in when [waitingRoom], with the SHA-256 of the link's entry key ([entryHash]; the key stays on the phone). The meeting
 * made (ResponseParser 14: its id and its end), or null, goes to [callback] on the main thread.
 */
class AnimationEffect(
    private val actions: ChatActions,
    private val session: ChatSessionManager,
    private val accountId: String,
    private val minutes: Int,
    private val entryHash: ByteArray,
    private val waitingRoom: Boolean,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val body = "{\"account_id\":${quoteJson(accountId)},\"minutes\":$minutes,\"waiting_room\":$waitingRoom," +
            "\"entry_hash\":\"${Base64.getEncoder().encodeToString(entryHash)}\"}\n"
        val made = actions.getFallbackConnection()?.send(4096, session.baseUrl, "POST", "/v1/meetings", body.toByteArray(Charsets.UTF_8))?.let {
            ProtocolCodec.parseJsonResponse(200, it.status, it.contentType, it.cacheControl, it.contentEncoding, it.body, ResponseParser(14))
        }
        session.mainHandler.post { callback((made as? ApiSuccess<*>)?.value as? CreatedRecord) }
    }
}
