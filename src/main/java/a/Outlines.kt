/*
 * Joins a.a_2, where R8 merged library statics of several packages: Kotlin's lazy (`F`) and its
 * regex matcher step (`e`), ui's clip (`l`) and window Dialog (`b`), foundation's Canvas (`a`).
 */
package a

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import b2.composableOf
import b2.isDefault
import b2.runComposable
import java.util.regex.Matcher

object a_2 {
    /** lazy(initializer). */
    @JvmStatic
    fun <T> F(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** The match of [matcher]'s pattern in [input] from [from], or null (Regex.find's step). */
    @JvmStatic
    fun e(matcher: Matcher, from: Int, input: CharSequence): MatchResult? = matcher.pattern().toRegex().find(input, from)

    /** Modifier.clip(shape). */
    @JvmStatic
    fun l(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Canvas(modifier, onDraw) in its compiled form. */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: (DrawScope) -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Canvas(modifier, onDraw)
    }

    /** Dialog(onDismissRequest, properties, content) in its compiled form; bit 1 of [default] leaves the properties at theirs. */
    @JvmStatic
    fun b(onDismissRequest: () -> Unit, properties: DialogProperties?, content: Any, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Dialog(
                onDismissRequest,
                if (isDefault(default, 1)) DialogProperties() else properties!!,
                composableOf<@Composable () -> Unit>(content),
            )
        }
}
