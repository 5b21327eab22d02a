/*
 * Stand-in for r9.b0_2.n, a button composable in its compiled form (onClick, modifier, enabled, one
 * more argument every caller leaves at its default, content) that the tree does not hold. Its one
 * caller in the build is WelcomeScreenLambda's variant 0, which nothing in the app builds.
 */
package r9

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun n(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, other: Any?, content: Any?, composer: Composer, changed: Int, default: Int) {
        throw UnsupportedOperationException("r9.b0_2.n is not in the tree")
    }
}
