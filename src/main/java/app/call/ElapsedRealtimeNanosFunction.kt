/*
 * Exposes SystemClock.elapsedRealtimeNanos as a no-argument function, so callers can pass the
 * monotonic clock around as a value; the companion holds one shared instance.
 */
package app.call

import android.os.SystemClock
import kotlin.jvm.functions.Function0

internal class ElapsedRealtimeNanosFunction : Function0<kotlin.Long> {
    override fun invoke(): kotlin.Long {
        return SystemClock.elapsedRealtimeNanos()
    }

    internal companion object {
        internal val clock: ElapsedRealtimeNanosFunction = ElapsedRealtimeNanosFunction()
    }
}
