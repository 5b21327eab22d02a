/*
 * Pairs a device id string with an optional raw byte body.
 */
package app.call

internal class DeviceData(val body: ByteArray?, val deviceId: String)
