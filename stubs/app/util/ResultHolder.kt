/*
 * Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind
 * copies from the library); nothing in the app builds that kind. The velocity tracker's step (track). And
 * the error log androidx.lifecycle.b0_2's serial executor (copied from CameraX) logs a failed task by
 * (logError, Android's log).
 */
package app.util

object ResultHolder {
    @JvmStatic
    fun track(tracker: Any?, change: Any?, offset: Long) {}

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        android.util.Log.e(tag, message, error)
    }
}
