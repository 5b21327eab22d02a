/*
 * Handles three jobs around one Context: checking a downloaded update package against the
 * installed app, starting or suppressing the incoming-call ring, and posting a grouped
 * new-messages notification. Both signature reads go through readSignatureInfo, and both
 * notification paths create channels before notifying.
 */
package app.chat.ui3

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.lanledor.chat.app.RingService
import com.lanledor.chat.kids.R
import java.io.File
import java.security.MessageDigest
import kotlin.math.max
import app.model.AppSignatureInfo
import app.call.CallPhase2
import app.call.NotificationChannels
import app.util.Helpers.buildIncomingCallNotification

class Notifier(val context: Context) {

  val updateFile: File
    get() = File(context.cacheDir, "updates/example.apk")

  /**
   * Accepts the update only when both package infos are readable and the archive has the same
   * package name and exactly the expected version. Its version must also be higher than the
   * installed one, with a non-empty signer set equal to the installed set. With 41 installed and
   * 42 expected, an archive at 42 passes and one at 43 fails.
   */
  fun isUpdateValid(updateVersionCode: Int): Boolean {
    val pm = context.packageManager
    val updateInfo = readSignatureInfo(
      pm.getPackageArchiveInfo(updateFile.path, PackageManager.GET_SIGNING_CERTIFICATES)
    ) ?: return false
    val installed = try {
      pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
    } catch (e: Exception) {
      null
    }
    val currentInfo = readSignatureInfo(installed) ?: return false
    return updateInfo.packageName == context.packageName &&
      updateInfo.versionCode == updateVersionCode.toLong() &&
      updateInfo.versionCode > currentInfo.versionCode &&
      updateInfo.signatureSha256.isNotEmpty() &&
      updateInfo.signatureSha256 == currentInfo.signatureSha256
  }

  fun startRingService(title: String, video: Boolean, avatar: ByteArray? = null) {
    // declinedAt is read and cleared together, so the next call starts from 0 unless something
    // sets it again. A stop 15 s ago gives 15000 < 20000, which skips ringing.
    val stoppedAt = RingService.declinedAt
    RingService.declinedAt = 0L
    // Inom 20 s efter föregående stopp ringer vi inte igen.
    if (stoppedAt == 0L || System.currentTimeMillis() - stoppedAt >= 20000L) {
      // Unless show_effective is on, the ring uses the generic app title and no avatar.
      val showDetails = context.getSharedPreferences("notifications", 0).getBoolean("show_effective", false)
      val shownTitle = if (showDetails) title else APP_TITLE
      RingService.pendingCall = if (showDetails) Photo(avatar, false) else null
      try {
        context.startForegroundService(
          Intent(context, RingService::class.java).setAction("start")
            .putExtra("title", shownTitle).putExtra("video", video)
        )
      } catch (e: Exception) {
        // If starting the foreground service throws, the call is announced by a plain notification
        // instead, but only when notifications are enabled.
        if (NotificationChannels.areNotificationsEnabled(context)) {
          ReminderHelper.createNotificationChannels(context)
          context.getSystemService(NotificationManager::class.java)?.notify(
            INCOMING_CALL_NOTIFICATION_ID,
            buildIncomingCallNotification(context, shownTitle, video, RingService.pendingCall)
          )
        }
      }
      return
    }
    // On the suppressed path, it stops the ring player and hangs up only a group call still in the
    // INVITED phase; without an active view model nothing happens.
    val viewModel = ReminderHelper.activeViewModel ?: return
    viewModel.ringPlayer.stop()
    if (viewModel.groupCalls().latest().phase == CallPhase2.INVITED) {
      viewModel.groupCalls().hangUp()
    }
  }

  fun showMessagesNotification(total: Int, notices: List<BackgroundAlert>) {
    if (notices.isEmpty() || !NotificationChannels.areNotificationsEnabled(context)) return
    ReminderHelper.createNotificationChannels(context)
    // The messages of one chat open it; those of several open the app.
    val openPending = notices.map { it.key }.distinct().singleOrNull()?.let { ReminderHelper.createChatPendingIntent(context, it) }
      ?: ReminderHelper.createCallPendingIntent(context, 1)

    val v2 = Notification.Builder(context, "messages_alert")
      .setSmallIcon(R.drawable.ic_stat_chatoperia)
      .setColor(ChatMemberLoader.readStoredAccentColor(context))
      .setContentTitle(APP_TITLE)
      .setContentText(AppContext.getString(R.string.app_tienes_mensajes_nuevos)).build()
    // The badge is the larger of total and the notice count, clamped to 0..99, so total 3 with 7
    // notices gives 7, and 250 gives 99.
    val v6 = Notification.Builder(context, "messages_alert")
      .setSmallIcon(R.drawable.ic_stat_chatoperia).setColor(ChatMemberLoader.readStoredAccentColor(context))
      .setVisibility(Notification.VISIBILITY_PRIVATE)
      // Låsskärmen visar bara en allmän text, aldrig avsändare eller meddelande.
      .setPublicVersion(v2)
      .setAutoCancel(true).setContentIntent(openPending).setCategory(Notification.CATEGORY_MESSAGE)
      .setNumber(max(total, notices.size).coerceIn(0, 99)).setBadgeIconType(Notification.BADGE_ICON_SMALL)
    if (notices.size == 1) {
      v6.setContentTitle(notices[0].title).setContentText(notices[0].text)
    } else {
      // Only the first five notices become lines, but the summary counts all of them, so 8 notices
      // show 5 lines and the number 8.
      val style = Notification.InboxStyle()
      notices.take(5).forEach { style.addLine("${it.title}: ${it.text}") }
      v6.setContentTitle(APP_TITLE)
        .setContentText(AppContext.getString(R.string.app_x_mensajes_nuevos, notices.size))
        .setStyle(style)
    }
    // The fixed id makes each call replace the previous messages notification.
    context.getSystemService(NotificationManager::class.java)?.notify(MESSAGES_NOTIFICATION_ID, v6.build())
  }

  companion object {
    private const val APP_TITLE = "Example Messenger"
    private const val MESSAGES_NOTIFICATION_ID = 2
    private const val INCOMING_CALL_NOTIFICATION_ID = 3

    /**
     * Returns null if the info, its signing info or its signers are missing. Each signer
     * certificate is hashed with SHA-256 into lowercase hex and collected into a set, so duplicate
     * signers collapse.
     */
    fun readSignatureInfo(info: PackageInfo?): AppSignatureInfo? {
      val signingInfo = info?.signingInfo ?: return null
      val signers = signingInfo.apkContentsSigners ?: return null
      val signatures = signers.map { signature ->
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
        digest.joinToString("") { "%02x".format(it) }
      }.toSet()
      return AppSignatureInfo(
        packageName = info.packageName,
        versionCode = info.longVersionCode,
        signatureSha256 = signatures
      )
    }
  }
}
