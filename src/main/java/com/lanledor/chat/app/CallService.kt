package com.lanledor.chat.app

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.ReminderHelper
import com.lanledor.chat.kids.R

/**
 * Keeps the process in the foreground while a call or a meeting runs, with its ongoing
 * notification. Started with extras "title", "video" and "screen" (a screen is being shared),
 * stopped with stopService when the call ends.
 */
class CallService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = intent?.getStringExtra("title")?.takeIf { it.isNotEmpty() } ?: getString(R.string.app_name)
        val video = intent?.getBooleanExtra("video", false) == true
        val screen = intent?.getBooleanExtra("screen", false) == true
        ReminderHelper.createNotificationChannels(this)
        val open = PendingIntent.getActivity(
            this, NOTIFICATION_ID,
            Intent().setClassName(this, CALL_SCREEN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = Notification.Builder(this, ReminderHelper.ONGOING_CALL_CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_chatoperia)
            .setColor(ChatMemberLoader.readStoredAccentColor(this))
            .setContentTitle(title)
            .setContentText(if (screen) "Compartiendo pantalla" else ChatMemberLoader.stringOf(if (video) R.string.ms_videollamada_curso else R.string.ms_llamada_curso))
            .setCategory(Notification.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(open)
            .build()
        // A call starts from the app's screen, so the phone-call type keeps the microphone and the camera it uses.
        var type = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
        if (screen) type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        if (!ChatMemberLoader.startForegroundCompat(this, NOTIFICATION_ID, notification, type)) stopSelf()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 5

        /** The in-call screen the notification opens. */
        private const val CALL_SCREEN = "com.lanledor.chat.app.CallActivity"
    }
}
