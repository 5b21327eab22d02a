/*
 * Stand-ins for LazyListState's private scroll state (e1.a0_2 is the served LazyListState), as ab.c_2
 * kind 8 (the list's scroll delta, copied from foundation) reads it: the scroll not yet consumed (`h`),
 * whether a scroll happened (`d`), the last measure result (`f`) and its approach copy (`c`), whether a
 * lookahead ran (`b`), the placement invalidator (`v`), the remeasurement (`k`), applyMeasureResult
 * (`g`) and the prefetch notice (`i`); the list's scroll tests and layout info under `d()`, `a()` and
 * `h()`. An item provider's content (`n_2`, kind 7) stands here too. Nothing in the app builds those kinds.
 */
package e1

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.WeakHashMap

/** A measure result: `d` is a copy moved by a scroll delta without remeasuring, or null when it can't be. */
class MeasureResult {
    fun d(delta: Int, updateAnimations: Boolean): MeasureResult? = null
}

/** The remeasurement: `k` forces one. */
class Remeasurement {
    fun k() {}
}

class ListInternals {
    var h = 0f
    var d = false
    val f: MutableState<MeasureResult> = mutableStateOf(MeasureResult())
    var c: MeasureResult? = null
    val b = false
    val v: MutableState<Unit> = mutableStateOf(Unit)
    var k: Remeasurement? = null
}

private val internals = WeakHashMap<LazyListState, ListInternals>()

private val LazyListState.state: ListInternals get() = synchronized(internals) { internals.getOrPut(this) { ListInternals() } }

var LazyListState.h: Float
    get() = state.h
    set(value) {
        state.h = value
    }

var LazyListState.d: Boolean
    get() = state.d
    set(value) {
        state.d = value
    }

val LazyListState.f: MutableState<MeasureResult> get() = state.f

var LazyListState.c: MeasureResult?
    get() = state.c
    set(value) {
        state.c = value
    }

val LazyListState.b: Boolean get() = state.b

val LazyListState.v: MutableState<Unit> get() = state.v

val LazyListState.k: Remeasurement? get() = state.k

fun LazyListState.d(): Boolean = canScrollBackward

fun LazyListState.a(): Boolean = canScrollForward

fun LazyListState.h(): Any = layoutInfo

fun LazyListState.g(result: MeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
    state.f.value = result
}

fun LazyListState.i(delta: Float, layoutInfo: Any?) {}

/** A lazy list's item content: `i` gives the item at an index for its interval (`e`). */
class n_2 {
    @JvmField
    var e: Any? = null

    fun i(index: Int, interval: Any?): Any? = null
}
