/*
 * Encodes and decodes the binary form of a conference invite. The layout is a four-byte magic,
 * version byte 1, the host's kind, a video flag, then the conference id packed as two hex digits
 * per byte. decode accepts only the exact length toBytes produces for a 16-byte id and rebuilds
 * the id as lowercase hex, which the constructor's check then applies to.
 */
package app.call

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

class ConferenceInvite(
    val host: HostState,
    val confId: String,
    val videoEnabled: Boolean,
) {
    init {
        require(ObjectIdValidator.matches(confId)) { "invalid conference id" }
    }

    fun toBytes(): ByteArray = ByteArrayOutputStream().let { raw ->
        DataOutputStream(raw).use { out ->
            out.write(MAGIC)
            out.writeByte(1)
            out.writeByte(host.kind)
            out.writeByte(if (videoEnabled) 1 else 0)
            // Each hex pair becomes one byte, so "ff" gives 255 and is stored as -1.
            confId.chunked(2)
                .map { it.toInt(16).toByte() }
                .also { out.write(it.toByteArray()) }
        }
        raw.toByteArray()
    }

    override fun equals(other: Any?): Boolean =
        other is ConferenceInvite && other.host === host && other.confId == confId && other.videoEnabled == videoEnabled

    override fun hashCode(): Int = (host.kind * 31 + confId.hashCode()) * 31 + (if (videoEnabled) 1 else 0)

    companion object {
        val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'C'.code.toByte(), 'F'.code.toByte())

        /** The signal [toBytes] wrote, or null for other bytes. */
        fun decode(bytes: ByteArray): ConferenceInvite? {
            // 23 bytes: 4 magic bytes, 3 header bytes and 16 id bytes.
            if (bytes.size != MAGIC.size + 19 || !bytes.copyOf(MAGIC.size).contentEquals(MAGIC) || bytes[4].toInt() != 1 || bytes[6].toInt() !in 0..1) return null
            val host = HostState.entries.firstOrNull { it.kind == bytes[5].toInt() } ?: return null
            return ConferenceInvite(host, bytes.copyOfRange(7, bytes.size).joinToString("") { "%02x".format(it) }, bytes[6].toInt() == 1)
        }
    }
}
