/*
 * Passes MlsGroupHandle as a raw native pointer. lift wraps a received pointer in a new
 * MlsGroupHandle, and lower hands over the pointer from uniffiClonePointer. read and write store
 * that pointer's address as an 8-byte long.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMlsGroupHandle: FfiConverter<MlsGroupHandle, Pointer> {
    override fun lift(value: Pointer): MlsGroupHandle {
        return MlsGroupHandle(value)
    }

    override fun read(buf: ByteBuffer): MlsGroupHandle {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun lower(value: MlsGroupHandle): Pointer {
        return value.uniffiClonePointer()
    }

    override fun allocationSize(value: MlsGroupHandle) = 8UL

    override fun write(value: MlsGroupHandle, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
