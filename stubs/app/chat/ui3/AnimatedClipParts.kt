/*
 * Stand-ins for what AnimatedClipModifier (a Modifier.composed body: a progress animated while enabled, by the
 * animation level, and the content clipped to it) names and the tree holds no body for: the effect's suspend
 * lambda and the draw callback. Nothing builds an AnimatedClipModifier: the effect ends at once and the callback
 * draws the content as it is.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

@Suppress("unused")
class AnimationCoroutine(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val enabled: Boolean,
    private val mode: AnimationLevel,
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

@Suppress("unused")
class ClipDrawCallback(private val progress: Animatable<Float, AnimationVector1D>, private val durationMillis: Long, private val kind: Int) :
    (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = scope.drawContent()
}
