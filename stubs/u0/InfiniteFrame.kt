/*
 * Stand-in for animation-core's InfiniteTransition frame state: its start time, running and refresh
 * flags, and each animation's step fields, which the library keeps private. PreviewBinder's kind 11
 * copies the library's frame step over this state; nothing in the app builds that kind.
 */
package u0

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The transition: its animations ([a]), start time ([c]), running flag ([d]) and refresh flag ([b]). */
class InfiniteTransitionFrame {
    val a = FrameAnimations()
    var c: Long = Long.MIN_VALUE
    val d: MutableState<Boolean> = mutableStateOf(true)
    val b: MutableState<Boolean> = mutableStateOf(false)
}

/** The transition's animations: content [s], size [M]. */
class FrameAnimations {
    var s: Array<Any?> = emptyArray()
    val M: Int get() = s.size
}

/** One animation of [R]: its value [M], finished [O], restart [P] and play-time offset [Q], over [N]. */
class InfiniteTransitionStep(val R: InfiniteTransitionFrame, val N: TargetBasedAnimation<Any?, *>) {
    val M: MutableState<Any?> = mutableStateOf(N.initialValue)
    var O = false
    var P = false
    var Q = 0L
}

/** TargetBasedAnimation's target value, value and finished test at a play time, under their shrunk names. */
val TargetBasedAnimation<Any?, *>.c: Any? get() = targetValue

fun TargetBasedAnimation<Any?, *>.b(playTimeNanos: Long): Any? = getValueFromNanos(playTimeNanos)

fun TargetBasedAnimation<Any?, *>.g(playTimeNanos: Long): Boolean = isFinishedFromNanos(playTimeNanos)

/** InfiniteTransition's run (internal in the library), which b2.x_2 kind 25 restarts; it draws nothing here. */
@Suppress("UNUSED_PARAMETER")
fun androidx.compose.animation.core.InfiniteTransition.a(composer: androidx.compose.runtime.Composer, changed: Int) {}
