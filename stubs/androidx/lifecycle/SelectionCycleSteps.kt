/*
 * Suspend steps SelectionCycler names (R8 merged suspend lambdas into this package): `o0_2` plays one of the
 * bird's mini-games, its animation's progress run from 0 to 1; `m0_2` asks the smart selection's suggestion
 * (w1.m_2) in its context. Nothing in the app builds SelectionCycler.
 */
package androidx.lifecycle

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class o0_2(
    private val progress: Animatable<Float, AnimationVector1D>,
    @Suppress("UNUSED_PARAMETER") game: app.theme.BirdState,
    @Suppress("UNUSED_PARAMETER") stage: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.animateTo(1f, tween(GAME_MILLIS, easing = LinearEasing))
    }

    private companion object {
        const val GAME_MILLIS = 4000
    }
}

class m0_2(
    @Suppress("UNUSED_PARAMETER") source: w1.n_2,
    private val suggestion: w1.m_2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> x3.m0_2? {
    override suspend fun invoke(scope: CoroutineScope): x3.m0_2? = suggestion.invoke()
}
