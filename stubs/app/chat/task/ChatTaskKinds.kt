/*
 * Stand-in repeating three app kinds of ChatTask (app/chat/task/ChatTask.kt), which stays out of the
 * build: its kinds 0 to 5 are library internals (the composer's slot writer, lazy list and
 * bring-into-view state, a text link's opening), and its other app kinds wait on classes of other
 * areas. Kind 13 changes this account's alias, once the contacts picked are removed; kind 9 hands the receipt of the order waiting for
 * payment to the shop; kind 17 makes an organization. Each runs on the engine's lane as ChatTask does, with the names that stand.
 */
package app.chat.task

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import app.call.ApiSuccess
import app.call.ApiUtils
import app.call.ErrorCode
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.call.ResponseParser
import app.call.quoteJson
import app.chat.ui3.AppText
import app.chat.ui3.ChatSessionManager
import app.util.Helpers
import com.lanledor.chat.kids.R
import m6.OrderClient
import java.io.ByteArrayOutputStream

class ChatTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 13) {
            // 13: this account's alias becomes [second] (HandleValidator's shape, else "revisa alias"), and
            // each contact is told it. First each contact of [third] is confirmed (true: still a contact) or
            // removed (false), as the alias dialog's other step ("quitar alguien antes") picked them.
            val controller = first as ChatSessionManager
            val rawAlias = second as String
            val changes = third as Map<*, *>
            if (controller.savingAlias) return Unit
            val alias = Helpers.normalizeHandle(rawAlias)
            val digits = "".trim()
            if (alias.isEmpty() || Helpers.validateUsername(alias) != null || Helpers.validateDigits(digits) != null) {
                Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_revisa_alias, controller)
                return Unit
            }
            controller.savingAlias = true
            controller.notifyStateChanged()
            try {
                if (!controller.isGroupFresh()) {
                    controller.showMessage(AppText.getString(R.string.eng_sin_conexion))
                    return Unit
                }
                for (entry in changes.entries) {
                    val contactId = entry.key as String
                    val done = if (entry.value as Boolean) contactId in controller.allowedIds else controller.deleteContact(contactId)
                    if (!done) {
                        controller.showMessage(AppText.getString(R.string.eng_no_pudo_quitar_contacto))
                        return Unit
                    }
                }
                val newAlias = controller.reserveHandle(controller.session!!, alias, digits, false) ?: return Unit
                controller.groupState = controller.groupState.copy(ownHandle = newAlias)
                if (!controller.saveState2()) return Unit
                for (contact in controller.allowedIds) controller.sendProfileUpdate(contact, false)
                controller.showMessage(AppText.getString(R.string.eng_alias_ahora_x_contactos, newAlias))
            } finally {
                controller.savingAlias = false
                controller.notifyStateChanged()
            }
            return Unit
        }
        if (kind == 9) {
            val controller = first as ChatSessionManager
            val uri = second as Uri
            @Suppress("UNCHECKED_CAST")
            val callback = third as (Boolean) -> Unit
            val order = controller.info
            var uploaded = false
            if (order != null) {
                val context = controller.context
                var type = ""
                val media: Pair<ByteArray, String>? = try {
                    val resolvedType = context.contentResolver.getType(uri)
                    if (resolvedType != null) type = resolvedType
                    val data = context.contentResolver.openInputStream(uri)?.use { stream ->
                        val buffer = ByteArrayOutputStream()
                        val chunk = ByteArray(16384)
                        while (true) {
                            val read = stream.read(chunk)
                            if (read < 0) break
                            // files above 40 MiB are rejected
                            if (buffer.size() + read > 41943040) return@use null
                            buffer.write(chunk, 0, read)
                        }
                        buffer.toByteArray()
                    }
                    when {
                        data == null -> null
                        type == "application/pdf" && data.size <= 5242880 -> Pair(data, type)
                        (type == "image/jpeg" || type == "image/png") && data.size <= 5242880 -> Pair(data, type)
                        type.startsWith("image/") -> toJpeg(data)?.let { Pair(it, "image/jpeg") }
                        else -> null
                    }
                } catch (e: Exception) {
                    null
                }
                if (media != null) {
                    val data = media.first
                    val mediaType = media.second
                    val client = OrderClient(24)
                    val number = order.number
                    val token = order.token
                    if (Regex("[0-9]{1,12}").matches(number) && Regex("[0-9a-f]{32,64}").matches(token) && data.size <= 5242880 &&
                        listOf("image/jpeg", "image/png", "application/pdf").contains(mediaType)
                    ) {
                        val response = OrderClient.call(client, "POST", "/api/pedidos/$number/comprobante", data, mediaType, token)
                        uploaded = response != null && response.status == 200
                    }
                }
            }
            if (!uploaded) Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.pc_comprobante_error, controller)
            controller.notifyStateChanged()
            controller.mainHandler.post { callback(uploaded) }
            return Unit
        }
        // 17: a new organization named [first].
        val name = first as String
        val controller = second as ChatSessionManager
        @Suppress("UNCHECKED_CAST")
        val callback = third as (Boolean) -> Unit
        var created = false
        val cleanName = ApiUtils.sanitizeText(name, 60, false)
        if (cleanName == null) {
            Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.org_nombre_invalido, controller)
        } else if (!controller.isGroupFresh()) {
            Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_sin_conexion, controller)
        } else {
            val session = controller.session!!
            val client = RemoteApi(session.transport::open, 9, 0.toByte())
            val body = ("{\"name\":" + quoteJson(cleanName) + "}\n").toByteArray(Charsets.UTF_8)
            val response = client.request(131072, controller.baseUrl, "POST", "/v1/orgs", body)
            val result = if (response == null) null else ProtocolCodec.parseJsonResponse(
                201, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body,
                ResponseParser(18),
            )
            if (result is ApiSuccess<*>) {
                created = true
                controller.showMessage(AppText.getString(R.string.org_creada))
                controller.syncOrgs()
            } else {
                val error = (result as? app.call.ApiFailure)?.error as? ErrorCode
                if (error == ErrorCode.FORBIDDEN) {
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.org_solo_plan, controller)
                } else {
                    controller.showErrorMessage(error, R.string.org131_otra_empresa)
                }
            }
        }
        controller.notifyStateChanged()
        controller.mainHandler.post { callback(created) }
        return Unit
    }

    /** A picture in another format, as JPEG (ChatUtils.toJpeg, which the tree holds no body for). */
    private fun toJpeg(data: ByteArray): ByteArray? = try {
        val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(java.nio.ByteBuffer.wrap(data)))
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
    } catch (e: Exception) {
        null
    }
}
