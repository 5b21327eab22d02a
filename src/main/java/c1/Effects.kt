/*
 * Joins c1.k1_2, the merged result of the animation effects SwitchLambda kinds 11 and 13 to 15 copy
 * from the library: disposing it takes out of the (infinite) transition what the effect put in.
 * Also WindowInsets (`j1_2`) and the insets one leaves out of another (`g0_2`).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package c1

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.runtime.DisposableEffectResult

typealias j1_2 = WindowInsets

/** The insets of [included] less those of [excluded]. */
fun g0_2(included: WindowInsets, excluded: WindowInsets): WindowInsets = included.exclude(excluded)

class k1_2(private val kind: Int, private val owner: Any, private val entry: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            8 -> (owner as InfiniteTransition).removeAnimation(entry as InfiniteTransition.TransitionAnimationState<*, *>)
            9 -> (owner as Transition<Any?>).removeTransition(entry as Transition<*>)
            10 -> (owner as Transition<Any?>).removeAnimation(entry as Transition<Any?>.DeferredAnimation<*, *>)
            else -> (owner as Transition<Any?>).removeAnimation(entry as Transition<Any?>.TransitionAnimationState<*, *>)
        }
    }
}
