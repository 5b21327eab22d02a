/*
 * Exposes SystemClock.elapsedRealtimeNanos as a callable clock returning nanoseconds since boot.
 */
package app.call

import android.os.SystemClock

internal object ElapsedRealtimeNanos : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
