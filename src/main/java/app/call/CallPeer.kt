/*
 * A call peer named by account and device; deviceId simply returns device.
 */
package app.call

data class CallPeer(
    val account: String,
    val device: String
) {
    val deviceId: String get() = device
}
