/*
 * Moves a Kotlin value across the native boundary: lift/lower convert to and from the FFI form,
 * read/write (de)serialize it inside a buffer whose size allocationSize bounds.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer
import java.nio.ByteOrder

public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}

/**
 * A converter whose FFI form is a whole RustBuffer: lowering allocates one and writes the value,
 * lifting reads it back, insists that nothing is left over and frees the buffer.
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        try {
            val buf = value.asByteBuffer() ?: ByteBuffer.allocate(0)
            val item = read(buf)
            if (buf.hasRemaining()) {
                throw RuntimeException("${buf.remaining()} bytes left in the buffer after lifting")
            }
            return item
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val buf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).order(ByteOrder.BIG_ENDIAN)
            write(value, buf)
            rbuf.writeField("len", buf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }
}
