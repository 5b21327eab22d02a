/*
 * Any broadcast it receives sets forceLock on the given activity, whatever the intent holds.
 */
package app.chat.ui3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanledor.chat.app.AppActivity

class ForegroundReceiver(val activity: AppActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) { activity.forceLock = true }
}
