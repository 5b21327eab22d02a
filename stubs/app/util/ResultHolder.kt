/*
 * Stand-ins for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind
 * copies from the library; nothing in the app builds that kind: the velocity tracker's step, track) and for
 * the toolbar RenderAction 2 restarts (a Toolbar, a size, a vertical alignment; the tree holds no body for
 * it and nothing builds that kind: it draws nothing); and the error log androidx.lifecycle.b0_2's serial
 * executor (copied from CameraX) logs a failed task by (logError, Android's log).
 */
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object ResultHolder {
    @JvmStatic
    fun track(tracker: Any?, change: Any?, offset: Long) {}

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        android.util.Log.e(tag, message, error)
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderToolbar(toolbar: app.chat.ui3.Toolbar, size: Float, alignment: Alignment.Vertical, composer: Composer, changed: Int) {}
}
