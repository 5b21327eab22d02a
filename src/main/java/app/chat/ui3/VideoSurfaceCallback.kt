/*
 * Starts playback of an in-memory video when its surface appears and detaches the player when the
 * surface goes away; failures are logged or ignored rather than thrown.
 */
package app.chat.ui3

import android.media.MediaPlayer
import android.util.Log
import android.view.SurfaceHolder

class VideoSurfaceCallback(
    private val player: MediaPlayer,
    private val videoData: ByteArray,
) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            player.setDataSource(ByteArrayMediaSource(0, videoData))
            player.setDisplay(holder)
            player.setOnPreparedListener(AutoStartOnPrepared())
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("VideoSurfaceCallback", "Failed to start video playback", e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Only the display is cleared; the player is never released here, so whoever created it
        // still owns its teardown.
        try { player.setDisplay(null) } catch (_: Exception) {}
    }

    override fun surfaceChanged(h: SurfaceHolder, f: Int, w: Int, ht: Int) {}
}
