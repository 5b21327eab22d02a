/* The error log under the name androidx.lifecycle.b0_2's serial executor (copied from CameraX) logs a failed task by. */
package app.util

object ResultHolder {
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        android.util.Log.e(tag, message, error)
    }
}
