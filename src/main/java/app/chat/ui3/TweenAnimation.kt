/*
 * Wraps a decay spec as a finite Animation. The first constructor vectorizes the spec and
 * precomputes the target, duration and end velocity from the start value and velocity. The getters
 * then answer queries by play time: they sample the spec before durationNanos and return the
 * stored end values afterwards. The second constructor fills only spec, initialVelocityVector and
 * durationNanos with untyped data and leaves the other fields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui3

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.copy

@Suppress("UNCHECKED_CAST")
class TweenAnimation<T, V : AnimationVector> : Animation<T, V> {

    // The fields are shared with the plain data form of the second constructor.
    val spec: Any?
    val initialVelocityVector: Any?
    override val durationNanos: Long

    /**
     * These are held as Any? so both constructors can share the fields; the getters cast them back
     * to the typed forms the first constructor stores.
     */
    var converter: Any? = null
    var initialValue: Any? = null
    var initialValueVector: Any? = null
    var finalValue: Any? = null
    var endVelocityVector: Any? = null

    /*
     * We precompute the target value, the duration and the end velocity here.
     */
    constructor(
        animationSpec: DecayAnimationSpec<T>,
        typeConverter: TwoWayConverter<T, V>,
        initialValue: T,
        initialVelocityVector: V,
    ) {
        val vectorizedSpec = animationSpec.vectorize(typeConverter)
        spec = vectorizedSpec
        // initial values for the animation
        converter = typeConverter
        this.initialValue = initialValue
        val valueVector = typeConverter.convertToVector(initialValue)
        initialValueVector = valueVector
        // Copied so that later in-place changes to the caller's vector do not alter this
        // animation's samples.
        this.initialVelocityVector = initialVelocityVector.copy()
        finalValue = typeConverter.convertFromVector(
            vectorizedSpec.getTargetValue(valueVector, initialVelocityVector)
        )
        durationNanos = vectorizedSpec.getDurationNanos(valueVector, initialVelocityVector)
        val endVelocity = vectorizedSpec.getVelocityFromNanos(
            durationNanos, valueVector, initialVelocityVector
        ).copy()
        // The field points to the same vector as endVelocity, so the clamp below also updates what
        // getVelocityVectorFromNanos returns once the animation ends. The copy above keeps the
        // clamp from touching the vector the spec returned.
        endVelocityVector = endVelocity
        // The end velocity is clamped to the spec's absolute velocity threshold.
        for (i in 0 until endVelocity.size) {
            // For example, with a threshold of 0.5, a component of -2.0 becomes -0.5, and 0.3 is
            // left as is.
            endVelocity[i] = endVelocity[i].coerceIn(
                -vectorizedSpec.absVelocityThreshold,
                vectorizedSpec.absVelocityThreshold
            )
        }
    }

    constructor(key: String, item: Any, value: Long) {
        spec = key
        initialVelocityVector = item
        durationNanos = value
    }

    override val isInfinite: Boolean
        get() = false

    override val typeConverter: TwoWayConverter<T, V>
        get() = converter as TwoWayConverter<T, V>

    override val targetValue: T
        get() = finalValue as T

    override fun getValueFromNanos(playTimeNanos: Long): T {
        // Finished means playTimeNanos is at least durationNanos, which is the Animation
        // interface's default check, so from that time on finalValue is returned.
        if (!isFinishedFromNanos(playTimeNanos)) {
            val vectorizedSpec = spec as VectorizedDecayAnimationSpec<V>
            return typeConverter.convertFromVector(
                vectorizedSpec.getValueFromNanos(
                    playTimeNanos, initialValueVector as V, initialVelocityVector as V
                )
            )
        }
        return finalValue as T
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        return if (!isFinishedFromNanos(playTimeNanos)) {
            (spec as VectorizedDecayAnimationSpec<V>).getVelocityFromNanos(
                playTimeNanos, initialValueVector as V, initialVelocityVector as V
            )
        } else {
            endVelocityVector as V
        }
    }
}
