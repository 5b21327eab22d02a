/* A row of CallScreenContent's list panel (its kind 2), which nothing builds: it draws nothing. */
package rows

import androidx.compose.runtime.Composer
import components.ListEntry

object EntryRow {
    @Suppress("UNUSED_PARAMETER")
    fun show(entry: ListEntry, flag: Boolean, label: String, second: Boolean, action: Function0<*>, modifier: Any?, composer: Composer, changed: Int) {
    }
}
