/*
 * Builds an encrypted backup from a BackupPayload, and reads back the plain body layout. serialize
 * writes a header made of the magic bytes, a version byte and a fresh 16-byte nonce. It then
 * derives a 32-byte key from the recovery key, the nonce and the domain label, and appends the
 * encrypted body to the header. parse reads the unencrypted body layout field by field, with
 * strict checks.
 */
package app.chat.ui3

import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import app.sync.BackupPayload
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.SecureRandom

/** The backup file's format, under the name the backup export calls it by. */
typealias BackupCodec = CryptoConstants

object CryptoConstants { val magic = byteArrayOf(67, 79, 66, 75); val domainLabel = "acmemsg.backup.v1".toByteArray(Charsets.UTF_8)
    @Throws(IOException::class)
    fun serialize(payload: BackupPayload, recoveryKey: ByteArray): ByteArray { val secureRandom = SecureRandom()
        // Only a 32-byte recovery key is accepted. Because each call draws a new nonce, the
        // derived key differs on every call.
        if (recoveryKey.size != 32) throw IllegalArgumentException("bad key")
        // Header: magic, format version, nonce; it is also the associated data of the encrypted body.
        val nonce = ByteArray(16).also { secureRandom.nextBytes(it) }; val header = (magic + byteArrayOf(1)) + nonce
        val aead = AesGcmJce(Hkdf.computeHkdf("HmacSha256", recoveryKey, nonce, domainLabel, 32))
        // writeUTF writes a two-byte length followed by modified UTF-8, and throws if a string
        // encodes to more than 65535 bytes. A null handle or name is written as an empty string,
        // which parse turns back into null.
        val body = ByteArrayOutputStream(); DataOutputStream(body).use { val inFlight = (payload.inFlight as ByteArray).copyOf(); val running = payload.running as ArrayList<*>; it.write(inFlight); it.writeUTF(payload.store as String); it.writeUTF(payload.ids as String); it.writeUTF(payload.clock as String); it.writeUTF(payload.sender as String); it.writeInt(running.size); running.forEach { c -> c as Peer; it.writeUTF(c.account); it.writeUTF(c.handle ?: ""); it.writeUTF(c.name ?: ""); it.writeBoolean(c.blocked) } }; val data = body.toByteArray()
        val envelope = header + aead.encrypt(data, header)
        if (envelope.size > 1_048_576) throw IllegalArgumentException("backup too large")
        return envelope
    }
    @Throws(IOException::class)
    fun parse(bs: ByteArray): BackupPayload {
        val input = DataInputStream(ByteArrayInputStream(bs))
        val inFlight = ByteArray(32).also(input::readFully); val store = input.readUTF(); val ids = input.readUTF(); val clock = input.readUTF(); val sender = input.readUTF()
        // The count is checked before the list is allocated, so a corrupted count cannot request a
        // huge capacity.
        val count = input.readInt(); if (count !in 0..2000) throw IOException("bad count")
        val seen = HashSet<String>()
        val list = ArrayList<Peer>(count).also { repeat(count) { _ -> 
                val account = input.readUTF()
                val peer = Peer(account, input.readUTF().takeIf { it.isNotEmpty() }, input.readUTF().takeIf { it.isNotEmpty() }, input.readBoolean())
                if (!seen.add(peer.account)) throw IOException("duplicate peer")
                it.add(peer)
        } }
        // A ByteArrayInputStream reports its exact remaining bytes, so any data left after the
        // last peer is rejected.
        if (input.available() != 0) throw IOException("trailing bytes")
        return BackupPayload(inFlight, store, ids, clock, sender, list)
    }
}
