/*
 * Wraps the system's time since boot, including sleep, as a callable nanosecond clock.
 */
package app.call

import android.os.SystemClock
import kotlin.jvm.functions.Function0

/** Reloj basado en SystemClock.elapsedRealtimeNanos. */
object ElapsedRealtimeNanos4 : Function0<Long> {
    override fun invoke(): Long {
        // Unaffected by wall-clock changes, so it suits timing intervals.
        return SystemClock.elapsedRealtimeNanos()
    }
}
