/* Stand-in for the panel KidStartContent's last kind draws (Panels.panel); nothing builds that kind, and it draws nothing. */
package panels

import androidx.compose.runtime.Composer
import widgets.WidgetConfig
import widgets.WidgetItem

object Panels {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun panel(item: WidgetItem, config: WidgetConfig, callback: Any?, content: Any?, modifier: Any?, composer: Composer, changed: Int) {}
}
