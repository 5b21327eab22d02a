/* Stand-in for a row of a text and a value that ActionTextContent's last kind restarts (see stubs/app/chat/ui3/DetailRows.kt); it draws nothing. */
package app.theme

import androidx.compose.runtime.Composer

object ThemeRows {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun row(label: String, value: String?, composer: Composer, changed: Int) {
    }
}
