package app.chat.ui3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager

/** The process-wide holders: the engine and the shared-file folder. */
object ReminderHelper {
    /** This holder, under the name its callers use for the engine factory. */
    @JvmField
    val sharedInstance = this

    /** The engine once created; null until something asks for it. */
    @Volatile
    @JvmField
    var clientInstance: ChatSessionManager? = null

    /** The engine, under the name the notifications use; null until created. */
    val activeViewModel: ChatSessionManager?
        get() = clientInstance

    /** The folder of files handed to other apps. */
    @JvmField
    val quinaryInstance: FamilyCodec = FamilyCodec.shared

    /** Lets an incoming call show over the lock screen before its channel is ready. */
    @JvmField
    var bypassLock: Boolean = false

    /** A call is waiting to be shown. */
    @Volatile
    @JvmField
    var callPending: Boolean = false

    /** The trail of what became of each push. */
    @JvmField
    val tertiaryInstance = PushTrail()

    /** The ringtone of an incoming call. */
    @JvmField
    val quaternaryInstance = RingPlayer()

    /** The channels of the messages notification, of the incoming call and of the ongoing call. */
    const val MESSAGES_CHANNEL = "messages_alert"
    const val CALLS_CHANNEL = "calls"
    const val ONGOING_CALL_CHANNEL = "call_ongoing"

    /** The day [millis] falls on in [zone] as yyyymmdd, which keys the chat's day headers (ContentLambda2 1); 0 for no time. */
    @JvmStatic
    fun toDateKey(millis: Long, zone: java.util.TimeZone): Long {
        if (millis <= 0L) return 0L
        val day = java.util.Calendar.getInstance(zone).apply { timeInMillis = millis }
        return day.get(java.util.Calendar.YEAR) * 10000L + (day.get(java.util.Calendar.MONTH) + 1) * 100L + day.get(java.util.Calendar.DAY_OF_MONTH)
    }

    /** Whether [next] runs on from [previous] in one run of bubbles: the same side and sender, on the same day. */
    @JvmStatic
    fun isSameReminder(previous: app.call.HistoryEntry, next: app.call.HistoryEntry, zone: java.util.TimeZone): Boolean =
        previous.outgoing == next.outgoing && previous.sender == next.sender &&
            toDateKey(previous.timestampMillis, zone) == toDateKey(next.timestampMillis, zone)

    /** The engine, created on first use. */
    fun getChatClient(context: Context): ChatSessionManager =
        clientInstance ?: synchronized(this) {
            clientInstance ?: ChatSessionManager(context).also { clientInstance = it }
        }

    /**
     * Brings the engine up for a push and lets its queued work run, up to 20 s (the time the
     * "syncing" notification stays); true when there is an account to receive it.
     */
    fun isMainConnected(context: Context): Boolean {
        val engine = getChatClient(context)
        engine.runWithTimeout(20_000L)
        return engine.connectionState == AppPhase.MAIN
    }

    /** Deletes the shared files that are older than an hour: by then the other app has read them. */
    @JvmStatic
    fun clearTempFiles(codec: FamilyCodec, context: Context) {
        val limit = System.currentTimeMillis() - 3_600_000L
        codec.directory(context).listFiles()?.forEach { if (it.lastModified() < limit) it.delete() }
    }

    /** Creates the notification channels the app posts on (creating one again changes nothing). */
    @JvmStatic
    fun createNotificationChannels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(NotificationChannel(MESSAGES_CHANNEL, "Mensajes", NotificationManager.IMPORTANCE_HIGH))
        manager.createNotificationChannel(
            NotificationChannel(CALLS_CHANNEL, "Llamadas entrantes", NotificationManager.IMPORTANCE_HIGH).apply {
                setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build(),
                )
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            },
        )
        manager.createNotificationChannel(NotificationChannel(ONGOING_CALL_CHANNEL, "Llamada en curso", NotificationManager.IMPORTANCE_LOW))
    }

    /** Opens the app on the chat [chatId] (AppActivity.handleIntent reads "open_chat"), from a message notification. */
    @JvmStatic
    fun createChatPendingIntent(context: Context, chatId: String): PendingIntent {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        return PendingIntent.getActivity(
            context, 1, launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("open_chat", chatId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Opens the app where it was, from a notification; [requestCode] keeps the notifications' intents apart. */
    @JvmStatic
    fun createCallPendingIntent(context: Context, requestCode: Int): PendingIntent {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        return PendingIntent.getActivity(
            context, requestCode, launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
