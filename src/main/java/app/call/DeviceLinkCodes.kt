/*
 * Derives a short numeric code, from the account, the device id and two keys, that two devices can
 * compare by eye when linking. Invalid ids, a request key that is not 32 bytes long, or an empty
 * identity return null instead of throwing.
 */
package app.call

import java.security.MessageDigest

/**
 * Código de verificación para vincular un dispositivo: SHA-256 de la etiqueta, la cuenta, el
 * device y las dos claves, cada parte con prefijo de longitud; se muestra en seis grupos.
 */
object DeviceLinkCodes {
    @JvmField
    val linkLabel = "chatoperia-device-link-v1".toByteArray()

    @JvmStatic
    fun deriveLinkCode(
        account: String,
        device: String,
        requestEncapsulationKey: ByteArray,
        newDeviceIdentity: ByteArray,
    ): String? {
        if (
            !ObjectIdValidator.isValid(account) ||
            !ObjectIdValidator.isValid(device) ||
            requestEncapsulationKey.size != 32 ||
            newDeviceIdentity.isEmpty()
        ) return null
        val digest = MessageDigest.getInstance("SHA-256")
        for (part in listOf(
            linkLabel,
            account.toByteArray(Charsets.UTF_8),
            device.toByteArray(Charsets.UTF_8),
            requestEncapsulationKey,
            newDeviceIdentity,
        )) {
            // The 4-byte big-endian length before each part keeps the part boundaries unambiguous:
            // account "ab" with device "c" hashes differently from "a" with "bc".
            digest.update(
                byteArrayOf(
                    (part.size ushr 24).toByte(), (part.size ushr 16).toByte(), (part.size ushr 8).toByte(),
                    part.size.toByte(),
                ),
            )
            digest.update(part)
        }
        val hash = digest.digest()
        if (hash.size < 30) return null
        // Each of the six groups reads 5 hash bytes as a 40-bit number and keeps it mod 100000,
        // padded to five digits; bytes 00 00 00 00 2A give "00042". Bytes 0 to 29 are used, and
        // the result is 35 characters long.
        return (0 until 6).joinToString(" ") { group ->
            var value = 0L
            for (offset in 0 until 5) {
                value = (value shl 8) or (hash[group * 5 + offset].toLong() and 0xff)
            }
            (value % 100000).toString().padStart(5, '0')
        }
    }
}
