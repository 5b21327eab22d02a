/*
 * What MultiFunction names and the tree holds no body for: the composable its kinds 1 and 2 restart over a
 * list of lines. Its body is not in the tree; it draws the lines as MultiFunction 0 does (a lazy column of
 * one text each, StringListContent 0). Nothing builds these kinds.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

object ListContent {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(items: List<*>, composer: Composer, changed: Int) {
        MultiFunction(0, items).invoke(composer, changed)
    }
}
