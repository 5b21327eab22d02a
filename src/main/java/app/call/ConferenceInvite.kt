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
        private val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'C'.code.toByte(), 'F'.code.toByte())
    }
}
