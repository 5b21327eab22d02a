package app.call

import android.app.NotificationManager
import android.content.Context

/** Whether the app may post notifications (on Android 13 and later this includes the runtime permission). */
object NotificationChannels {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        context.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
}
