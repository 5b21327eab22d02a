package app.chat.ui3

import app.call.GifMediaResult
import app.call.RemoteApi

/**
 * Jobs on an account's session; [kind] picks the body. 1 gives a [RemoteApi] on the session's
 * connections (the client an attachment download fetches with); 14 fetches the GIF or WebP that
 * [text] names (a search result's full id), the file that is then sent to a chat.
 */
class SessionTask private constructor(
    private val kind: Int,
    private val session: AccountSession,
    private val engine: ChatSessionManager?,
    private val text: String?,
) : () -> Any? {

    constructor(session: AccountSession, kind: Int) : this(kind, session, null, null)

    constructor(session: AccountSession, engine: ChatSessionManager, text: String, kind: Int) : this(kind, session, engine, text)

    override fun invoke(): Any? = when (kind) {
        1 -> RemoteApi(session.transport::open)
        else -> (RemoteApi(session.transport::open, 2).fetchGifMedia(engine!!.baseUrl, text!!) as? GifMediaResult)?.bytes
    }
}
