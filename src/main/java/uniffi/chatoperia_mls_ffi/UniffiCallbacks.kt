package uniffi.chatoperia_mls_ffi

import com.sun.jna.Callback

/** Called by the library when a polled future can make progress (pollResult 0 ready, 1 wake again). */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

/** Frees a future that the JVM side handed to the library. */
internal interface UniffiForeignFutureFree : Callback {
    fun callback(handle: Long)
}
