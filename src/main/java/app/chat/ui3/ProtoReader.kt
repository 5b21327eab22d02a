package app.chat.ui3

/**
 * Reads an MLS record (RFC 9420 wire format) in order: fixed 16-bit integers and vectors whose
 * length is a variable-length integer. A field that runs past the end, or a reserved length
 * prefix, throws IllegalArgumentException.
 */
class ProtoReader(private val bytes: ByteArray) {
    private var pos = 0

    private fun next(): Int {
        require(pos < bytes.size) { "truncated" }
        return bytes[pos++].toInt() and 0xFF
    }

    fun readU16(): Int = (next() shl 8) or next()

    /** A vector: its length (1, 2 or 4 bytes, chosen by the first byte's top two bits), then its bytes. */
    fun readVector(): ByteArray {
        val first = next()
        var length = first and 0x3F
        val extra = when (first ushr 6) {
            0 -> 0
            1 -> 1
            2 -> 3
            else -> throw IllegalArgumentException("reserved length prefix")
        }
        repeat(extra) { length = (length shl 8) or next() }
        require(length >= 0 && length <= bytes.size - pos) { "truncated" }
        return bytes.copyOfRange(pos, pos + length).also { pos += length }
    }
}
