/*
 * JNA structure pairing a Long result with a Rust call status in the declared field order; the
 * nested UniffiByValue variant is the one passed by value across the native boundary.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ): UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue

    /**
     * Copies the Long by value and assigns callStatus by reference, so both structures then share
     * one status object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
