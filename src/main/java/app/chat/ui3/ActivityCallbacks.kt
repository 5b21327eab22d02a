/*
 * Groups activity-bound callbacks chosen by kind: reading asset bytes, changing the locale,
 * applying a mascot through the engine, and reporting a failed authentication. Branches other than
 * the asset reads return Unit.
 */
package app.chat.ui3

import app.theme.KidsMascot
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R
import java.io.IOException

class ActivityCallbacks(val activity: AppActivity, val kind: Int) : (Any?) -> Any? {
    private fun openAssetBytes(name: String): ByteArray? =
        try {
            activity.assets.open(name).use { it.readBytes() }
        } catch (e: IOException) {
            null
        }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return openAssetBytes(p1 as String)
            }
            1 -> {
                AppLocale.applyLocale(activity, p1 as String)
            }
            2 -> {
                val mascot = p1 as KidsMascot
                val engine = activity.engine
                // The mascot is applied inside a task submitted to the engine with argument 1, not
                // directly.
                engine.submitTask(1) { engine.applyKidsMascot(mascot) }
            }
            3 -> {
                return openAssetBytes(p1 as String)
            }
            else -> {
                // authInProgress is cleared in both cases. The boolean picks the message: true
                // shows the try-again unlock text, false the identity-check failure.
                p1 as Boolean
                activity.authInProgress = false
                activity.authError.value =
                    if (p1) AppContext.getString(R.string.app_no_desbloqueo_intentalo_nuevo) else AppContext.getString(R.string.app_no_pudo_comprobar_identidad)
            }
        }
        return Unit
    }
}
