/*
 * Stand-in for ab.b_2, the time button's label of PlansScreenLambda's event form (kind 4): app.lambdas.ComposeLambda
 * kind 4 under its shrunk name, which stays out of the build (a merged class naming pieces the tree lacks), repeated:
 * "Hora" and the time picked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ab

import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import b2.runComposable
import com.lanledor.chat.kids.R

class b_2(private val kind: Int, private val state: Any?) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        val time = state as TimePickerState
        Text(stringResource(R.string.fam_hora) + " " + String.format("%02d:%02d", time.hour, time.minute))
    }
}
