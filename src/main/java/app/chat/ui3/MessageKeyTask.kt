/*
 * Runs one of two jobs and hands the result to callback on chat.mainHandler. With caseId 0 it
 * sends mediaUrl as a message to groupKey. Any other caseId treats mediaUrl as a room id and
 * derives a 32-byte frame key from the group's handle.
 */
package app.chat.ui3

import app.call.FrameKey
import app.call.ObjectIdValidator
import app.util.Helpers
import com.lanledor.chat.kids.R

internal class MessageKeyTask(
    private val chat: ChatSessionManager,
    private val groupKey: String,
    private val mediaUrl: String,
    private val callback: (Any?) -> Unit,
    private val caseId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val groupKey = groupKey
                val mediaUrl = mediaUrl
                val callback = callback
                val sent = try {
                    // An exception from sendMessage counts as a failed send.
                    chat.sendMessage(groupKey, mediaUrl)
                } catch (e: Exception) {
                    false
                }
                // Clearing the typing flag makes ChatTask2 case 3 send the next active update at
                // once.
                if (sent) chat.pendingDeliveries[groupKey]?.active = false
                if (!sent) Helpers.sendArray(
                    arrayOf<Any>(),
                    0,
                    R.string.eng_no_pudo_enviar_mensaje,
                    chat
                )
                chat.publishStateTimed()
                // The Boolean result reaches the callback only after the state is published.
                chat.mainHandler.post { callback(sent) }
            }
            else -> {
                val groupKey = groupKey
                val roomId = mediaUrl
                val callback = callback
                val session = chat.findGroupHandle(groupKey)?.handle?.let { handle ->
                    try {
                        // Clave de trama SFU exportada del grupo MLS; su índice es la época módulo 16.
                        val epoch = handle.epoch().toLong()
                        // Example: epoch 35 gives key index 3. An invalid room id or a negative
                        // epoch gives null.
                        if (ObjectIdValidator.isValid(roomId) && epoch >= 0L) {
                            val bytes = roomId.toByteArray(Charsets.UTF_8)
                            val secret = handle.exportSecret(
                                "chatoperia sfu frame key v1", bytes, 32u
                            )
                            // Any length other than 32, a missing handle or an exception makes the
                            // callback receive null.
                            if (secret.size == 32) {
                                FrameKey((epoch % 16).toInt(), secret)
                            } else null
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                }
                chat.mainHandler.post { callback(session) }
            }
        }
        return Unit
    }
}
