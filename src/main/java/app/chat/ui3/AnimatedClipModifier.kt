/*
 * Wraps an incoming modifier with a draw callback driven by an animated float. A float Animatable
 * is remembered once. An effect coroutine built from that progress, enabled and mode is remembered
 * and relaunched whenever enabled or mode change. A draw callback built from progress and
 * durationMillis is then applied to the modifier. The three remembered values are read in a fixed
 * order because the composer matches slots by position.
 */
package app.chat.ui3

import b2.*
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.animation.AnimatableFactory
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import app.chat.task.ComposerDefaults
import app.chat.task.ComposerImpl
import kotlin.jvm.functions.Function1 as Lambda1
import kotlin.jvm.functions.Function2 as Lambda2
import kotlin.jvm.functions.Function3 as Lambda3
import app.ui.dynamic.Modifier

class AnimatedClipModifier(
    val enabled: Boolean,
    val mode: AnimationLevel,
    val durationMillis: Long
) : Lambda3<Modifier, Composer, Int, Modifier> {
    /**
     * Runs on every composition of the modified element and returns the wrapped modifier.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val impl = composer as ComposerImpl
        impl.startReplaceGroup(-988325012)
        var remembered = impl.rememberedValue()
        val empty = ComposerDefaults.Empty
        // Empty marks a slot that has never been written, so the Animatable (created at 0f) is
        // made only on first composition and then kept across recompositions.
        if (remembered === empty) {
            remembered = AnimatableFactory.create(0.0f)
            impl.updateRememberedValue(remembered)
        }
        val progress = remembered as Animatable<Float, AnimationVector1D>
        val enabled = this.enabled
        val effectKey = Pair(enabled, this.mode)
        val changedAny = impl.changedInstance(progress) or impl.changed(enabled)
        val mode = this.mode
        // The effect is rebuilt if the progress instance, enabled or the mode's ordinal changed;
        // durationMillis plays no part in it.
        val keysChanged = changedAny or impl.changed(mode.ordinal)
        var effect = impl.rememberedValue()
        if (keysChanged || effect === empty) {
            val coroutine = AnimationCoroutine(progress, enabled, mode, null, 0)
            impl.updateRememberedValue(coroutine)
            effect = coroutine
        }
        // Relanza la animación cuando cambia el estado o el modo.
        ComposeRuntime.launchedEffect(impl, effect as Lambda2<*, *, *>, effectKey)
        val progressChanged = impl.changedInstance(progress)
        val duration = durationMillis
        // The draw callback depends only on progress and duration, so toggling enabled or mode
        // keeps the same callback instance.
        val clipChanged = progressChanged or impl.changed(duration)
        var onDraw = impl.rememberedValue()
        if (clipChanged || onDraw === empty) {
            onDraw = ClipDrawCallback(progress, duration, 0)
            impl.updateRememberedValue(onDraw)
        }
        val clipped = androidx.compose.ui.draw.a_2.a(modifier, onDraw as Lambda1<*, *>)
        // Closes the group opened with key -988325012 before the wrapped modifier is returned.
        impl.end(false)
        return clipped
    }
}
