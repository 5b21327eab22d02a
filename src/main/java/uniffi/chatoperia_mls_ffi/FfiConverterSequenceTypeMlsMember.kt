/*
 * Encodes a list of MlsMember as a 4-byte count followed by each element in list order, and hands
 * every element to FfiConverterTypeMlsMember.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMlsMember: FfiConverterRustBuffer<List<MlsMember>> {
    override fun read(buf: ByteBuffer): List<MlsMember> {
        val len = buf.getInt()
        return List<MlsMember>(len) {
            FfiConverterTypeMlsMember.read(buf)
        }
    }

    override fun allocationSize(value: List<MlsMember>): ULong {
        val sizeForLength = 4UL
        // Sums each member's own size estimate, so the buffer reserves room for every element plus
        // the count.
        val sizeForItems = value.map { FfiConverterTypeMlsMember.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MlsMember>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeMlsMember.write(it, buf)
        }
    }
}
