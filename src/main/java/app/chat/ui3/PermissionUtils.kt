package app.chat.ui3

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/** The permission steps' checks, their settings screens and the list of skipped ones. */
object PermissionUtils {
    /** The steps this Android version has (as MeetingContentLambda's permission list keeps them). */
    fun available(): List<AppPermission> = AppPermission.entries.filter {
        when (it) {
            AppPermission.NOTIFICATIONS -> Build.VERSION.SDK_INT >= 33
            AppPermission.FULL_SCREEN_INTENT -> Build.VERSION.SDK_INT >= 34
            AppPermission.BATTERY -> Build.VERSION.SDK_INT >= 30
            else -> true
        }
    }

    fun isGranted(context: Context, permission: AppPermission): Boolean = when (permission) {
        AppPermission.NOTIFICATIONS -> context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        AppPermission.MICROPHONE -> context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        AppPermission.CAMERA -> context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        AppPermission.FULL_SCREEN_INTENT -> context.getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent()
        AppPermission.BATTERY -> context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** The settings screen where [permission] is given. */
    fun settingsIntent(context: Context, permission: AppPermission): Intent {
        val app = Uri.parse("package:" + context.packageName)
        return when (permission) {
            AppPermission.NOTIFICATIONS ->
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            AppPermission.FULL_SCREEN_INTENT -> Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, app)
            AppPermission.BATTERY -> Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, app)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app)
        }
    }

    /** Keeps the skipped steps ("permissions"/"skipped", their names), which the walkthrough asks no more. */
    fun saveSkipped(context: Context, skipped: Set<AppPermission>) {
        context.getSharedPreferences("permissions", Context.MODE_PRIVATE).edit()
            .putString("skipped", skipped.joinToString(",") { it.name }).apply()
    }
}
