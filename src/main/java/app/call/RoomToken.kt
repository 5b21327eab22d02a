package app.call

class RoomToken(val room: String, val flag: Boolean) {
    companion object {
        val MAGIC = "COSF".toByteArray(Charsets.UTF_8)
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
