/*
 * Holds a link's key bytes and code, builds the share address from them, and decrypts guest names
 * with a key derived from the link key. Equality compares the code and the key contents. The hash
 * uses the code alone, which stays consistent because equal links share a code.
 */
package app.chat.ui3

import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import java.security.GeneralSecurityException
import java.util.Base64

class InviteLink(val key: ByteArray, val code: String) {
    /** The meeting id the server knows this link by. */
    val peerId: String get() = code

    /** [code], under the name the meeting's host actions read it by (CallAction2). */
    @JvmField
    val roomId: String = code


    /** Descifra el nombre de un invitado con la clave de chat derivada del enlace. */
    fun decryptGuestName(text: ByteArray): String? = try {
        val k = Hkdf.computeHkdf("HmacSha256", key, ByteArray(0), CHAT_KEY_INFO, 32)
        val plain = AesGcmJce(k).decrypt(text, GUEST_NAME_INFO)
        String(plain, qa.a_2.a).take(64)
    } catch (e: GeneralSecurityException) { null }

    /**
     * The code is split into groups of four joined by hyphens, so "ABCDEFGHIJ" becomes
     * "ABCD-EFGH-IJ". The key goes after '#' as unpadded URL-safe Base64.
     */
    fun toShareUrl(): String =
        "https://talkbox.example/r/${code.chunked(4).joinToString("-")}#${URL_ENCODER.encodeToString(key)}"

    override fun equals(other: Any?) = other is InviteLink && other.code == code && other.key.contentEquals(key)
    override fun hashCode() = code.hashCode()
    /**
     * Only the code is printed; the key bytes never appear in the string.
     */
    override fun toString() = "MeetingLink($code)"

    // Etiquetas de separación de dominio para derivar las claves del enlace.
    companion object {
        val URL_ENCODER: java.util.Base64.Encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        val MEDIA_KEY_INFO: ByteArray = "talkbox meeting media v1".toByteArray(qa.a_2.a)
        val ENTRY_KEY_INFO: ByteArray = "talkbox meeting entry v1".toByteArray(qa.a_2.a)
        val CHAT_KEY_INFO: ByteArray = "talkbox meeting chat v1".toByteArray(qa.a_2.a)
        /** Datos asociados al cifrar el nombre de un invitado. */
        val GUEST_NAME_INFO: ByteArray = "guest name".toByteArray(qa.a_2.a)
        val NOTE_KEY_INFO: ByteArray = "meeting note\u0000".toByteArray(qa.a_2.a)
    }
}
