package uniffi.chatoperia_mls_ffi

/**
 * The result of sealing an attachment: its key, the ciphertext, and the
 * SHA-256 of that ciphertext.
 */
data class SealedAttachment (
    var `key`: kotlin.ByteArray,
    var `ciphertext`: kotlin.ByteArray,
    var `sha256`: kotlin.ByteArray
) {
    companion object
}
