/*
 * Stand-in for an activity-result contract R8 merged with its kin into one class under a kind number,
 * as the video hub's panel (app/chat/ui3/VideoPanels.kt) builds it: kind 3 asks for one permission
 * (activity's ActivityResultContracts.RequestPermission); the flag is kept, unread.
 */
package options

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class LayoutOptions(@Suppress("unused") val kind: Int, @Suppress("unused") val flag: Boolean) : ActivityResultContract<String, Boolean>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = permission.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String) = permission.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = permission.parseResult(resultCode, intent)
}
