/*
 * Parses two binary record formats, each recognized by a 4-byte magic followed by a version byte,
 * and returns null instead of throwing on malformed input. It also holds color helpers that blend
 * a background toward black and toward white and measure how a thumbnail color contrasts with both
 * blends.
 */
package app.chat.ui3

import app.call.MessageCodec
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

object RecordCodec {
    @JvmStatic
    fun parseV1(bytes: ByteArray): ConversationEnvelope? {
        if (bytes.size > 16998 || !hasHeaderV1(bytes)) return null
        return try {
            val input = DataInputStream(ByteArrayInputStream(bytes))
            input.skipBytes(4)
            if (input.readUnsignedByte() != 1) return null
            val flags = input.readUnsignedByte()
            // Any flag bit other than bit 0 rejects the record; bit 0 becomes the boolean passed
            // to ConversationEnvelope.
            if ((flags and 1.inv()) != 0) return null
            // After the version and flags come a name length byte and the name, an alias length
            // byte and the alias, a fixed 32-byte conversationId, and then all remaining bytes as
            // the opening message.
            val creatorDisplayName = ByteArray(input.readUnsignedByte()).also(input::readFully).toString(qa.a_2.b)
            val creatorAliasBytes = ByteArray(input.readUnsignedByte()).also(input::readFully)
            // Strict decoding: malformed text rejects the whole record.
            val creatorAlias = Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(creatorAliasBytes))
                .toString()
            val conversationId = ByteArray(32).also(input::readFully).toString(qa.a_2.b)
            val opening = MessageCodec.decodeMessage(input.readBytes()) ?: return null
            ConversationEnvelope(
                creatorDisplayName,
                creatorAlias,
                conversationId,
                (flags and 1) != 0,
                opening
            )
        } catch (e: IOException) {
            // A short read throws EOFException and a strict decode failure throws
            // CharacterCodingException; both are IOExceptions, so truncated or malformed input
            // ends here as null.
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun parseV3(bytes: ByteArray): StoredObject? {
        // The 23-byte minimum is the fixed header: 4 magic, 1 version, 16 id and 2 length bytes.
        // The upper bound adds the 12288-byte thumbnail limit that isValidThumbnail checks.
        if (bytes.size !in 23..12311 || !hasHeaderV3(bytes)) return null
        val buffer = ByteBuffer.wrap(bytes)
        buffer.position(4)
        if (buffer.get() != 1.toByte()) return null
        // Each of the 16 id bytes becomes two lowercase hex digits, negative bytes included (-1
        // gives ff), so objectId is 32 characters long.
        val objectId = ByteArray(16)
            .also(buffer::get)
            .joinToString("") { "%02x".format(it) }
        val length = buffer.short.toInt() and 65535
        // The length must equal the remaining bytes exactly, so both trailing data and a short
        // thumbnail reject the record.
        if (length != buffer.remaining()) return null
        val thumbnail = ByteArray(length).also(buffer::get)
        return if (isValidThumbnail(thumbnail)) StoredObject(thumbnail, objectId) else null
    }

    @JvmStatic
    fun isValidThumbnail(jpeg: ByteArray): Boolean {
        if (jpeg.isEmpty() || jpeg.size > 12288) return false
        val size = AppContext2.readJpegSize(jpeg) ?: return false
        return size.first in 1..320 && size.second in 1..320
    }

    @JvmStatic
    fun hasHeaderV1(bytes: ByteArray): Boolean =
        bytes.size >= 4 && bytes.copyOf(4).contentEquals(ConversationEnvelope.MAGIC)

    @JvmStatic
    fun hasHeaderV3(bytes: ByteArray): Boolean =
        bytes.size >= 4 && bytes.copyOf(4).contentEquals(StoredObject.MAGIC)

    // Mixes one 8-bit channel of the two colors, weighting the first by lambda.
    @JvmStatic
    fun blendChannel(background: Long, thumb: Long, shift: Int, lambda: Double): Long {
        val backChannel = ((background shr shift) and 255L).toDouble()
        val thumbChannel = ((thumb shr shift) and 255L).toDouble()
        // For example, a background channel of 200, a thumb channel of 100 and lambda 0.25 give
        // 200 × 0.25 + 100 × 0.75 = 125, which is then shifted back into place.
        return Math.round(backChannel * lambda + thumbChannel * (1.0 - lambda)) shl shift
    }

    // Lowest contrast of thumb against background blended toward black and toward white; 1.0 when in between.
    @JvmStatic
    fun contrastRatio(thumb: Long, background: Long, lambda: Double): Double {
        val bgR = blendChannel(background, 0L, 16, lambda)
        val bgG = blendChannel(background, 0L, 8, lambda)
        val bgB = blendChannel(background, 0L, 0, lambda)
        val bg = bgR or bgG or bgB

        val fgR = blendChannel(background, 0xFFFFFFL, 16, lambda)
        val fgG = blendChannel(background, 0xFFFFFFL, 8, lambda)
        val fgB = blendChannel(background, 0xFFFFFFL, 0, lambda)
        val fg = fgR or fgG or fgB

        val avgLuminance = ThemePalettes.relativeLuminance(thumb)
        // Each ratio is (lighter + 0.05) / (darker + 0.05). With thumb luminance 0.8, bg 0.1 and
        // fg 0.6, the ratios are 5.67 and 1.31, so 1.31 is returned.
        return if (avgLuminance < ThemePalettes.relativeLuminance(bg) || avgLuminance > ThemePalettes.relativeLuminance(fg)) {
            minOf(
                (avgLuminance.coerceAtLeast(ThemePalettes.relativeLuminance(bg)) + 0.05) / (avgLuminance.coerceAtMost(ThemePalettes.relativeLuminance(bg)) + 0.05),
                (avgLuminance.coerceAtLeast(ThemePalettes.relativeLuminance(fg)) + 0.05) / (avgLuminance.coerceAtMost(ThemePalettes.relativeLuminance(fg)) + 0.05)
            )
        } else {
            1.0
        }
    }
}
