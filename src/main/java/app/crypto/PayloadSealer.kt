package app.crypto

/**
 * What DeviceStore.sealPayload needs from its store: [seal] encrypts, [salt] (bytes, maybe empty)
 * is appended to the payload first, and [header] (bytes, maybe empty) goes in front of the result.
 */
interface PayloadSealer {
    val salt: Any
    val header: Any

    fun seal(data: ByteArray): ByteArray
}
