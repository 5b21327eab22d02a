package app.chat.ui3

import java.nio.ByteBuffer

/**
 * The location messages of the family group: [MAGIC], version 1, then 1 and a fix (time, latitude
 * and longitude in millionths of a degree, accuracy in metres, and until when it is shared), or 2
 * when sharing stops.
 */
object LocationCodec {
    @JvmField
    val MAGIC = byteArrayOf(67, 79, 70, 76)

    /** The minutes a parent can share their location for. */
    @JvmField
    val INTERVALS = listOf(15, 60, 480)

    fun encodeFix(atMillis: Long, latMicro: Int, lonMicro: Int, accuracyM: Int, untilMillis: Long): ByteArray =
        ByteBuffer.allocate(MAGIC.size + 2 + 8 + 4 + 4 + 2 + 8)
            .put(MAGIC).put(1).put(1)
            .putLong(atMillis).putInt(latMicro).putInt(lonMicro)
            .putShort(accuracyM.coerceIn(0, 0xFFFF).toShort()).putLong(untilMillis)
            .array()
}
