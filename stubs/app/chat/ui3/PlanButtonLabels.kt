/*
 * Stand-in repeating the plan and checkout button labels of ButtonLambdaFactory, which stays out of
 * the build (its kinds 27 to 29 are layout lambdas whose pieces the tree doesn't hold): kind 1 the plan's
 * renewal and 3 an extra seat (the plan's status, l1.u_2 25), 2 the WhatsApp contact, 14 redeem, 15 "I have
 * a code", 19 buying on the web. Each is the label's text, as ButtonLambdaFactory draws it.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import b2.runComposable
import com.lanledor.chat.kids.R

class PlanButtonLabels(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
        val text = when (kind) {
            1 -> R.string.pc_renovar
            2 -> R.string.pc_whatsapp
            3 -> R.string.pc_agregar
            14 -> R.string.pl_canjear
            15 -> R.string.pl_tengo_codigo
            else -> R.string.pl_comprar_web
        }
        Text(stringResource(text))
    }
}

/** The composition local IndexedFunction's last kind reads, a leftover the tree doesn't name; nothing builds that kind. */
object AppLocals {
    @JvmField
    val compositionLocal: Any? = null
}
