package uniffi.chatoperia_mls_ffi

/**
 * An incoming message paired with the signature key of its sender.
 */
data class MlsSignedIncoming (
    var `message`: MlsIncomingMessage,
    var `senderSignatureKey`: kotlin.ByteArray
) {
    companion object
}
