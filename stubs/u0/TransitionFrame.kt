/*
 * Stand-in for animation-core's Transition frame state: its seeking test and seek state, start time,
 * play time, its TransitionState's running flag and its frame step, which the library keeps internal
 * (the real Transition's state isn't reachable through its public API). EffectPainter's mode 1 copies
 * the library's frame callback over this state.
 */
package u0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import app.chat.task.c3_2

/** The transition: its state ([a]), seek state ([b]), play time ([f]) and start time ([g]). */
class TransitionFrame {
    val a = TransitionFrameState()
    var b: Any? = null
    val f = FrameTime(0L)
    val g = FrameTime(Long.MIN_VALUE)

    /** isSeeking. */
    fun g(): Boolean = b != null

    /** onFrame: the play time becomes [playTimeNanos]. */
    fun h(playTimeNanos: Long, @Suppress("UNUSED_PARAMETER") durationScaleZero: Boolean) = f.h(playTimeNanos)
}

/** The transition's state, whose [a] is its running flag. */
class TransitionFrameState {
    val a = FrameFlag()
}

/** A boolean snapshot state set through `setValue`. */
class FrameFlag {
    private val state: MutableState<Boolean> = mutableStateOf(false)

    fun setValue(value: Boolean) {
        state.value = value
    }
}

/** A long snapshot state: its first record [L], whose value `h` sets. */
class FrameTime(initial: Long) : StateObject {
    var L = c3_2(initial)

    override val firstStateRecord: StateRecord get() = L

    override fun prependStateRecord(value: StateRecord) {
        L = value as c3_2
    }

    fun h(value: Long) {
        L.c = value
    }
}
