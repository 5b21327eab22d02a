/* Stand-ins for a composable and its state that CallViewCallback kind 9 restarts; nothing builds that kind. */
package sheets

import androidx.compose.runtime.Composer

class PreviewSheet

class PreviewContent {
    @Suppress("UNUSED_PARAMETER")
    fun render(sheet: PreviewSheet, composer: Composer, changed: Int) {}
}
