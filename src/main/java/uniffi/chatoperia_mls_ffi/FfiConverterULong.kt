/*
 * Maps Kotlin ULong to the 64-bit Long used across the boundary by reinterpreting the same bits,
 * always in 8 bytes.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterULong: FfiConverter<ULong, Long> {
    /**
     * For example, -1L lifts to 18446744073709551615 and lowers back to -1L.
     */
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
