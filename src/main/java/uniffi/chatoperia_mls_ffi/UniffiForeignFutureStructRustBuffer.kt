/*
 * JNA structure pairing a RustBuffer result with a Rust call status, both embedded by value in the
 * declared field order; the nested UniffiByValue variant is itself passed by value.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer(
    @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ): UniffiForeignFutureStructRustBuffer(returnValue, callStatus), Structure.ByValue

    /**
     * Takes other's RustBuffer and status objects as they are, so both structures then refer to
     * the same two nested objects.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
