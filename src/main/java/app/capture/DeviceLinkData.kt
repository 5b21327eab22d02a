package app.capture

import com.google.crypto.tink.subtle.Ed25519Sign

/** The Ed25519 signing key of a phone that links to an account, from its key pair's private half. */
class DeviceLinkData(privateKey: ByteArray) {
    @JvmField
    val signer = Ed25519Sign(privateKey)
}
