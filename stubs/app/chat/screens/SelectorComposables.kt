/*
 * Stand-in for the selector SetupStepInvoker 1 restarts (a modifier and the choice's callback); the tree
 * holds no body for it and nothing builds that kind: it draws nothing.
 */
package app.chat.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SelectorComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Selector(modifier: Modifier, onSelect: Function1<*, *>, composer: Composer, changed: Int) {}
}
