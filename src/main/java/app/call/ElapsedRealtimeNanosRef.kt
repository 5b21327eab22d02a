package app.call

import android.os.SystemClock

internal object ElapsedRealtimeNanosRef : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
