/*
 * Encodes MlsMemberKey as three consecutive fields: a 4-byte unsigned leafIndex, then label and
 * signatureKey as byte arrays.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsMemberKey: FfiConverterRustBuffer<MlsMemberKey> {
    override fun read(buf: ByteBuffer): MlsMemberKey {
        return MlsMemberKey(
            leafIndex = FfiConverterUInt.read(buf),
            label = FfiConverterByteArray.read(buf),
            signatureKey = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MlsMemberKey) = (
            FfiConverterUInt.allocationSize(value.leafIndex)
            + FfiConverterByteArray.allocationSize(value.label)
            + FfiConverterByteArray.allocationSize(value.signatureKey)
    )

    /**
     * Order must match read exactly: because label and signatureKey share a type, swapping them
     * would still decode but give each field the other's bytes.
     */
    override fun write(value: MlsMemberKey, buf: ByteBuffer) {
        FfiConverterUInt.write(value.leafIndex, buf)
        FfiConverterByteArray.write(value.label, buf)
        FfiConverterByteArray.write(value.signatureKey, buf)
    }
}
