/*
 * Plain holder of an enabled flag, a device id and two key arrays.
 */
package app.call

class DeviceLinkData(
    val enabled: Boolean,
    val deviceId: String,
    val secretKey: ByteArray,
    val publicKey: ByteArray,
)
