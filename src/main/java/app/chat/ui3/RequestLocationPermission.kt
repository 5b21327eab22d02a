/*
 * Sets pending to false and stores requestCode in requestCodeState. It then asks for fine and
 * coarse location through launcher when neither is granted; otherwise it submits a SettingsTask
 * for requestCode to the client.
 */
package app.chat.ui3

import c.*
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

class RequestLocationPermission(val requestCode: Int, val context: Context, val client: ChatSessionManager, val launcher: c.o_2, val pending: b2.l1_2<Boolean?>, val requestCodeState: b2.l1_2<Int?>) : () -> Unit {
    override fun invoke() {
        run {
            pending.value = false
            requestCodeState.value = requestCode
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // One granted permission of the two is enough to skip the prompt.
            if (permissions.none { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                launcher.f0(permissions)
            } else {
                client.submitTask(1, SettingsTask(requestCode, client))
            }
        }
    }
}
