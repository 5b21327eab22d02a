package app.call

import android.os.SystemClock

object ElapsedRealtimeNanosSource : Function0<Any> {
    override fun invoke(): Any = SystemClock.elapsedRealtimeNanos()
}
