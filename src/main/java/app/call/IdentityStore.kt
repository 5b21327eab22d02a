package app.call

import com.google.crypto.tink.subtle.Ed25519Sign

/** The device's Ed25519 identity: a signer and its key pair (ProtocolCodec.keyPairFromSeed). */
class IdentityStore(val signer: Ed25519Sign, val publicKey: ByteArray, val privateKey: ByteArray)
