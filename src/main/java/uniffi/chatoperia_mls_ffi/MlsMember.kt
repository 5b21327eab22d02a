package uniffi.chatoperia_mls_ffi

/**
 * One member of a group: whose device, and where.
 */
data class MlsMember (
    /**
     * The leaf's position.
     */
    var `leafIndex`: kotlin.UInt, 
    /**
     * The opaque label they placed in their credential.
     */
    var `label`: kotlin.ByteArray
) {
    companion object
}
