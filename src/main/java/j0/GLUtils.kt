/* Joins the shrunk names of CameraX's `GLUtils` checks to the served class: `d` checkInitializedOrThrow, `c` checkGlThreadOrThrow. */
package j0

import androidx.camera.core.processing.util.GLUtils
import java.util.concurrent.atomic.AtomicBoolean

object i_2 {
    @JvmStatic
    fun d(initialized: AtomicBoolean, shouldInitialized: Boolean) = GLUtils.checkInitializedOrThrow(initialized, shouldInitialized)

    @JvmStatic
    fun c(glThread: Thread?) = GLUtils.checkGlThreadOrThrow(glThread)
}
