/*
 * Stand-in for material3's tooltip popup (`s_2.d`: the position provider, the tooltip's state, its scope, whether it
 * takes focus, its shown state and content), private in the library, which app.theme.ComposableLambda 4 restarts;
 * nothing in the app builds that kind: it draws nothing.
 */
package z1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.PopupPositionProvider
import kotlinx.coroutines.CoroutineScope

object s_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(
        positionProvider: PopupPositionProvider, state: y1.j9_2, scope: CoroutineScope, focusable: Boolean,
        shown: MutableState<*>, content: Any?, composer: Composer, changed: Int,
    ) {}
}
