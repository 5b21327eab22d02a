/*
 * Stand-in for a screen's section header (ChatContentLambda kind 21), which the tree holds no body
 * for; the settings reach its kinds 13 and 14. It draws nothing.
 */
package screens

import androidx.compose.runtime.Composer

@Suppress("unused", "UNUSED_PARAMETER")
object ScreenSections {
    @JvmStatic
    fun Section(title: String?, composer: Composer, changed: Int) {}
}
