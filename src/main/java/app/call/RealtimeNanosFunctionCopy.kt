/*
 * Supplies elapsed-realtime nanoseconds since boot, counting deep sleep, as a function.
 */
package app.call

import android.os.SystemClock
import kotlin.jvm.functions.Function0

object RealtimeNanosFunctionCopy : Function0<Any> {
    override fun invoke() = SystemClock.elapsedRealtimeNanos()
}
