package app.chat.ui3

import java.security.MessageDigest

/**
 * The recovery key of a backup as the user writes it down: the 32-byte key in base32 (RFC 4648
 * alphabet, no padding: 52 characters), then its 2-byte [checksum] the same way (4 characters).
 */
object RecoveryCode {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun encode(bytes: ByteArray): String {
        val out = StringBuilder((bytes.size * 8 + 4) / 5)
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            buffer = (buffer shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                out.append(ALPHABET[(buffer shr bits) and 31])
            }
        }
        if (bits > 0) out.append(ALPHABET[(buffer shl (5 - bits)) and 31])
        return out.toString()
    }

    /** The [size] bytes that [text] encodes; null when it is not exactly their encoding. */
    fun decode(size: Int, text: String): ByteArray? {
        if (text.length != (size * 8 + 4) / 5) return null
        val out = ByteArray(size)
        var buffer = 0
        var bits = 0
        var n = 0
        for (c in text) {
            val v = ALPHABET.indexOf(c)
            if (v < 0) return null
            buffer = (buffer shl 5) or v
            bits += 5
            if (bits >= 8) {
                bits -= 8
                out[n++] = (buffer shr bits).toByte()
            }
        }
        return if (buffer and ((1 shl bits) - 1) == 0) out else null
    }

    /** The first two bytes of the key's SHA-256, which catch a mistyped key. */
    fun checksum(key: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(key).copyOf(2)
}
