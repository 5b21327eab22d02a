package app.call

import android.os.SystemClock

// Reloj monotónico en nanosegundos.
object ElapsedNanosClock2 : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
