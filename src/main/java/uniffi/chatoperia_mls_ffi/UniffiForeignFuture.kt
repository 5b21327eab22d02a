/*
 * Wraps a handle and a free callback in a JNA structure whose field order sets the native layout;
 * uniffiSetValue copies both fields from another instance.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Structure

@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0.toLong(),
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle,free,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFuture) {
       handle = other.handle
       free = other.free
   }

}
