/*
 * Joins the shrunk names of androidx.compose.animation.core: the Float Animatable (`c_2`, with its
 * members value `d`, snapTo `e` and animateTo `c`), the spec and Animatable factories (`d_2`) and
 * the easing constants (`t_2`).
 */
package u0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import kotlinx.coroutines.flow.first
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

typealias c_2 = Animatable<Float, AnimationVector1D>
typealias i_2 = AnimationScope<*, *>
typealias c0_2 = androidx.compose.animation.core.InfiniteTransition
typealias a0_2 = androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<*, *>
typealias c1_2 = androidx.compose.animation.core.Transition<*>
typealias w0_2 = androidx.compose.animation.core.Transition<*>.DeferredAnimation<*, *>
typealias z0_2 = androidx.compose.animation.core.Transition<*>.TransitionAnimationState<*, *>

/** The result of an effect that has nothing to undo. */
class b1_2 : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}

/**
 * The job an updated transition launches (private in the library): it waits until the transition
 * has settled on its target state.
 */
class a1_2(
    private val transition: androidx.compose.animation.core.Transition<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        androidx.compose.runtime.snapshotFlow { transition.isRunning }.first { !it }
    }
}

/** The animation scope, whose value DrawLambda reads through it. */
val AnimationScope<*, *>.state: AnimationScope<*, *> get() = this

/** The animation scope as the holder of its current value, which a scroll step reads. */
val AnimationScope<*, *>.e: AnimationScope<*, *> get() = this

/** cancelAnimation. */
fun AnimationScope<*, *>.a() = cancelAnimation()

/** The velocity of a Float animation, as its vector. */
val AnimationScope<*, *>.vector: AnimationVector1D get() = velocityVector as AnimationVector1D

/** TwoWayConverter.convertFromVector. */
val <T, V : androidx.compose.animation.core.AnimationVector> TwoWayConverter<T, V>.fromVector: (V) -> T get() = convertFromVector

fun Animatable<*, *>.d(): Any? = value

suspend fun Animatable<Float, AnimationVector1D>.e(targetValue: Float) = snapTo(targetValue)

suspend fun Animatable<Float, AnimationVector1D>.c(targetValue: Float, animationSpec: AnimationSpec<Float>) {
    animateTo(targetValue, animationSpec)
}

/** AnimationSpecKt and AnimatableKt. */
object d_2 {
    /** Float.VectorConverter. */
    @JvmField
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** Animatable(initialValue). */
    @JvmStatic
    fun a(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

    /** The animation duration scale of [context] (MotionDurationScale's factor, 1 when it has none). */
    @JvmStatic
    fun l(context: kotlin.coroutines.CoroutineContext): Float =
        context[androidx.compose.ui.MotionDurationScale]?.scaleFactor ?: 1f

    /** tween(durationMillis, easing = easing); bit 1 of [mask] leaves delayMillis at its default. */
    @JvmStatic
    fun p(durationMillis: Int, mask: Int, easing: Easing): AnimationSpec<Float> = tween(durationMillis, easing = easing)

    /** spring(dampingRatio, stiffness), the visibility threshold at its default. */
    @JvmStatic
    fun o(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, mask: Int): AnimationSpec<Float> =
        spring(dampingRatio, stiffness)
}

/** EasingKt. */
object t_2 {
    @JvmField
    val a: Easing = FastOutSlowInEasing

    @JvmField
    val b: Easing = LinearOutSlowInEasing
}

/** AnimateAsStateKt. */
object e_2 {
    /** animateDpAsState(targetValue) in its compiled form ([targetValue] in dp; bits of [mask] leave the spec and the rest at their defaults). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(targetValue: Float, animationSpec: Any?, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int): androidx.compose.runtime.State<androidx.compose.ui.unit.Dp> =
        b2.composeValue(composer) { androidx.compose.animation.core.animateDpAsState(androidx.compose.ui.unit.Dp(targetValue)) }
}

/** An animation scope's converter (`a`), its velocity (`f`), and a converter's from-vector as a function (`b`). */
val AnimationScope<*, *>.a: TwoWayConverter<*, *> get() = typeConverter

val AnimationScope<*, *>.f: androidx.compose.animation.core.AnimationVector get() = velocityVector

@Suppress("UNCHECKED_CAST")
val TwoWayConverter<*, *>.b: (Any?) -> Any? get() = convertFromVector as (Any?) -> Any?
