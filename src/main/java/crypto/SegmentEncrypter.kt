/*
 * Encrypts a stream one segment at a time. The second constructor fixes a random nonce prefix, a
 * derived AES key and a header buffer. Each encrypt call then re-initialises the shared cipher
 * with a nonce built from that prefix and the running counter, and advances the counter. Both
 * encrypt methods are synchronized because every call shares the cipher and the counter.
 */
package crypto

import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kdf.Hkdf
import random.Randoms

/* Encrypts stream segments with AES in GCM mode. The second constructor derives the segment key
 * with HKDF and writes the stream header (header size, salt and nonce prefix) into [buffer].
 */
class SegmentEncrypter {
    @JvmField val cipher: Any
    @JvmField val key: Serializable
    @JvmField val nonceBase: ByteArray
    @JvmField var counter: Long
    @JvmField val buffer: Comparable<*>

    /**
     * Stores the arguments as given and copies only the byte array; this constructor creates no
     * cipher.
     */
    constructor(id: String, account: String, device: String, ciphertext: ByteArray, counter: Long) {
        key = id
        cipher = account
        buffer = device
        this.counter = counter
        nonceBase = ciphertext.copyOf()
    }

    constructor(state: StreamCipherState, key: ByteArray) {
        counter = 0L
        cipher = EngineFactory.CIPHER.policy.getInstance("AES/GCM/NoPadding") as Cipher
        counter = 0
        val keySize = state.keySize
        val salt = Randoms.randBytes(keySize)
        // Seven bytes, plus the four-byte index and the flag byte added by
        // StreamCipherState.nonceFor, make up the twelve-byte GCM nonce.
        nonceBase = Randoms.randBytes(7)
        val header = ByteBuffer.allocate(state.segmentHeaderSize())
        this.buffer = header
        // The header is one size byte, keySize salt bytes and seven prefix bytes, which totals 8 +
        // keySize; with a keySize of 32 it is 40 bytes long and its first byte is 40.
        header.put(state.segmentHeaderSize().toByte())
        header.put(salt)
        header.put(nonceBase)
        (header as Buffer).flip()
        // The caller's key array is passed after the salt, and keySize sets how many bytes are
        // derived, so a keySize of 32 yields a 256-bit AES key.
        val derivedKey = Hkdf.computeHkdf(state.kdfParams as String, state.ikm as ByteArray, salt, key, keySize)
        this.key = SecretKeySpec(derivedKey, "AES")
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun encryptSegment(plaintext: ByteBuffer, buf: ByteBuffer) {
        (cipher as Cipher).init(Cipher.ENCRYPT_MODE, key as SecretKeySpec, StreamCipherState.nonceFor(nonceBase, counter, true))
        // The counter is incremented only after the nonce is built, so segment n uses index n and
        // no index repeats under one key.
        counter++
        (cipher as Cipher).doFinal(plaintext, buf)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun encryptLastSegment(plaintext: ByteBuffer, tag: ByteBuffer, buf: ByteBuffer) {
        (cipher as Cipher).init(Cipher.ENCRYPT_MODE, key as SecretKeySpec, StreamCipherState.nonceFor(nonceBase, counter, false))
        // This nonce carries the last-segment flag, so it differs from a middle segment's nonce at
        // the same index; when the second buffer has bytes, they are encrypted after plaintext as
        // one message with one tag.
        counter++
        if (tag.hasRemaining()) {
            (cipher as Cipher).update(plaintext, buf)
            (cipher as Cipher).doFinal(tag, buf)
        } else {
            (cipher as Cipher).doFinal(plaintext, buf)
        }
    }
}
