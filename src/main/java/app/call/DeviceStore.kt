/*
 * Keeps the device's MLS profile and 32-byte seed in the store object, which each method casts to
 * SealedStore, or to PayloadSealer for sealing. saveMlsState writes a length-prefixed record of
 * owner, empty group id and state under one key. readMlsProfile and isOtherDevice parse that
 * record back through readChunk, which checks every length against the bytes left. A record whose
 * owner differs from the caller's device id is deleted by readMlsProfile but only reported by
 * isOtherDevice, and parse failures become FetchException.
 */
package app.call

import app.crypto.PayloadSealer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Persistencia del dispositivo: perfil MLS ligado al device id y seed Ed25519, ambos en el
 * [SealedStore]. El perfil se guarda como tres bloques con prefijo de longitud:
 * owner (32 bytes) | group id (0..256 bytes) | estado MLS.
 */
class DeviceStore {
    @JvmField val store: Any?
    @JvmField val identity: Any?
    @JvmField val session: Any?

    constructor(store: Any?, identity: Serializable?, session: Any?) {
        this.store = store
        this.identity = identity
        this.session = session
    }

    /**
     * Builds the session as a HistoryStore over the same identity store.
     */
    constructor(store: SealedStore, identity: EncryptedBlobStore) {
        val session = HistoryStore(identity)
        this.store = store
        this.identity = identity
        this.session = session
    }

    /**
     * readMlsProfile accepts the written record only if the device id is exactly 32 bytes in
     * UTF-8, because it reads the owner chunk with minimum and maximum 32.
     */
    fun saveMlsState(state: ByteArray, deviceId: String) {
        require(ObjectIdValidator.isValid(deviceId)) { "invalid device id" }
        require(state.isNotEmpty()) { "empty mls state" }
        val groupId = ByteArray(0)
        require(groupId.size <= 256) { "group id too long" }
        val raw = ByteArrayOutputStream()
        // Each chunk is a 4-byte big-endian length followed by its bytes; a 32-byte owner, an
        // empty group and a 100-byte state give 4+32+4+0+4+100 = 144 bytes.
        DataOutputStream(raw).use { out ->
            val owner = deviceId.toByteArray(Charsets.UTF_8)
            out.writeInt(owner.size)
            out.write(owner)
            out.writeInt(groupId.size)
            out.write(groupId)
            out.writeInt(state.size)
            out.write(state)
        }
        (store as SealedStore).write(raw.toByteArray(), PROFILE_V2)
    }

    /**
     * Perfil MLS guardado para [deviceId]. `null` si no hay perfil; si pertenece a otro device se
     * borra y también se devuelve `null`. Un registro mal formado lanza [FetchException].
     */
    @Throws(FetchException::class)
    fun readMlsProfile(deviceId: String): MlsProfile? {
        require(ObjectIdValidator.isValid(deviceId)) { "invalid device id" }
        val sealed = store as SealedStore
        // The legacy key is deleted on every read, before the current record is looked at, so it
        // is gone even when this call returns null or throws.
        sealed.delete(LEGACY_PROFILE)
        val raw = sealed.read(PROFILE_V2) ?: return null
        try {
            val input = DataInputStream(ByteArrayInputStream(raw))
            val owner = readChunk(input, 32, 32).toString(Charsets.UTF_8)
            // The group id is bounds-checked and then skipped; its bytes are not kept.
            readChunk(input, 0, 256)
            val state = readChunk(input, 1, Int.MAX_VALUE)
            // Any bytes after the state chunk make the record malformed instead of being ignored.
            if (input.available() != 0) {
                throw IOException("trailing bytes")
            }
            // Ownership is checked only after the whole record parses, so a malformed record
            // throws even when it belongs to another device.
            if (owner != deviceId) {
                sealed.delete(PROFILE_V2)
                return null
            }
            return MlsProfile(0, state)
        } catch (e: IOException) {
            throw FetchException("mls record malformed")
        }
    }

    /** `true` si hay un perfil guardado y pertenece a otro device. */
    @Throws(FetchException::class)
    fun isOtherDevice(deviceId: String): Boolean {
        require(ObjectIdValidator.isValid(deviceId)) { "invalid device id" }
        // Only the owner chunk is parsed here, so the rest of the record can be malformed without
        // throwing, and nothing is deleted.
        val raw = (store as SealedStore).read(PROFILE_V2) ?: return false
        val sameOwner = try {
            readChunk(DataInputStream(ByteArrayInputStream(raw)), 32, 32).toString(Charsets.UTF_8) == deviceId
        } catch (e: IOException) {
            throw FetchException("mls record malformed")
        }
        return !sameOwner
    }

    /** Seed guardado del device, sin generarlo si falta. */
    @Throws(FetchException::class)
    fun readDeviceSeed(): ByteArray? {
        val persisted = (store as SealedStore).read(DEVICE_SEED_KEY) ?: return null
        // Any stored length other than 32 throws instead of returning null, so callers can tell a
        // bad seed from a missing one.
        if (persisted.size != 32) throw FetchException("bad seed length")
        return persisted
    }

    fun saveDeviceSeed(seed: ByteArray) {
        require(seed.size == SEED_SIZE) { "Ed25519 seed must be 32 bytes" }
        (store as SealedStore).write(seed, DEVICE_SEED_KEY)
    }

    /** Sella `payload ‖ salt` (o sólo el payload si no hay salt) y antepone la cabecera si existe. */
    fun sealPayload(payload: ByteArray): ByteArray {
        val sealer = store as PayloadSealer
        val salt = sealer.salt as ByteArray
        // With a 16-byte salt, a 10-byte payload is sealed as 26 bytes.
        val inner = if (salt.isEmpty()) sealer.seal(payload) else sealer.seal(payload + salt)
        val header = sealer.header as ByteArray
        return if (header.isEmpty()) inner else header + inner
    }

    companion object {
        /** SHA-256 de [secret] truncado a 28 bytes. */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun fingerprint(secret: ByteArray): String {
            val full = MessageDigest.getInstance("SHA-256").digest(secret)
            // Keeps the first 28 of the 32 digest bytes, which gives a 56-character lowercase hex
            // string.
            val short = full.copyOf(SHORT_FINGERPRINT_BYTES)
            return short.joinToString("") { "%02x".format(it) }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readChunk(input: DataInputStream, minimum: Int, maximum: Int): ByteArray {
            // The length is a big-endian signed int; a negative value fails the minimum check
            // because every caller passes a minimum of at least 0.
            val size = input.readInt()
            // For a ByteArrayInputStream, available() is the count of bytes left, so a corrupt
            // length larger than the remaining input is rejected before any buffer is allocated.
            if (size < minimum || size > maximum || size > input.available()) {
                throw IOException("bad chunk length")
            }
            return ByteArray(size).also(input::readFully)
        }

        const val DEVICE_SEED_KEY = "device_seed"
        private const val PROFILE_V2 = "mls_profile_v2"
        private const val LEGACY_PROFILE = "mls_profile"
        private const val SEED_SIZE = 32
        private const val SHORT_FINGERPRINT_BYTES = 28
    }
}
