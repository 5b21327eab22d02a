/*
 * Packs four chat operations into one no-argument callable: the constructor used sets kind and
 * stores its arguments in shared generic fields, and invoke casts them back for that kind. Kind 0
 * checks and then starts an attachment send in the background. Kind 1 hands a GifSearchCallback to
 * background work. Kind 2 changes an org member's role with a PUT request. The remaining kind
 * posts an on/off "screen" value to a meeting. Results come back through tasks posted to the
 * chat's main handler or through the chat's own error and state methods.
 */
package app.chat.ui3

import app.call.ApiResult
import app.call.ApiUtils
import app.call.DeviceStore
import app.call.ErrorCode
import app.call.GuardedSession
import app.call.ObjectIdValidator
import app.call.RemoteApi
import app.call.quoteJson
import app.util.Helpers
import com.lanledor.chat.kids.R
import uniffi.chatoperia_mls_ffi.MlsGroupHandle

// kind elige cuál de las cuatro tareas ejecuta invoke().
class ChatTask private constructor(
    val kind: Int,
    val chat: ChatSessionManager,
    val conversationId: String,
    val flag: Boolean,
    val payload: Any?,
    val extra: Any?,
) : Function0<Unit> {

    /**
     * Builds kind 3: flag holds on, payload holds the Boolean? callback, and extra holds the
     * ChatActions that supplies the connection.
     */
    constructor(
        actions: ChatActions,
        chat: ChatSessionManager,
        conversationId: String,
        on: Boolean,
        callback: Function1<Boolean?, Any?>,
    ) : this(
        kind = 3,
        chat = chat,
        conversationId = conversationId,
        flag = on,
        payload = callback,
        extra = actions,
    )

    /**
     * Builds kind 0: payload holds onResult, extra holds the send lambda, and flag holds
     * appendLog, which reaches DeferredChatAction as offlineOk.
     */
    constructor(
        chat: ChatSessionManager,
        conversationId: String,
        onResult: (Boolean) -> Any?,
        send: () -> Any?,
        appendLog: Boolean,
    ) : this(
        kind = 0,
        chat = chat,
        conversationId = conversationId,
        flag = appendLog,
        payload = onResult,
        extra = send,
    )

    /**
     * Builds kind 2: guild becomes conversationId, role the payload, primary the flag and
     * department the extra; invoke reads them back as actorRole, evictDevices and actorId.
     */
    constructor(
        chat: ChatSessionManager,
        guild: String,
        role: String,
        primary: Boolean,
        department: String?,
    ) : this(kind = 2, chat = chat, conversationId = guild, flag = primary, payload = role, extra = department)

    /**
     * Builds kind 1: payload holds the callback and extra holds the optional extra2 string, which
     * invoke reads back as captureNonce.
     */
    constructor(
        chat: ChatSessionManager,
        callback: GifSearchCallback,
        conversationId: String,
        extra2: String?,
        appendLog: Boolean,
    ) : this(
        kind = 1,
        chat = chat,
        conversationId = conversationId,
        flag = appendLog,
        payload = callback,
        extra = extra2,
    )

    /**
     * The casts in each branch hold because the primary constructor is private, and each public
     * constructor sets kind together with fields of matching types.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val conversationId: String = this.conversationId
                @Suppress("UNCHECKED_CAST")
                val onResult: (Boolean) -> Any? = payload as (Boolean) -> Any?
                @Suppress("UNCHECKED_CAST")
                val send: () -> Any? = extra as () -> Any?
                val appendLog: Boolean = this.flag
                // hasSession works as a busy flag: while it is true, another send is refused and
                // onResult is posted to the main thread through CallbackRunner.
                if (chat.hasSession) {
                    // Un solo envío a la vez: ya hay uno en curso.
                    CallDebugLog.logTrace("adjunto: otro envío en curso")
                    chat.getMainHandler().post(CallbackRunner(onResult, 1))
                    return
                }
                // The conversation is marked read before any other check, so a send that is then
                // rejected has still marked it.
                chat.markRead(conversationId)
                val liveSession = chat.session
                if (liveSession == null) {
                    ChatSessionManager.onAttachmentRejected(
                        AppText.getString(R.string.eng_sin_conexion, *arrayOfNulls<Any>(0)),
                        chat,
                        onResult,
                    )
                    return
                }
                val handle = chat.findGroupHandle(conversationId)?.handle
                if (handle == null) {
                    ChatSessionManager.onAttachmentRejected(null, chat, onResult)
                    return
                }
                // En una organización sin permiso de escritura para esta cuenta no se envía.
                if (conversationId.startsWith("g:")) {
                    if (Helpers.isValidInput(conversationId.removePrefix("g:")) &&
                        !chat.canWriteToOrg(
                            conversationId.removePrefix("g:"),
                            liveSession.account,
                        )
                    ) {
                        ChatSessionManager.onAttachmentRejected(
                            AppText.getString(R.string.org_solo_lectura, *arrayOfNulls<Any>(0)),
                            chat,
                            onResult,
                        )
                        return
                    }
                }
                // An empty member list leaves no recipients to fetch keys for, so the send is
                // rejected with a null message, as for a missing handle.
                val keyFetchRecipients = chat.getGroupMembers(handle)
                if (keyFetchRecipients.isEmpty()) {
                    ChatSessionManager.onAttachmentRejected(null, chat, onResult)
                    return
                }
                // The busy flag is raised only after every check passes, so a rejected attempt
                // never leaves it set. It is raised before the background work starts, so a later
                // invoke sees it at once.
                chat.hasSession = true
                chat.counter = 0
                chat.publishStateTimed()
                chat.runInBackground(
                    DeferredChatAction(
                        send = send,
                        session = liveSession,
                        recipients = keyFetchRecipients,
                        deviceStore = chat,
                        conversationId = conversationId,
                        offlineOk = appendLog,
                        onClear = onResult,
                    ),
                )
            }
            1 -> {
                val callback: GifSearchCallback = payload as GifSearchCallback
                val conversationId: String = this.conversationId
                val captureNonce: String? = this.extra as String?
                val appendLog: Boolean = this.flag
                if (!chat.isGroupFresh()) {
                    chat.getMainHandler().post(RunnableTask(3, callback))
                    return
                }
                val currentSession = chat.session!!
                // A null captureNonce is passed on as an empty string.
                chat.runInBackground(
                    ChatActionTask2(currentSession, chat, conversationId, captureNonce.orEmpty(), appendLog, callback),
                )
            }
            2 -> {
                val conversationId: String = this.conversationId
                val actorRole: String? = this.payload as String?
                val evictDevices: Boolean = this.flag
                val actorId: String? = this.extra as String?
                if (!chat.isGroupFresh()) {
                    Helpers.sendArrayAndEnd(
                        arrayOfNulls<Any>(0),
                        0,
                        R.string.eng_sin_conexion,
                        chat,
                    )
                    return
                }
                val currentSession2 = chat.session!!
                val guardedSession = currentSession2.deviceStore.guardedSession
                // The client opens its connections through the session's guardedSession.open.
                val client = RemoteApi(
                    guardedSession::open,
                    9,
                    0.toByte(),
                )
                val baseUrl = chat.baseUrl
                // The department text is limited by sanitizeText with 40 and true. A null actorId
                // is treated as an empty string, and a null result counts as invalid input.
                val audience: String? = ApiUtils.sanitizeText(actorId.orEmpty(), 40, true)
                // Bad ids or a bad department yield INVALID without any request. Otherwise, for
                // example, org o1 and member m1 with evictDevices true send PUT
                // /v1/orgs/o1/members/m1 with role "admin"; with false, the role is "member".
                val errCode: ErrorCode =
                    if (!ObjectIdValidator.matches(conversationId) ||
                        !ObjectIdValidator.matches(actorRole) ||
                        audience == null
                    ) {
                        ErrorCode.INVALID
                    } else {
                        client.sendRaw(
                            baseUrl,
                            "PUT",
                            "/v1/orgs/$conversationId/members/$actorRole",
                            "{\"role\":\"${if (evictDevices) "admin" else "member"}\",\"department\":${quoteJson(audience)}}\n",
                        )
                    }
                // Every non-ACKNOWLEDGED code, INVALID included, shows the org_ultimo_admin string
                // through showErrorMessage.
                if (errCode != ErrorCode.ACKNOWLEDGED) {
                    chat.showErrorMessage(errCode, R.string.org_ultimo_admin)
                }
                // Orgs are resynced and state is republished whatever the outcome of the request.
                chat.syncOrgs()
                chat.publishStateTimed()
            }
            else -> {
                val conversationId: String = this.conversationId
                @Suppress("UNCHECKED_CAST")
                val callback: Function1<Boolean?, Unit> = payload as Function1<Boolean?, Unit>
                val appendLog: Boolean = this.flag
                // A null fallback connection leaves errCode null, so the callback receives false
                // without any request being made.
                val client = (extra as ChatActions).getFallbackConnection()
                var errCode: ErrorCode? = null
                if (client != null) {
                    val baseUrl = chat.baseUrl
                    // With flag true, the body is {"on":true}, sent for this conversation with the
                    // "screen" argument.
                    errCode = client.postToMeeting(
                        baseUrl,
                        conversationId,
                        "screen",
                        "{\"on\":" + appendLog + "}\n",
                    )
                }
                // Only ACKNOWLEDGED counts as success, and the result is always delivered on the
                // main handler via BooleanInvoker.
                chat.getMainHandler().post(
                    BooleanInvoker(callback, errCode == ErrorCode.ACKNOWLEDGED, 2),
                )
            }
        }
    }
}
