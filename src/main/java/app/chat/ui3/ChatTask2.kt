/*
 * Runs one of several chat-session jobs as a no-argument function, chosen by caseId: blocking a
 * user, starting a group or one-to-one call, sending an encrypted typing indicator, answering an
 * organization invitation, routing a call request, or reading a picked attachment. The secondary
 * constructors either pass caseId through or fix it to 2 or 4. Each branch reads its inputs by
 * casting value and enabled, and does its work through ChatSessionManager. The call branches post
 * their follow-up tasks to chat.mainHandler, and the routing branch queues further ChatTask2
 * instances. Only the attachment branch returns data; the others return Unit.
 */
package app.chat.ui3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.call.ConnectionOpener
import app.call.DeviceStore
import app.call.ErrorCode
import app.call.ErrorParser
import app.call.FlagHolder
import app.call.GuardedSession
import app.chat.core.OrgJoinError
import app.call.TimestampedFlag
import app.call.ObjectIdValidator
import app.util.Helpers
import com.lanledor.chat.kids.R
import java.io.ByteArrayOutputStream

/**
 * value is a String key for cases 0 to 5 and a Uri otherwise, and the casts in invoke throw
 * ClassCastException when the type does not fit the case.
 */
internal class ChatTask2(
    private val chat: ChatSessionManager,
    private val value: Comparable<*>,
    private val enabled: Boolean,
    private val caseId: Int
) : () -> Any? {

    /**
     * Keeps the given caseId; case 5 uses this form to queue case 1.
     */
    constructor(key: String, chat: ChatSessionManager, enabled: Boolean, caseId: Int) :
        this(chat, key, enabled, caseId)

    /**
     * Fixes caseId to 2, the one-to-one call branch; case 5 uses this form for keys that are not
     * group keys.
     */
    constructor(key: String, enabled: Boolean, chat: ChatSessionManager) :
        this(chat, key, enabled, 2)

    /**
     * Fixes caseId to 4 and stores orgId as value, so enabled chooses between accepting and
     * declining the invitation.
     */
    constructor(chat: ChatSessionManager, enabled: Boolean, orgId: String) :
        this(chat, orgId, enabled, 4)

    /**
     * Any caseId outside 0 to 5 falls through to the attachment branch, whose result is the Triple
     * from readOption or null.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 ->
                run {
                    val key = value as String
                    val blocked = enabled
                    // When setBlockedUser fails, the failure text is shown whatever blocked was,
                    // and publishStateTimed runs in both cases.
                    chat.startRequest(
                        if (chat.setBlockedUser(key, blocked)) {
                            if (blocked) AppText.getString(R.string.eng_usuario_bloqueado) else AppText.getString(
                                R.string.eng_usuario_desbloqueado
                            )
                        } else {
                            AppText.getString(R.string.eng_no_pudo_completar_accion)
                        }
                    )
                    chat.publishStateTimed()
                    Unit
                }

            1 ->
                // Llamada de grupo: solo para claves "g:" con id de grupo válido.
                run {
                    val peerId = value as String
                    val isVideo = enabled
                    // A "g:" key whose remainder fails isValidInput does nothing and shows no
                    // message.
                    if (peerId.startsWith("g:") && Helpers.isValidInput(peerId.removePrefix("g:"))) {
                        chat.fetchKeyPackages(peerId)
                        val handler = chat.mainHandler
                        val entry = chat.findGroupHandle(peerId)
                        if (entry == null) {
                            // Without a group handle no call is started; ChatTask3 with code 4 is
                            // posted instead.
                            handler.post(ChatTask3(4, chat))
                        } else {
                            val groupName = chat.groups()[peerId.removePrefix("g:")]?.orgId
                            val accounts = chat.getGroupMembers(entry.handle).map { it.account }
                            // Participantes distintos más uno mismo.
                            val participants = accounts.toSet().size + 1
                            SfuSettings.loadSfuSmallRooms(chat.context)
                            if (groupName != null) {
                                val forced = SfuSettings.sfuSmallRooms.value
                                // Since && binds tighter than ||, 7 or more participants always
                                // take CallJoinTask with the group name, and so does a room of 2
                                // or more when sfuSmallRooms is on. Example: members a, a, b give
                                // 3, which takes the direct path when the setting is off.
                                if (participants > 6 || forced && participants >= 2) {
                                    handler.post(CallJoinTask(chat, peerId, groupName, isVideo))
                                    // Returns from invoke itself, not only from run, so the direct
                                    // path below is skipped.
                                    return Unit
                                }
                            }
                            val groupCallState = chat.callSignaler
                            val client = chat.fetchTurnCredentials(groupCallState::showMessage)
                            // When fetchTurnCredentials returns null, nothing is posted.
                            if (client != null) {
                                handler.post(CallJoinTask(chat, peerId, isVideo, client))
                            }
                        }
                    }
                    Unit
                }

            2 ->
                run {
                    val peerId = value as String
                    val isVideo = enabled
                    // Keys that fail ObjectIdValidator are ignored without any message.
                    if (ObjectIdValidator.isValid(peerId)) {
                        if (isVideo) {
                            // Key packages are fetched only for video calls.
                            chat.fetchKeyPackages(peerId)
                        }
                        val entry = chat.findGroupHandle(peerId)
                        val handler = chat.mainHandler
                        val device = if (entry != null) {
                            // The device comes from the first group member whose account equals
                            // peerId. The call needs both the handle and that device.
                            chat.getGroupMembers(entry.handle).firstOrNull { it.account == peerId }?.device
                        } else {
                            null
                        }
                        if (entry != null && device != null) {
                            val callState = chat.callManager
                            val client = chat.fetchTurnCredentials(callState::setStatusText)
                            if (client != null) {
                                // The "call" session is marked active only once credentials were
                                // obtained, and before CallStartTask is posted.
                                chat.setSessionActive("call", true)
                                handler.post(CallStartTask(chat, peerId, device, isVideo, client, entry))
                            }
                        } else {
                            // A missing handle or device posts LocaleTask with code 2 instead of
                            // starting a call.
                            handler.post(LocaleTask(chat, peerId, 2))
                        }
                    }
                    Unit
                }

            4 -> {
                val chat = chat
                val enabled = enabled
                val orgId = value as String
                // When isGroupFresh is false, no request is made and syncOrgs is not called; only
                // the no-connection text is sent.
                if (!chat.isGroupFresh()) {
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_sin_conexion, chat)
                } else {
                    // The !! requires a session whenever isGroupFresh is true; otherwise it throws
                    // NullPointerException.
                    val f32 = chat.session!!
                    val http = f32.deviceStore.guardedSession
                    val opener = ConnectionOpener(http::open, 9, 0.toByte())
                    if (enabled) {
                        val baseUrl = chat.baseUrl
                        // Pairs the ErrorCode with an optional OrgJoinError marker. A non-null
                        // marker selects a specific message below instead of the status.
                        val error: Pair<ErrorCode, OrgJoinError?> =
                            if (!ObjectIdValidator.isValid(orgId)) {
                                // An invalid orgId is reported as INVALID without any request
                                // being sent.
                                ErrorCode.INVALID to null
                            } else {
                                var marker: OrgJoinError? = null
                                val resp = opener.request(
                                    256,
                                    baseUrl,
                                    "POST",
                                    "/v1/orgs/$orgId/accept",
                                    null
                                )
                                if (resp == null) {
                                    // A null response, which has no status to classify, is also
                                    // reported as INVALID.
                                    ErrorCode.INVALID to null
                                } else {
                                    // El cuerpo JSON distingue el rechazo por otra empresa
                                    // o por cuenta de chat; ambos cuentan como FORBIDDEN.
                                    if (resp.contentType == "application/json") {
                                        // After trailing newlines are trimmed, the body must equal
                                        // the expected JSON text exactly. Extra whitespace or
                                        // fields fall back to classifyResponse.
                                        val t = String(resp.body, Charsets.UTF_8).trimEnd('\n')
                                        // Status and body must both match. For example, a 409 with
                                        // the chat_account body gets no marker.
                                        if (resp.code == 409 && t == "{\"error\":\"other_company\"}") {
                                            marker = OrgJoinError.OTHER_COMPANY
                                        } else if (resp.code == 403 && t == "{\"error\":\"chat_account\"}") {
                                            marker = OrgJoinError.CHAT_ACCOUNT
                                        }
                                    }
                                    val status =
                                        if (marker != null) ErrorCode.FORBIDDEN
                                        else ErrorParser.classifyResponse(
                                            resp.code,
                                            resp.contentType,
                                            resp.reason,
                                            resp.detail,
                                            resp.body
                                        )
                                    status to marker
                                }
                            }
                        // With no marker, ACKNOWLEDGED counts as success and any other status is
                        // shown through showErrorMessage.
                        when (error.second) {
                            null -> {
                                val status = error.first
                                if (status != ErrorCode.ACKNOWLEDGED) {
                                    chat.showErrorMessage(status, R.string.org_no_pudo)
                                }
                            }

                            OrgJoinError.OTHER_COMPANY ->
                                Helpers.sendArray(arrayOf<Any>(), 0, R.string.org131_otra_empresa, chat)

                            OrgJoinError.CHAT_ACCOUNT ->
                                Helpers.sendArray(arrayOf<Any>(), 0, R.string.org131_cuenta_chat, chat)
                        }
                    } else {
                        // Declining skips the orgId validation and reports any status other than
                        // ACKNOWLEDGED in the same way as accepting.
                        val status = opener.send(chat.baseUrl, "POST", "/v1/orgs/$orgId/decline", orgId)
                        if (status != ErrorCode.ACKNOWLEDGED) {
                            chat.showErrorMessage(status, R.string.org_no_pudo)
                        }
                    }
                    // Se refresca tras aceptar o rechazar, haya fallado o no.
                    chat.syncOrgs()
                    chat.publishStateTimed()
                }
                Unit
            }

            3 ->
                // Indicador de escritura cifrado para chats individuales visibles.
                run {
                    val showVideo = enabled
                    val peerId = value as String
                    // The preference is reloaded on each call; when it is off, nothing is tracked
                    // or sent.
                    TypingIndicatorPrefs.loadTypingIndicator(chat.context)
                    if (TypingIndicatorPrefs.typingIndicator.value) {
                        // Group keys get no typing indicator and leave invoke at once.
                        if (peerId.startsWith("g:") && Helpers.isValidInput(peerId.removePrefix("g:"))) {
                            return Unit
                        }
                        if (chat.session != null) {
                            val fe = chat.groupState.findPeer(peerId)
                            // A peer is sent to only if groupState knows it, it is not blocked,
                            // and its id is in allowedIds.
                            if (fe != null && !fe.blocked && peerId in chat.allowedIds) {
                                val pd = chat.pendingDeliveries
                                    .getOrPut(peerId) { TimestampedFlag().apply { timestamp = -4611686018427387904L } }
                                val now = System.currentTimeMillis()
                                // Activo se reenvía como mucho cada 6 s; inactivo solo al cambiar.
                                val tyUpdate: Boolean? = when {
                                    // Example: after an active update sent at now 10000, another
                                    // at 14000 is skipped because 4000 < 6000, while one at 16500
                                    // is sent and stores 16500.
                                    showVideo && (!pd.active || now - pd.timestamp >= 6_000L) -> {
                                        pd.active = true
                                        // pd is updated before encryption and sending, so the 6 s
                                        // window starts even if nothing goes out below.
                                        pd.timestamp = now
                                        true
                                    }
                                    // A repeated inactive update yields null, so nothing is sent.
                                    !showVideo && pd.active -> {
                                        pd.active = false
                                        pd.timestamp = now
                                        false
                                    }
                                    else -> null
                                }
                                if (tyUpdate != null) {
                                    val byte = if (tyUpdate) 1 else 0
                                    val sessionPair = chat.findGroupHandle(peerId)
                                    if (sessionPair != null) {
                                        val handle = sessionPair.handle
                                        // Only members whose account equals peerId are sent to,
                                        // one attemptSend per device entry.
                                        val live = chat.getGroupMembers(handle).filter {
                                            it.account == peerId
                                        }
                                        if (live.isNotEmpty()) {
                                            val data = try {
                                                // The plaintext is FlagHolder.signature followed by
                                                // 0x01 and the state byte, which is 1 for active and
                                                // 0 for inactive.
                                                handle.encryptApplicationMessage(
                                                    FlagHolder.signature +
                                                        byteArrayOf(0x01, byte.toByte())
                                                )
                                            } catch (e: Exception) {
                                                // An encryption error drops this update and returns
                                                // from invoke.
                                                return Unit
                                            }
                                            // State is saved after encryption and before any
                                            // attemptSend.
                                            chat.saveState()
                                            for (d in live) {
                                                chat.attemptSend(data, d.account, d.device)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Unit
                }

            5 -> {
                val availability = value as String
                val isVideo = enabled
                // Valid group keys are queued as case 1 with enqueue argument 1; all other keys
                // are queued as case 2 with argument 0. isVideo passes through unchanged.
                if (availability.startsWith("g:") && Helpers.isValidInput(availability.removePrefix("g:"))) {
                    chat.enqueue(
                        1,
                        ChatTask2(availability, chat, isVideo, 1)
                    )
                } else {
                    chat.enqueue(
                        0,
                        ChatTask2(availability, isVideo, chat)
                    )
                }
                Unit
            }
            else -> {
                val chat = chat
                val requestedAvailability = value as Uri
                val includeAudio = enabled
                val context = chat.context
                // When the provider gives no display name, or the query fails, the name "archivo"
                // is used.
                val originalName = requestedAvailability.readDisplayName(context) ?: "archivo"
                val tipo = context.contentResolver.getType(requestedAvailability)
                    ?: "application/octet-stream"
                // Diagnóstico: solo tipo, extensión acotada, esquema y origen; sin nombre ni URI.
                val ext = originalName.substringAfterLast('.', "").lowercase().take(8)
                val authority = requestedAvailability.authority
                val packageName = context.packageName
                // The package name itself, or any authority prefixed by it and a dot, counts as
                // own. "media" and com.android. prefixes count as system.
                val origen = when {
                    authority == null -> "ninguno"
                    authority == packageName
                            || authority.startsWith("$packageName.") -> "propia"

                    authority == "media"
                            || authority.startsWith("com.android.") -> "sistema"

                    else -> "otra app"
                }
                CallDebugLog.log(
                    "adjunto: elegido tipo=$tipo ext=$ext esquema=${requestedAvailability.scheme} origen=$origen"
                )
                // Null when the file cannot be opened, the provider gives no content, or the size
                // cap is passed.
                var attachment = readOption(context, requestedAvailability, originalName, tipo)
                if (attachment != null) {
                    val mime = attachment.third
                    // Imágenes (salvo GIF) se reemplazan por un JPEG reducido si ocupa menos.
                    if (!includeAudio && mime.startsWith("image/") && mime != "image/gif") {
                        val scaled = downscaleImage(context, requestedAvailability)
                        if (scaled != null) {
                            val bytes = scaled.bytes
                            // The JPEG is used only when strictly smaller; a null from
                            // downscaleImage also keeps the original.
                            if (bytes.size < attachment.first.size) {
                                var base = attachment.second
                                val dot = base.lastIndexOf('.')
                                if (dot != -1) {
                                    base = base.substring(0, dot)
                                }
                                // Example: "holiday.png" becomes "holiday.jpg", and ".png" has a
                                // blank base so it becomes "foto.jpg". The base is cut to 56
                                // characters, so the name is at most 60.
                                val jpegName = (if (base.isBlank()) "foto" else base).take(56) + ".jpg"
                                attachment = Triple(bytes, jpegName, "image/jpeg")
                            }
                        }
                    }
                }
                if (attachment == null) {
                    // Any null attachment shows the size-limit message with 16 as its one
                    // argument, even when the cause was an open failure.
                    Helpers.sendArray(
                        arrayOf<Any>(16L),
                        1,
                        R.string.eng_archivo_pesa_mas_x,
                        chat
                    )
                }
                attachment
            }
        }
    }

    /** Nombre del documento, o null si el proveedor no lo expone. */
    private fun Uri.readDisplayName(context: Context): String? =
        try {
            // Queries only the display-name column and reads the first row; no row gives null, and
            // use closes the cursor.
            context.contentResolver.query(
                this,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        } catch (e: Exception) {
            // Any exception from the query gives null, and the caller then falls back to the
            // default name.
            null
        }

    /** Lee el URI por bloques con un tope de 16 MiB. Devuelve (bytes, nombre, MIME)
     *  o null si no se puede abrir, el proveedor no da contenido o se supera el tope. */
    private fun readOption(
        context: Context, uri: Uri, name: String, mime: String,
    ): Triple<ByteArray, String, String>? {
        val stream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            CallDebugLog.log("adjunto: no se pudo abrir (" + e.javaClass.simpleName + ")")
            // Open failures are logged by exception class name only.
            return null
        }
        if (stream == null) {
            CallDebugLog.log("adjunto: el proveedor no devolvió contenido")
            return null
        }
        // use closes the stream on every path, including the break at the cap and exceptions from
        // read.
        return stream.use { input ->
            val out = ByteArrayOutputStream()
            val buf = ByteArray(16 * 1024)
            var result: Triple<ByteArray, String, String>? = null
            while (true) {
                // read returns -1 at end of stream. result is set only there, so a break at the
                // cap leaves it null.
                val n = input.read(buf)
                if (n < 0) {
                    CallDebugLog.log("adjunto: leído ${out.size()} bytes")
                    result = Triple(out.toByteArray(), name, mime)
                    break
                }
                // The check runs before writing, and 16777216 is 16 MiB. A file of exactly 16 MiB
                // is kept, and one more byte gives null without that chunk being written.
                if (out.size() + n > 16777216L) {
                    CallDebugLog.log("adjunto: supera el tope de tamaño")
                    break
                }
                out.write(buf, 0, n)
            }
            result
        }
    }
}
