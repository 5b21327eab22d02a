/*
 * Stand-ins for animation-core's private Animatable state that SelectionTask kind 1 (copied from the
 * library) reads: the animatable's state (`c`, a `k_2` whose `L` holds the value), the update of that
 * state from an animation scope (`d_2.q`) and the clamp of a value to the animatable's bounds (`a`).
 * Nothing in the app builds that kind.
 */
package u0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class k_2(value: Any?) {
    @JvmField
    val L: MutableState<Any?> = mutableStateOf(value)
}

val Animatable<Float, AnimationVector1D>.c: k_2 get() = k_2(value)

@Suppress("UNUSED_PARAMETER")
fun d_2.q(scope: AnimationScope<*, *>, state: k_2) {}

@Suppress("UNUSED_PARAMETER")
fun a(animatable: Animatable<*, *>, value: Any?): Any? = value
