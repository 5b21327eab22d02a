/*
 * Stand-in for the private state of the runtime's Recomposer (`p2_2`), which the kinds copied from the
 * runtime read: its state lock (`b`, stateLock), runner job (`c`), state flow (`t`, state), work
 * continuation (`q`), close cause (`d`, closeCause), snapshot invalidations (`g`) and deriveStateLocked
 * (`w()`, pendingContinuation()). The recomposer's effect job's end (ab.c_2 2), its change-set observer
 * (b2.x_2 1), its frame clock's awaiter (androidx.lifecycle.y0_2 1) and its runner job's end
 * (app.chat.task.RecomposerEvent 1) use it; nothing in the app builds those kinds. The state's values
 * are the runtime's own Recomposer.State (`l2_2`, app.chat.task's RecomposerState).
 */
package b2

import androidx.compose.runtime.Recomposer
import r0.f0_2

typealias l2_2 = Recomposer.State

class p2_2 {
    @JvmField
    val b = Any()

    @JvmField
    var c: RunnerJob? = null

    @JvmField
    val t = StateFlowCell(Recomposer.State.Inactive)

    @JvmField
    var q: Any? = null

    @JvmField
    var d: Throwable? = null

    @JvmField
    val g = f0_2<Any?>()

    fun w(): Any? = null

    val stateLock: Any get() = b

    val state: StateFlowCell get() = t

    var closeCause: Throwable?
        get() = d
        set(value) {
            d = value
        }

    fun pendingContinuation(): Any? = w()

    /** The state flow: its value, and updateState(expected, new) (the shrunk `i`). */
    class StateFlowCell(@JvmField @Volatile var value: Any?) {
        fun updateState(expected: Any?, next: Any?): Boolean {
            value = next
            return true
        }

        fun i(expected: Any?, next: Any?): Boolean = updateState(expected, next)
    }

    /** The runner job: cancel (`b`) and invokeOnCompletion (`h`). */
    class RunnerJob(private val job: kotlinx.coroutines.Job) {
        fun b(cause: Throwable?) = job.cancel(cause as? java.util.concurrent.CancellationException)

        fun h(handler: (Throwable?) -> Any?) = job.invokeOnCompletion { handler(it) }
    }
}
