/*
 * Stand-in for g4.a_2, the date button's label of PlansScreenLambda's event form (kind 2): app.chat.ui2.ComposeLambda
 * kind 2 under its shrunk name, which stays out of the build (its other kinds copy foundation and material3
 * internals), repeated: the date picked, in [format], or "Fecha" while none is.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package g4

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import b2.runComposable
import com.lanledor.chat.kids.R
import java.text.DateFormat
import java.util.Date

class a_2(private val kind: Int, private val state: Any?, private val format: Any?) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        val picked = (state as DatePickerState).selectedDateMillis
        Text(picked?.let { (format as DateFormat).format(Date(it)) } ?: stringResource(R.string.fam_fecha))
    }
}
