/*
 * Encodes a list of MlsMemberKey as a 4-byte count followed by each key in order, each written by
 * FfiConverterTypeMlsMemberKey, and read rebuilds the list by calling the element reader count
 * times.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMlsMemberKey: FfiConverterRustBuffer<List<MlsMemberKey>> {
    override fun read(buf: ByteBuffer): List<MlsMemberKey> {
        val len = buf.getInt()
        // Elements are read one after another from the shared buffer position, so their order must
        // match what write emitted.
        return List<MlsMemberKey>(len) {
            FfiConverterTypeMlsMemberKey.read(buf)
        }
    }

    override fun allocationSize(value: List<MlsMemberKey>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMlsMemberKey.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MlsMemberKey>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeMlsMemberKey.write(it, buf)
        }
    }
}
