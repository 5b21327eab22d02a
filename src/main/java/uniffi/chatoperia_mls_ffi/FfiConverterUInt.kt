/*
 * Maps Kotlin UInt to the 32-bit Int used across the boundary by reinterpreting the same bits,
 * always in 4 bytes.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterUInt: FfiConverter<UInt, Int> {
    /**
     * For example, -1 lifts to 4294967295.
     */
    override fun lift(value: Int): UInt {
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
