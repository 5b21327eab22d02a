package app.chat.ui3

import app.call.AttachmentContext
import app.call.GifMediaResult
import app.call.RemoteApi
import com.lanledor.chat.kids.R

/**
 * Jobs on an account's session; [kind] picks the body. 1 gives a [RemoteApi] on the session's
 * connections (the client an attachment download fetches with); 14 fetches the GIF or WebP that
 * [text] names (a search result's full id), the file that is then sent to a chat (the bytes with their
 * descriptor, an image named after the result, as [DeferredChatAction] sends; null when it can't be had); 13 is the alias
 * form's submit: it drops the contacts the guardian chose to remove, then asks for the alias [text].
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

    override fun invoke(): Any? = when (kind) {
        1 -> RemoteApi(session!!.transport::open)
        13 -> changeAlias(engine!!, text!!.trim())
        else -> (RemoteApi(session!!.transport::open, 2).fetchGifMedia(engine!!.baseUrl, text!!) as? GifMediaResult)?.bytes?.let {
            it to AttachmentDescriptor(AttachmentContext.IMAGE, "", text.replace('/', '_') + if (String(it.copyOf(4)) == "RIFF") ".webp" else ".gif")
        }
    }

    private fun changeAlias(vm: ChatSessionManager, alias: String) {
        val account = session
        when {
            alias.isEmpty() || account == null -> vm.showNotice(AppText.getString(R.string.eng_revisa_alias))
            !vm.isGroupFresh() -> vm.showNotice(AppText.getString(R.string.eng_sin_conexion))
            choices.any { (contact, keep) -> !keep && !vm.deleteContact(contact) } ->
                vm.showNotice(AppText.getString(R.string.eng_no_pudo_quitar_contacto))
            else -> vm.reserveHandle(account, alias, "", false)?.let { newAlias ->
                vm.syncContacts()
                vm.showNotice(AppText.getString(R.string.eng_alias_ahora_x_contactos, newAlias))
            }
        }
        vm.publishStateTimed()
    }
}
