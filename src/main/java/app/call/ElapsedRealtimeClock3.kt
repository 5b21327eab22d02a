/*
 * Exposes elapsed-since-boot nanoseconds, deep sleep included, as a () -> Long clock.
 */
package app.call

import android.os.SystemClock

object ElapsedRealtimeClock3 : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
