/*
 * Pairs a float return value with a call status in a JNA structure for native code; uniffiSetValue
 * copies both fields over from another instance.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32(
    @JvmField internal var returnValue: Float = 0.0f,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass this by value, not as a pointer.
     */
    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF32(returnValue,callStatus,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
       returnValue = other.returnValue
       callStatus = other.callStatus
   }

}
