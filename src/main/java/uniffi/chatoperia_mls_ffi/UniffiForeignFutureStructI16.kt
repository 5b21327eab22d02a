/*
 * Pairs a short return value with a call status in a JNA structure; the by-value subclass lets
 * native calls take it directly.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

/**
 * JNA lays out the fields in this order, which must match the native side.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI16(returnValue,callStatus,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
       returnValue = other.returnValue
       callStatus = other.callStatus
   }

}
