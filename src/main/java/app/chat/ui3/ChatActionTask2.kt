/*
 * Runs one of five chat actions from a single no-argument callable, chosen by kind: invite an
 * account found by its alias to an organization (0), send an encrypted attachment to group members
 * (1), run a GIF or sticker search (2), mark a state busy and submit one of two tasks (3), or open
 * an attachment (4). Each constructor fixes kind and packs its arguments into flag and the untyped
 * fields first to fourth, which invoke casts back for the matching branch. Branches 0 to 2 report
 * their outcome by posting an ActionRunnable with a callback to chat.uiHandler, not by calling the
 * callback directly.
 */
package app.chat.ui3

import android.content.Context
import app.call.ErrorCode
import app.call.ApiUtils
import app.call.AttachmentContext
import app.call.ErrorParser
import app.call.Failed
import app.call.Found
import app.call.GroupMember
import app.call.HandleValidator
import app.call.MediaPatterns
import app.call.IdleCallState
import app.call.ObjectIdValidator
import app.call.Page
import app.call.MediaResult
import app.call.PreviewItem
import app.call.Rejected2
import app.call.RemoteApi
import app.call.SealedStore
import app.call.SyncException
import app.call.quoteJson
import app.i18n.Localizer
import app.ui.SearchLoaded
import app.chat.task.MutableState
import com.lanledor.chat.kids.R
import kotlin.jvm.internal.Ref
import qa.b
import qa.c

class ChatActionTask2 : () -> Any? {
    /**
     * Selects the branch in invoke. Because first to fourth are untyped, a constructor and its
     * branch must change together, or the casts in invoke throw ClassCastException.
     */
    val kind: Int
    val flag: Boolean
    val chat: ChatSessionManager
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(a: MutableState<Boolean>, c: MutableState<*>, d: MutableState<*>, b: () -> Any?, e: ChatSessionManager, f: Boolean) {
        kind = 3
        flag = f
        chat = e
        first = a
        second = b
        third = c
        fourth = d
    }

    constructor(f: Boolean, a: AttachmentDescriptor, b: Context, e: ChatSessionManager, c: MutableState<Boolean>, d: MutableState<Boolean>) {
        kind = 4
        flag = f
        chat = e
        first = a
        second = b
        third = c
        fourth = d
    }

    /**
     * Here first is the search text, second the optional paging offset, third the session whose
     * deviceStore opens the RemoteApi, and fourth the callback that gets the result.
     */
    constructor(session: AccountSession, kfC: ChatSessionManager, conversationId: String, captureNonce: String?, uiThreadPreview: Boolean, onDone: GifSearchCallback) {
        kind = 2
        flag = uiThreadPreview
        chat = kfC
        first = conversationId
        second = captureNonce
        third = session
        fourth = onDone
    }

    constructor(d: ChatSessionManager, b: String, c: ArrayList<GroupMember>, a: AttachmentUpload, e: Boolean, f: Function1<Any?, Unit>) {
        kind = 1
        flag = e
        chat = d
        first = b
        second = c
        third = a
        fourth = f
    }

    /**
     * The argument order differs from the field order: first is the alias text, second the
     * department, third the organization id and fourth the callback.
     */
    constructor(b: String, a: ChatSessionManager, d: String, e: String, f: Boolean, c: LoadingResetCallback) {
        kind = 0
        flag = f
        chat = a
        first = b
        second = d
        third = e
        fourth = c
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val query = first as String
                val departmento = second as String
                val org = third as String
                val onConfirm = fourth as LoadingResetCallback
                val admin = flag
                val addedOk = Ref.BooleanRef()
                // Only the part before any '@' is kept, so " Bob.Smith@host " becomes "bob.smith"
                // and an input with no '@' is used whole.
                val aliasLocal = query.trim().substringBefore("@").lowercase()
                if (aliasLocal.isEmpty()) {
                    chat.startRequest(AppText.get(R.string.eng_escribe_alias_completo_su))
                } else {
                    // Non-null exactly when HandleValidator rejects the alias, so an invalid alias
                    // ends with the same message as an empty one.
                    val aliasError = if (aliasLocal.isEmpty() || HandleValidator.isValidHandle(aliasLocal)) null
                        else Localizer.lookup("sh_escribe_alias_completo_su", arrayOf())
                    if (aliasError != null) {
                        chat.startRequest(AppText.get(R.string.eng_escribe_alias_completo_su))
                    } else if (ApiUtils.sanitizeText(departmento, 40, true) == null) {
                        chat.startRequest(AppText.get(R.string.org_departamento_invalido))
                    } else if (!chat.isGroupFresh()) {
                        chat.startRequest(AppText.get(R.string.eng_sin_conexion))
                    } else {
                        val accesoPerfil2 = chat.session!!
                        val remote = RemoteApi(accesoPerfil2.deviceStore.guardedSession::open, 2, 0.toByte())
                        val baseUrl = chat.baseUrl
                        // Resolve the alias to an account id through the directory.
                        val resolved = if (!HandleValidator.isValidHandle(aliasLocal)) {
                            Rejected2(ErrorCode.INVALID)
                        } else {
                            // The 256 passed here equals the body-size cap checked below.
                            val reply = remote.send(256, baseUrl, "GET", "/v1/directory/handles/$aliasLocal", null)
                            if (reply == null) {
                                Rejected2(ErrorCode.INVALID)
                            } else if (reply.status != 200) {
                                // The status and headers are classified by ErrorParser. A
                                // NOT_FOUND result later picks the not-found message, and any
                                // other code picks the generic lookup-failed one.
                                Rejected2(ErrorParser.classifyResponse(reply.status, reply.contentType, reply.cacheControl, reply.contentEncoding, reply.body))
                            } else if (reply.body.size <= 256 && reply.contentType == "application/json"
                                && reply.cacheControl == "no-store"
                                && reply.contentEncoding.isNullOrEmpty()) {
                                // The whole body must be exactly {"account_id":"<32 lowercase hex
                                // digits>"}, with at most one trailing newline. Extra spaces,
                                // other fields or uppercase hex all give INVALID.
                                val match = Regex("\\{\"account_id\":\"([0-9a-f]{32})\"\\}\\n?")
                                    .matchEntire(String(reply.body, qa.a_2.b))
                                if (match == null) Rejected2(ErrorCode.INVALID) else Found(match.groupValues[1])
                            } else {
                                Rejected2(ErrorCode.INVALID)
                            }
                        }
                        when (resolved) {
                            is Found -> {
                                // If the alias resolves to the caller's own account, a message is
                                // shown and no invitation is sent.
                                if (resolved.accountId == accesoPerfil2.deviceStore.store) {
                                    chat.startRequest(AppText.get(R.string.eng_ese_eres))
                                } else {
                                    val invites = RemoteApi(accesoPerfil2.deviceStore.guardedSession::open, 9, 0.toByte())
                                    val account = resolved.accountId
                                    val department = ApiUtils.sanitizeText(departmento, 40, true)
                                    // Both ids pass ObjectIdValidator before they are put into the
                                    // path and the JSON, and the department is inserted through
                                    // quoteJson. If any check fails, no request is made.
                                    val result = if (ObjectIdValidator.isValid(org) && ObjectIdValidator.isValid(account) && department != null) {
                                        val role = if (admin) "admin" else "member"
                                        invites.sendRaw(chat.baseUrl, "POST", "/v1/orgs/$org/invitations",
                                            "{\"account_id\":\"$account\",\"role\":\"$role\",\"department\":${quoteJson(department)}}\n")
                                    } else {
                                        ErrorCode.INVALID
                                    }
                                    when (result) {
                                        // Only ACKNOWLEDGED counts as success and sets addedOk.
                                        // Every other code goes to showErrorMessage, with
                                        // org_ya_miembro as its fallback resource.
                                        ErrorCode.ACKNOWLEDGED -> {
                                            addedOk.element = true
                                            chat.startRequest(AppText.get(R.string.org_invitada))
                                        }
                                        else -> chat.showErrorMessage(result, R.string.org_ya_miembro)
                                    }
                                }
                            }
                            is Rejected2 -> {
                                val resId = if (resolved.value == ErrorCode.NOT_FOUND) R.string.eng_no_encontramos_ese_alias
                                    else R.string.eng_no_pudo_buscar_intentalo
                                chat.startRequest(AppText.get(resId))
                            }
                        }
                    }
                }
                // Runs after every branch above that completes without throwing, so onConfirm
                // always learns through addedOk whether the invitation went through.
                chat.publishStateTimed()
                chat.uiHandler.post(ActionRunnable(12, onConfirm, addedOk))
            }
            1 -> {
                val lookup = first as String
                val plainText = second as ArrayList<GroupMember>
                val onDone = third as AttachmentUpload
                val isGif = flag
                val onTrack = fourth as Function1<Any?, Unit>
                val fixed = Ref.BooleanRef()
                try {
                    val material = onDone.fetch
                    val accesoPerfil2 = chat.contactSource
                    val point = chat.findGroupHandle(lookup)
                    // A child account with no allowed guardian among guardianIds2 is stopped
                    // before anything is encrypted or sent.
                    if (chat.role == "child" && chat.filterAllowed(chat.guardianIds2).isEmpty()) {
                        chat.startRequest(AppText.get(R.string.eng_kid_sin_tutor_confirmado))
                    } else if (material == null || onDone.plain == null || accesoPerfil2 == null || point == null) {
                        // When a needed piece is missing, errorText is shown only if present.
                        // Otherwise the action ends silently with fixed still false.
                        onDone.errorText?.let { chat.startRequest(it) }
                    } else {
                        // An encryption failure becomes a null envelope, which the next line
                        // counts as a failed delivery.
                        val envelopeBytes = try {
                            point.payload.encryptApplicationMessage(material.header.toBytes())
                        } catch (e: Exception) {
                            null
                        }
                        // The && short-circuits, so deliverToMembers is not called without an
                        // envelope. saveState runs either way.
                        val pointsSaved = envelopeBytes != null && chat.deliverToMembers(envelopeBytes, plainText, true)
                        chat.saveState()
                        if (!pointsSaved) {
                            chat.startRequest(AppText.get(R.string.eng_no_pudo_avisar_x, point.source))
                        } else {
                            // The optional extra is encrypted together with the attachment's
                            // objectId and delivered after the main header, with false as the
                            // third argument. Any failure here is ignored and does not affect
                            // fixed.
                            onDone.extra?.let {
                                try {
                                    val thumbEnvelope = point.payload.encryptApplicationMessage(StoredObject(it, material.header.objectId).toBytes())
                                    chat.deliverToMembers(thumbEnvelope, plainText, false)
                                    chat.saveState()
                                } catch (e: Exception) {
                                    // best-effort
                                }
                            }
                            // A storage failure only shows a message. The header is still sent and
                            // fixed is still set.
                            try {
                                (accesoPerfil2.source as SealedStore).write(onDone.plain, StoredObject.attachmentKey(material.header.objectId))
                            } catch (e: Exception) {
                                chat.startRequest(
                                    if (e is SyncException) AppText.get(R.string.eng_no_hay_espacio_mas)
                                    else AppText.get(R.string.eng_no_pudo_guardar_archivo_2)
                                )
                            }
                            chat.sendEncrypted(lookup, chat.session?.account ?: "", material.header, true)
                            // Only when isGif is set and notifications are blocked for this
                            // conversation does ChatTask4 run in the background with the plain
                            // data and header fields. A missing name or mime becomes an empty
                            // string, and a missing context becomes FILE.
                            if (isGif && chat.isNotificationBlocked(lookup)) {
                                chat.runInBackground(ChatTask4(chat, onDone.plain, material.header.name.orEmpty(), material.header.mime.orEmpty(), material.header.context ?: AttachmentContext.FILE))
                            }
                            fixed.element = true
                        }
                    }
                } catch (t: Throwable) {
                    // Only the exception's class name is logged. fixed stays false, so onTrack is
                    // told the send failed.
                    CallDebugLog.logTrace("adjunto: fallo al enviar (${t.javaClass.simpleName})")
                    chat.startRequest("No se pudo enviar el archivo. Int\u00e9ntalo de nuevo.")
                }
                // These resets run on every path, including after a caught Throwable, before state
                // is published and onTrack receives fixed.
                chat.hasSession = false
                chat.counter = -1
                chat.publishStateTimed()
                chat.uiHandler.post(ActionRunnable(12, onTrack, fixed))
            }
            2 -> {
                val user = third as AccountSession
                val query = first as String
                // A missing offset becomes "", which means the first page.
                val offset = (second as String?).orEmpty()
                val isSticker = flag
                val onLoad = fourth as GifSearchCallback
                val remote = RemoteApi(user.deviceStore.guardedSession::open, 6)
                val baseUrl = chat.baseUrl
                val trimmed = query.trim()
                // The search text must fit in 64 bytes and hold no control characters.
                val searchText = if (trimmed.toByteArray(qa.a_2.a).size <= 64 && trimmed.none { it < ' ' || it == '\u007f' }) trimmed else null
                // The offset must be empty or a number from 1 to 999 with no leading zero: "20"
                // passes, but "020", "0" and "1000" give a null body. A null body fails as INVALID
                // without a request.
                val body = if (searchText != null && (offset.isEmpty() || Regex("[1-9][0-9]{0,2}").matches(offset))) {
                    // Only quote and backslash need escaping, because control characters were
                    // already rejected. For example, a"b becomes a\"b.
                    val escaped = StringBuilder()
                    for (c in searchText) {
                        when (c) {
                            '"' -> escaped.append("\\\"")
                            '\\' -> escaped.append("\\\\")
                            else -> escaped.append(c)
                        }
                    }
                    val kindName = if (isSticker) "sticker" else "gif"
                    "{\"q\":\"$escaped\",\"pos\":\"$offset\",\"kind\":\"$kindName\"}\n".toByteArray(qa.a_2.a)
                } else {
                    null
                }
                // The labeled run block lets each check return its failure early while still
                // reaching the post below.
                val result: MediaResult = run search@{
                    if (body == null) return@search Failed(ErrorCode.INVALID)
                    // A null reply means no response was obtained and maps to UNAVAILABLE, unlike
                    // the INVALID used for bad input or bad replies.
                    val reply = remote.send(131072, baseUrl, "POST", "/v1/gif/search", body)
                        ?: return@search Failed(ErrorCode.UNAVAILABLE)
                    // A 404 produces IdleCallState.INSTANCE rather than a Failed result.
                    if (reply.status == 404) return@search IdleCallState.INSTANCE
                    if (reply.status != 200) {
                        return@search Failed(ErrorParser.classifyResponse(reply.status, reply.contentType, reply.cacheControl, reply.contentEncoding, reply.body))
                    }
                    val payload = reply.body
                    // Only a bounded, uncached, plain-ASCII JSON reply is accepted.
                    if (payload.size > 131072 || reply.contentType != "application/json" || reply.cacheControl != "no-store"
                        || !reply.contentEncoding.isNullOrEmpty() || payload.any { it < 0 }) {
                        return@search Failed(ErrorCode.INVALID)
                    }
                    // Group 1 of this match holds the comma-separated item list, and group 2
                    // becomes the second value of the Page.
                    val page = MediaPatterns.itemsPattern.c(String(payload, qa.a_2.b))
                        ?: return@search Failed(ErrorCode.INVALID)
                    val items = ArrayList<PreviewItem>()
                    val entries = page.groupValues[1]
                    var pos = 0
                    // Items are comma-separated and must follow each other without gaps.
                    while (pos < entries.length) {
                        val item = MediaPatterns.previewPattern.b(pos, entries)
                            ?: return@search Failed(ErrorCode.INVALID)
                        // Groups 3 and 4 are parsed as integers and groups 1 and 2 are kept as
                        // text, in that order, in the PreviewItem.
                        items.add(PreviewItem(item.groupValues[3].toInt(), item.groupValues[4].toInt(), item.groupValues[1], item.groupValues[2]))
                        // For example, an item covering indexes 0 to 9 sets pos to 10. If
                        // entries[10] is ',', the next item starts at 11. Any other character
                        // there fails the whole search.
                        val end = item.range.last
                        pos = end + 1
                        if (pos < entries.length) {
                            if (entries[pos] != ',') return@search Failed(ErrorCode.INVALID)
                            pos = end + 2
                        }
                    }
                    // The count is checked only after all items are parsed, so a reply with 49
                    // valid items is still rejected.
                    if (items.size > 48) return@search Failed(ErrorCode.INVALID)
                    SearchLoaded(Page(items, page.groupValues[2]))
                }
                // Failures, the 404 case and a loaded page all reach onLoad the same way, through
                // ActionRunnable kind 13.
                chat.uiHandler.post(ActionRunnable(13, onLoad, result))
            }
            3 -> {
                val forSticker = flag
                val onBusy = first as MutableState<Boolean>
                val onExec = second as () -> Any?
                val params = third as MutableState<*>
                val files = fourth as MutableState<*>
                // The busy flag is set before the task is submitted, and onBusy is passed to the
                // LoadingResetCallback that both tasks receive.
                onBusy.value = true
                val callback = LoadingResetCallback(onExec, onBusy, 3)
                // params.value must be a String and files.value a Set<String>, or the casts throw.
                // flag picks DeferredAction or ChatActionTask (with 7). Both receive the set
                // converted to a list.
                if (forSticker) {
                    chat.submitTask(1, DeferredAction(chat, params.value as String, (files.value as Set<String>).toList(), callback))
                } else {
                    chat.submitTask(1, ChatActionTask(chat, params.value as String, (files.value as Set<String>).toList(), callback, 7))
                }
            }
            else -> {
                val a = flag
                val b = first as AttachmentDescriptor
                val c = second as Context
                val d = third as MutableState<Boolean>
                val e = fourth as MutableState<Boolean>
                // When flag is set, the attachment is opened with both states. Otherwise only e is
                // set to true.
                if (a) {
                    CallComposables.openAttachment(b, c, chat, d, e)
                } else {
                    e.value = true
                }
            }
        }
        return Unit
    }
}
