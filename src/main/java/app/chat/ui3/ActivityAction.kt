/*
 * Runs one activity-level action, chosen by the kind fixed at construction, as a no-argument
 * callback. Depending on the kind, it closes the engine dialog and records battery_asked in the
 * hints preferences, queues an AppLockPostAction on the engine, clears the lock state, or posts
 * work to the main handler. Any other kind deletes the saved crash report and recreates the
 * activity.
 */
package app.chat.ui3

import android.content.Context
import com.lanledor.chat.app.AppActivity

/**
 * Kinds 0 to 7 each have their own branch, and every other value falls through to the crash-report
 * reset.
 */
class ActivityAction(private val activity: AppActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val chatEngine = activity.engine
                chatEngine.dialogState.value = false
                // apply() writes asynchronously, so the flag may not be on disk yet when invoke
                // returns.
                activity.getSharedPreferences("hints", Context.MODE_PRIVATE).edit().putBoolean("battery_asked", true).apply()
            }
            1 -> {
                val chatEngine = activity.engine
                // Kinds 1 to 3 differ only in the AppLockPostAction kind they queue: 7, 8 or 9.
                chatEngine.submitTask(1, AppLockPostAction(7, chatEngine))
            }
            2 -> {
                val chatEngine = activity.engine
                chatEngine.submitTask(1, AppLockPostAction(8, chatEngine))
            }
            3 -> {
                val chatEngine = activity.engine
                chatEngine.submitTask(1, AppLockPostAction(9, chatEngine))
            }
            4 -> {
                val chatEngine = activity.engine
                // This does the same steps as kind 0.
                chatEngine.dialogState.value = false
                activity.getSharedPreferences("hints", Context.MODE_PRIVATE).edit().putBoolean("battery_asked", true).apply()
            }
            5 -> {
                val chatEngine = activity.engine
                chatEngine.dialogState.value = false
                val prefs = activity.getSharedPreferences("hints", Context.MODE_PRIVATE)
                prefs.edit().putBoolean("battery_asked", true).apply()
                // Any exception from startActivity is swallowed, so the dialog is still closed and
                // the flag still set when no screen handles this settings request.
                try { activity.startActivity(android.content.Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, android.net.Uri.parse("package:" + activity.packageName))) } catch (_: Exception) {}
            }
            6 -> {
                // The in-progress flag is cleared before unlocking, and then any shown auth error
                // is dropped.
                activity.authInProgress = false
                activity.setLocked(false)
                activity.authError.value = null
            }
            7 -> {
                activity.mainHandler.post(androidx.lifecycle.i0_2(28, activity))
            }
            else -> {
                // Descarta el informe del último fallo y recrea la actividad.
                try {
                    // A failed delete is ignored, so recreate still runs.
                    java.io.File(activity.filesDir, "last_crash.txt").delete()
                } catch (_: Throwable) {}

                activity.recreate()
            }
        }
    }
}
