/*
 * Stand-in for the material3 composable (y1.a3_2.o: an action, whether it is enabled, a modifier and a
 * content) whose restart lambda R8 merged into DelegatingLambda as its kind 2, beside the app's two. The
 * library restarts its own; nothing in the app builds that kind. It shows the content, clickable while enabled.
 */
package y1

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import b2.runComposable

object a3_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun o(onClick: Function0<*>, enabled: Boolean, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        runComposable(composer) {
            Box(modifier.clickable(enabled) { onClick() }) { content.invoke(currentComposer, 0) }
        }
}
