/*
 * Encodes SealedAttachment as three byte arrays written back to back in the order key, ciphertext,
 * sha256, and sums their sizes.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSealedAttachment: FfiConverterRustBuffer<SealedAttachment> {
    override fun read(buf: ByteBuffer): SealedAttachment {
        return SealedAttachment(
            key = FfiConverterByteArray.read(buf),
            ciphertext = FfiConverterByteArray.read(buf),
            sha256 = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: SealedAttachment) = (
            FfiConverterByteArray.allocationSize(value.key)
            + FfiConverterByteArray.allocationSize(value.ciphertext)
            + FfiConverterByteArray.allocationSize(value.sha256)
    )

    /**
     * All three fields are byte arrays, so a reordering here or in read still decodes without
     * error but puts bytes in the wrong field.
     */
    override fun write(value: SealedAttachment, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.key, buf)
        FfiConverterByteArray.write(value.ciphertext, buf)
        FfiConverterByteArray.write(value.sha256, buf)
    }
}
