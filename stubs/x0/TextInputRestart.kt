/*
 * Stand-ins for a foundation text input composable (`g_2.c`: a text, its IME state `c_2`, a modifier,
 * its decoration and its enabled test) that ComposeThunk kind 2 restarts, and its state; the library
 * keeps both private, and nothing in the app builds that kind, so it draws nothing.
 */
package x0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class c_2

object g_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(text: String, state: c_2, modifier: Modifier, decoration: Function3<*, *, *, *>, enabled: Function0<*>, composer: Composer, changed: Int) {}
}
