package uniffi.chatoperia_mls_ffi

/**
 * A member's leaf index and credential label paired with the signature key
 * of its MLS leaf.
 */
data class MlsMemberKey (
    var `leafIndex`: kotlin.UInt,
    var `label`: kotlin.ByteArray,
    var `signatureKey`: kotlin.ByteArray
) {
    companion object
}
