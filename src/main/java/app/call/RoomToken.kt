package app.call

class RoomToken(val room: String, val flag: Boolean) {
    companion object {
        val MAGIC = "COSF".toByteArray(Charsets.UTF_8)

        /** The token [encode] wrote, or null for other bytes. */
        fun decode(bytes: ByteArray): RoomToken? {
            if (bytes.size != MAGIC.size + 18 || !bytes.copyOf(MAGIC.size).contentEquals(MAGIC) || bytes[4].toInt() != 1 || bytes[5].toInt() !in 0..1) return null
            return RoomToken(bytes.copyOfRange(6, bytes.size).joinToString("") { "%02x".format(it) }, bytes[5].toInt() == 1)
        }
    }

    init {
        require(ObjectIdValidator.matches(room)) { "invalid room id" }
    }

    /** The magic, version 1, the flag byte, then each hex pair of the room id as one byte. */
    internal fun encode(): ByteArray {
        val header = MAGIC + byteArrayOf(1, (if (flag) 1 else 0).toByte())
        return header + room.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    override fun equals(other: Any?): Boolean =
        other is RoomToken && other.room == room && other.flag == flag

    override fun hashCode(): Int = room.hashCode() * 31 + if (flag) 1 else 0
}
