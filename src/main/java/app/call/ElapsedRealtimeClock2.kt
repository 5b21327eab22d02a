/*
 * Exposes the boot-relative nanosecond clock, which counts deep sleep, as a plain function.
 */
package app.call

import android.os.SystemClock

/** Reads [SystemClock.elapsedRealtimeNanos]. */
object ElapsedRealtimeClock2 : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
