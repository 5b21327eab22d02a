package app.call

import app.chat.ui3.ObjectApiProvider
import app.util.ValuePair

/**
 * Puts an attachment on the server for its chat's phones, as [ObjectDownloader] fetches it back: a new
 * object (POST /v1/objects, whose answer names its id), the file sealed under that id
 * ([AttachmentCipher]), its ciphertext in chunks (POST /v1/objects/{id}/chunks, in order), then
 * finalize; a chunk the server did not take aborts the object. Gives the manifest, or null.
 */
internal object ObjectUploader {

    // Each chunk stays under the server's largest request (an envelope's 350,000 bytes).
    private const val CHUNK_SIZE = 256 * 1024
    private val OBJECT_ID = Regex("\"id\":\"([0-9a-f]{32})\"")

    @Throws(ValidationException::class)
    fun upload(
        session: ValuePair<String?, ObjectApiProvider>,
        plain: ByteArray,
        context: AttachmentContext?,
        name: String?,
        mime: String?,
    ): FileObjectHeader? {
        val deliveryToken = session.first ?: return null
        // A RemoteApi sends one request: each call asks the provider for a new one.
        val api = session.second
        val created = api().send(256, deliveryToken, "POST", "/v1/objects", null) ?: return null
        if (created.code != 200 && created.code != 201) return null
        val id = OBJECT_ID.find(String(created.body, Charsets.UTF_8))?.groupValues?.get(1) ?: return null
        val (sealed, header) = AttachmentCipher.seal(plain, id, context, name, mime)
        var offset = 0
        while (offset < sealed.size) {
            val end = minOf(offset + CHUNK_SIZE, sealed.size)
            if (api().postBytes(deliveryToken, "/v1/objects/$id/chunks", sealed.copyOfRange(offset, end)) != ErrorCode.ACKNOWLEDGED) {
                api().uploadObject(deliveryToken, id, "abort")
                return null
            }
            offset = end
        }
        return if (api().uploadObject(deliveryToken, id, "finalize") == ErrorCode.ACKNOWLEDGED) header else null
    }
}
