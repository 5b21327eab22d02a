/*
 * Picks the label of one test button: each button mode maps to its own active-mode value, and the
 * label switches to the stop string only while that value is current.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import app.util.AppContext
import com.lanledor.chat.kids.R

// Texto de los botones de prueba: muestra «detener» mientras su modo está activo.
@Composable
private fun RowScope.PreviewTestButton(mode: Int, activeMode: IntState) {
    Text(
        when (mode) {
            // Mode 0 pairs with active value 3, not 0, so mode 0 shows stop only when the active
            // value is 3; mode 1 pairs with 1, and any other mode falls to the else branch and
            // pairs with 2.
            0 -> if (activeMode.intValue == 3) AppContext.getString(R.string.ui_detener)
            else AppContext.getString(R.string.ui_probar_e_modo_sin)
            1 -> if (activeMode.intValue == 1) AppContext.getString(R.string.ui_detener)
            else AppContext.getString(R.string.ui_probar_b_d)
            else -> if (activeMode.intValue == 2) AppContext.getString(R.string.ui_detener)
            else AppContext.getString(R.string.ui_probar_c)
        },
    )
}
