/*
 * Pairs a long return value with a call status in a JNA structure for native code; defaults are
 * zero and a fresh status.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI64(returnValue,callStatus,), Structure.ByValue

   /**
    * Overwrites both fields in place from another instance.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
       returnValue = other.returnValue
       callStatus = other.callStatus
   }

}
