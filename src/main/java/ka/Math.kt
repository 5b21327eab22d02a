/* Joins ka.a_2, where R8 merged kotlin.math with foundation's scroll statics and activity-compose's BackHandler. */
package ka

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.composeValue
import b2.runComposable
import kotlin.math.roundToInt

object a_2 {
    /** Float.roundToInt(). */
    @JvmStatic
    fun S(value: Float): Int = value.roundToInt()

    /** rememberScrollState() in the caller's composer. */
    @JvmStatic
    fun Q(composer: Composer): ScrollState = composeValue(composer) { rememberScrollState() }

    /** Modifier.verticalScroll(state, enabled). */
    @JvmStatic
    fun U(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)

    // The same under the names the readable rewrites call (as scroll.Scrolling).

    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState = Q(composer)

    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = U(modifier, state, enabled)

    /** BackHandler(enabled, onBack) in its compiled form; bit 0 of [default] leaves enabled at its default (true). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) { androidx.activity.compose.BackHandler(b2.isDefault(default, 0) || enabled) { onBack() } }
}
