package display

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/** Window settings beside FLAG_SECURE on Android 12 and later. */
object WindowTweaks {
    /** Hides other apps' overlays while the app's window is shown, so none can cover it. */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun apply(window: Window) {
        window.setHideOverlayWindows(true)
    }
}
