/*
 * Exposes the elapsed-realtime nanosecond clock as a shared () -> Long function.
 */
package app.call

import android.os.SystemClock

class ElapsedNanosRef : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
    companion object {
        val ELAPSED_REALTIME_NANOS: ElapsedNanosRef = ElapsedNanosRef()
    }
}
