/*
 * Stand-ins for LazyGridState's private scroll state (f1.a0_2 is the served LazyGridState), as ab.c_2
 * kind 10 (the grid's scroll delta, copied from foundation) reads it, in the package that reads it: the
 * scroll not yet consumed (`g`), the last measure result (`e`, stubs/e1's) and its approach copy (`c`),
 * whether a lookahead ran (`b`), the placement invalidator (`r`), the remeasurement (`j`),
 * applyMeasureResult (`f`) and the prefetch notice (`h`); the grid's scroll tests and layout info under
 * `d()`, `a()` and `g()`. Nothing in the app builds that kind.
 */
package ab

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import e1.MeasureResult
import e1.Remeasurement
import java.util.WeakHashMap

class GridInternals {
    var g = 0f
    val e: MutableState<MeasureResult> = mutableStateOf(MeasureResult())
    var c: MeasureResult? = null
    val b = false
    val r: MutableState<Unit> = mutableStateOf(Unit)
    var j: Remeasurement? = null
}

private val internals = WeakHashMap<LazyGridState, GridInternals>()

private val LazyGridState.state: GridInternals get() = synchronized(internals) { internals.getOrPut(this) { GridInternals() } }

var LazyGridState.g: Float
    get() = state.g
    set(value) {
        state.g = value
    }

val LazyGridState.e: MutableState<MeasureResult> get() = state.e

var LazyGridState.c: MeasureResult?
    get() = state.c
    set(value) {
        state.c = value
    }

val LazyGridState.b: Boolean get() = state.b

val LazyGridState.r: MutableState<Unit> get() = state.r

val LazyGridState.j: Remeasurement? get() = state.j

fun LazyGridState.d(): Boolean = canScrollBackward

fun LazyGridState.a(): Boolean = canScrollForward

fun LazyGridState.g(): Any = layoutInfo

fun LazyGridState.f(result: MeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
    state.e.value = result
}

fun LazyGridState.h(delta: Float, layoutInfo: Any?) {}
