/*
 * Serializes MlsCommitBundle as two length-prefixed byte arrays, commit first and welcome second,
 * and since fields are identified only by position, read and write must keep this order.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsCommitBundle: FfiConverterRustBuffer<MlsCommitBundle> {
    override fun read(buf: ByteBuffer): MlsCommitBundle {
        return MlsCommitBundle(
            commit = FfiConverterByteArray.read(buf),
            welcome = FfiConverterByteArray.read(buf),
        )
    }

    /**
     * For example, a 100-byte commit and an empty welcome need 104 + 4 = 108 bytes.
     */
    override fun allocationSize(value: MlsCommitBundle): ULong {
        return (
            FfiConverterByteArray.allocationSize(value.commit) +
            FfiConverterByteArray.allocationSize(value.welcome)
        )
    }

    override fun write(value: MlsCommitBundle, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.commit, buf)
        FfiConverterByteArray.write(value.welcome, buf)
    }
}
