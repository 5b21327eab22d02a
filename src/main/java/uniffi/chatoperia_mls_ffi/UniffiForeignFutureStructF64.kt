/*
 * Pairs a double return value with a call status in a JNA structure for native code, with a
 * by-value subclass for passing it directly.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF64(returnValue,callStatus,), Structure.ByValue

   /**
    * Copies both fields from another instance in place, keeping this object's identity.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
       returnValue = other.returnValue
       callStatus = other.callStatus
   }

}
