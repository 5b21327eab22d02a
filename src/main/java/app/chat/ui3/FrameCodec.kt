/*
 * Checks byte arrays for the MAGIC prefix and turns a matching frame into text by joining its
 * payload bytes through ResourceDecodeFunction(20). A wrong size, prefix or type byte gives null.
 */
package app.chat.ui3

import app.util.Helpers
import java.util.regex.Pattern

object FrameCodec {
    val MAGIC = byteArrayOf(67, 79, 75, 71)
    private val UUID_PATTERN = Pattern.compile("[0-9a-f]{32}")

    // A frame is MAGIC, a type byte of 1 and a 16-byte payload.
    fun decodePayload(bytes: ByteArray): String? {
        // 4 prefix bytes plus 1 type byte plus 16 payload bytes make 21, so any other size fails
        // before the prefix is read.
        if (bytes.size != 21 || !hasMagic(bytes)) return null
        if (bytes[MAGIC.size].toInt() != 1) return null
        return bytes.copyOfRange(MAGIC.size + 1, bytes.size)
            .joinToString("", transform = ResourceDecodeFunction(20) as (Byte) -> CharSequence)
    }

    fun hasMagic(bytes: ByteArray): Boolean =
        bytes.size >= MAGIC.size && Helpers.checkBytesEqual(
            bytes,
            MAGIC.size,
            "copyOf(...)",
            MAGIC
        )
}
