package app.chat.ui3

import app.call.AttachmentContext
import app.call.RemoteApi

/**
 * Jobs on an account's session; [kind] picks the body. 1 gives a [RemoteApi] on the session's
 * connections (the client an attachment download fetches with); 14 fetches the GIF or WebP that
 * [text] names (a search result's full id), ChatTask 14, the file that is then sent to a chat (the bytes with their
 * descriptor, an image under the name ChatTask gives it, as [DeferredChatAction] sends; null when it can't be had); 13 is the alias
 * form's submit, ChatTask 13 (app.chat.task): it drops the contacts the guardian chose to remove, then asks for the alias
 * [text]; 5 fetches a GIF for [listener], ChatActionTask 5.
 */
class SessionTask private constructor(
    private val kind: Int,
    private val session: AccountSession?,
    private val engine: ChatSessionManager?,
    private val text: String?,
) : () -> Any? {

    constructor(session: AccountSession, kind: Int) : this(kind, session, null, null)

    constructor(session: AccountSession, engine: ChatSessionManager, text: String, kind: Int) : this(kind, session, engine, text)

    private var choices: Map<String, Boolean> = emptyMap()

    constructor(engine: ChatSessionManager, alias: String, choices: Map<String, Boolean>, kind: Int) : this(kind, engine.session, engine, alias) {
        this.choices = choices
    }

    private var listener: Function<*>? = null

    constructor(session: AccountSession, engine: ChatSessionManager, text: String, listener: Function<*>, kind: Int) : this(kind, session, engine, text) {
        this.listener = listener
    }

    override fun invoke(): Any? = when (kind) {
        1 -> RemoteApi(session!!.transport::open)
        5 -> ChatActionTask(session, engine!!, text!!, listener!!, 5).invoke()
        13 -> app.chat.task.ChatTask(engine, text, choices, 13).invoke()
        else -> (app.chat.task.ChatTask(session, engine, text, 14).invoke() as Triple<*, *, *>?)?.let { (data, name, _) ->
            data as ByteArray to AttachmentDescriptor(AttachmentContext.IMAGE, "", name as String)
        }
    }
}
