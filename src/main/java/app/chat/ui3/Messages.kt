package app.chat.ui3

import java.nio.ByteBuffer

/**
 * The emergency messages of the family group: [MAGIC], version 1, then 1 and the alert (its time in
 * seconds, and the sender's position in millionths of a degree with its accuracy in metres when
 * known), or 2 and the time in seconds when it was called off.
 */
object Messages {
    @JvmField
    val MAGIC = byteArrayOf(67, 79, 70, 69)

    fun encodeTimeStamp(alert: FamilyEmergency): ByteArray {
        val lat = alert.latMicro
        val lon = alert.lonMicro
        val withFix = lat != null && lon != null
        val buffer = ByteBuffer.allocate(MAGIC.size + 2 + 8 + if (withFix) 10 else 0)
            .put(MAGIC).put(1).put(1).putLong(alert.atMillis / 1000)
        if (lat != null && lon != null) {
            buffer.putInt(lat).putInt(lon).putShort(alert.accuracyM.coerceIn(0, 0xFFFF).toShort())
        }
        return buffer.array()
    }
}
