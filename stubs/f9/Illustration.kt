/* The illustration b2.x_2 kind 20 draws (see stubs/r9/Illustration.kt): its picture (`c`, drawing nothing here) and caption (`s`). */
package f9

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class y_2(@JvmField val s: Any?) : r9.k1_2 {
    fun c(modifier: Modifier, composer: Composer, changed: Int) {}
}
