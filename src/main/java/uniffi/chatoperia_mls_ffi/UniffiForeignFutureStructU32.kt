/*
 * JNA structure pairing an Int result with a Rust call status in the declared field order; the
 * nested UniffiByValue variant is the one passed by value across the native boundary.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ): UniffiForeignFutureStructU32(returnValue, callStatus), Structure.ByValue

    /**
     * Copies the Int by value and assigns callStatus by reference, leaving the status object
     * shared with other.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
