/*
 * Passes MlsIdentity as a native pointer, and inside a buffer the pointer's address occupies a
 * fixed 8 bytes, which is why allocationSize ignores the value.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMlsIdentity: FfiConverter<MlsIdentity, Pointer> {
    override fun lift(value: Pointer): MlsIdentity {
        return MlsIdentity(value)
    }

    override fun read(buf: ByteBuffer): MlsIdentity {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun lower(value: MlsIdentity): Pointer {
        return value.uniffiClonePointer()
    }

    override fun allocationSize(value: MlsIdentity) = 8UL

    /**
     * Each write calls lower, so it stores the address returned by a new uniffiClonePointer call
     * rather than a saved one.
     */
    override fun write(value: MlsIdentity, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
