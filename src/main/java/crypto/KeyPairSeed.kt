package crypto

import com.google.crypto.tink.subtle.Ed25519Sign

/** The Ed25519 key pair of a 32-byte seed (Tink's), for a phone that links to an account. */
object KeyPairSeed {
    @JvmStatic
    fun fromSeed(seed: ByteArray): Ed25519Sign.KeyPair = Ed25519Sign.KeyPair.newKeyPairFromSeed(seed)
}
