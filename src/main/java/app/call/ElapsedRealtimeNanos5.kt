package app.call

import android.os.SystemClock

internal object ElapsedRealtimeNanos5 : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
