/*
 * Holds stream parameters in one of two modes. Built from key material, it copies that material
 * and fixes HMAC-SHA256 derivation, 32-byte keys and 65,536-byte ciphertext segments, and its
 * companion builds the per-segment GCM nonces that SegmentEncrypter uses. Built from an InputMask,
 * the same fields instead hold the mask and its delimiter positions, and b uses them to format
 * text into an f0_2.
 */
package crypto

import c4.f0_2
import c4.h0_2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import javax.crypto.spec.GCMParameterSpec
import kotlin.math.max

import mapping.OffsetMappings
import mask.InputMask
import x3.g_2

class StreamCipherState : h0_2 {
    @JvmField val ikm: Any
    @JvmField val keySize: Int
    @JvmField val kdfParams: Any
    @JvmField val ciphertextSegmentSize: Int
    @JvmField val plaintextSegmentSize: Int

    @Throws(InvalidAlgorithmParameterException::class)
    constructor(ikm: ByteArray) {
        // Because MIN_KEY_SIZE is 16, the effective lower bound is 32 bytes, which is also the
        // number the message reports.
        if (ikm.size < MIN_KEY_SIZE || ikm.size < 32) {
            throw InvalidAlgorithmParameterException("ikm too short, must be >= " + max(MIN_KEY_SIZE, 32))
        }
        KeySizeValidator.validate(32)

        // Requires the ciphertext segment to be larger than the header plus the 16-byte GCM tag.
        if (65_536 <= segmentHeaderSize() + 16) {
            throw InvalidAlgorithmParameterException("ciphertextSegmentSize too small")
        }

        // The material is copied, so later changes to the caller's array cannot alter derived
        // keys.
        this.ikm = Arrays.copyOf(ikm, ikm.size)
        kdfParams = "HmacSha256"
        keySize = 32
        ciphertextSegmentSize = 4 * 16384
        // Each segment reserves 16 bytes for the 128-bit tag that nonceFor requests, so 65,536
        // minus 16 leaves 65,520 plaintext bytes.
        plaintextSegmentSize = ciphertextSegmentSize - 16
    }

    constructor(pi: InputMask) {
        kdfParams = pi
        val pattern = pi.pattern
        val delimiter = pi.delimiter
        // In this mode keySize holds the first delimiter index and ciphertextSegmentSize the last;
        // both are -1 when the pattern lacks the delimiter, in which case no delimiter is
        // inserted.
        keySize = pattern.indexOf(delimiter)
        ciphertextSegmentSize = pattern.lastIndexOf(delimiter)
        plaintextSegmentSize = pi.rawPattern.length
        ikm = OffsetMappings(2, this)
    }

    override fun b(message: g_2): f0_2 {
        var text = message.L
        if (text.length > plaintextSegmentSize) {
            text = text.substring(0 until plaintextSegmentSize)
        }

        /* Inserts the mask's delimiter after the characters at which it appears in the pattern. */
        var chunk = ""
        for (i in text.indices) {
            val b = text[i]
            chunk += b
            // With a first index of 2, a last index of 5 and "/" as the delimiter, "12345678"
            // becomes "12/34/5678": the delimiter is inserted at i = 1 and at i = 3.
            if (i + 1 == keySize || i + 2 == ciphertextSegmentSize) {
                chunk += (kdfParams as InputMask).delimiter
            }
        }
        return f0_2(g_2(chunk), ikm as OffsetMappings)
    }

    fun segmentHeaderSize(): Int {
        return 8 + keySize
    }

    companion object {
        private const val MIN_KEY_SIZE = 16

        /* Builds the 12-byte GCM nonce: the nonce prefix, the segment index as a big-endian int and
         * a byte that marks the last segment. */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun nonceFor(nonceBase: ByteArray, counter: Long, lastSeg: Boolean): GCMParameterSpec {
            val bb = ByteBuffer.allocate(12)
            bb.order(ByteOrder.BIG_ENDIAN)
            bb.put(nonceBase)
            // Counters above Int.MAX_VALUE wrap to negative values in toInt, but putInt writes the
            // same 32 bits, so the index reads as unsigned big-endian; a counter of 3 gives 00 00
            // 00 03.
            if (counter < 0 || 0xFFFFFFFFL < counter) {
                throw GeneralSecurityException("Index out of range")
            }
            bb.putInt(counter.toInt())
            bb.put((if (lastSeg) 1 else 0).toByte())
            return GCMParameterSpec(128, bb.array())
        }
    }
}
