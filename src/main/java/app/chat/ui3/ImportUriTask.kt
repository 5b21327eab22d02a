package app.chat.ui3

import android.net.Uri

/** The engine's job that sends the file at [uri] to the chat [chatId]. */
class ImportUriTask(private val engine: ChatSessionManager, private val uri: Uri, private val chatId: String) : () -> Any? {
    override fun invoke(): Any? = engine.sendAttachment(chatId, uri)
}
