/*
 * JNA structure pairing a native Pointer result with a Rust call status, laid out in FieldOrder
 * order; UniffiByValue is the variant passed by value rather than by reference.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer = Pointer.NULL,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ): UniffiForeignFutureStructPointer(returnValue, callStatus), Structure.ByValue

    /**
     * Replaces both fields with other's; only the pointer address is copied, not the memory it
     * points to, and callStatus is shared.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
