/*
 * Stand-ins for the MaterialTheme that ComposeThunk's last kind restarts (`y3_2.a`: its colour scheme, motion
 * scheme `g4_2`, shapes `k6_2`, typography and content); nothing in the app builds that kind. The stand-in
 * draws the content in the colour scheme and typography, with material3's own motion and shapes; `b`, the
 * theme without a motion scheme, in the shapes it is given too.
 */
package y1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import b2.composableOf
import b2.runComposable

class g4_2

class k6_2

object y3_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(colorScheme: ColorScheme, motionScheme: g4_2, shapes: k6_2, typography: Typography, content: ComposableLambda, composer: Composer, changed: Int) =
        runComposable(composer) { MaterialTheme(colorScheme = colorScheme, typography = typography, content = composableOf<@Composable () -> Unit>(content)) }

    /** MaterialTheme(colorScheme, shapes, typography, content), as the edition's theme (app.theme.ThemedSurfaceLambda) calls it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(colorScheme: ColorScheme, shapes: androidx.compose.material3.Shapes, typography: Typography, content: ComposableLambda, composer: Composer, changed: Int) =
        runComposable(composer) { MaterialTheme(colorScheme, shapes, typography, composableOf<@Composable () -> Unit>(content)) }
}
