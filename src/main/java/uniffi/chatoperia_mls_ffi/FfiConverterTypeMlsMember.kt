/*
 * Encodes MlsMember as leafIndex, a 4-byte unsigned integer, followed by label as a byte array,
 * with no tag or separator.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsMember: FfiConverterRustBuffer<MlsMember> {
    override fun read(buf: ByteBuffer): MlsMember {
        return MlsMember(
            leafIndex = FfiConverterUInt.read(buf),
            label = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MlsMember) = (
            FfiConverterUInt.allocationSize(value.leafIndex)
            + FfiConverterByteArray.allocationSize(value.label)
    )

    /**
     * Field order here must match read, since nothing in the buffer names the fields.
     */
    override fun write(value: MlsMember, buf: ByteBuffer) {
        FfiConverterUInt.write(value.leafIndex, buf)
        FfiConverterByteArray.write(value.label, buf)
    }
}
