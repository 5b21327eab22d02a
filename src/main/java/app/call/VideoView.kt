/*
 * Displays WebRTC video frames on a TextureView through an EglRenderer. The renderer draws only
 * once init has run and the surface texture exists, so whichever of init and
 * onSurfaceTextureAvailable runs second creates the EGL surface. Frames are counted from the start
 * but dropped until init. When the texture is destroyed, the EGL surface is released and the view
 * waits briefly for that to finish.
 */
package app.call

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class VideoView(context: Context) : TextureView(context), VideoSink, TextureView.SurfaceTextureListener {
    /**
     * The identity hash gives each view's renderer a distinct name.
     */
    internal val renderer = EglRenderer("tvr-${System.identityHashCode(this)}")
    internal var initialized = false

    /** The renderer that draws the frames on this view's surface. */
    val eglRenderer: EglRenderer get() = renderer

    /** Whether the renderer has been set up ([init]), so that it draws and takes frame listeners. */
    val attached: Boolean get() = initialized
    @Volatile var framesSeen = 0L
        private set
    @Volatile var surfaceReady = false
        private set
    @Volatile var eglDrawn = false
        private set

    init {
        surfaceTextureListener = this
        renderer.setErrorCallback(GlErrorListener())
    }

    fun init(shared: EglBase.Context) {
        // Repeated calls are ignored, so the renderer is set up only once.
        if (initialized) return
        initialized = true
        renderer.init(shared, EglBase.CONFIG_PLAIN, GlRectDrawer())
        surfaceTexture?.let {
            surfaceReady = true
            renderer.createEglSurface(it)
        }
    }

    fun setMirror(mirror: Boolean) = renderer.setMirror(mirror)

    override fun onFrame(frame: VideoFrame) {
        // Post-increment makes n zero only for the first frame, so only that frame is logged.
        val n = framesSeen++
        if (n == 0L) Log.i("ChatOperiaCall", "first frame ${frame.rotatedWidth}x${frame.rotatedHeight} surface=$surfaceReady")
        if (!initialized) return
        renderer.onFrame(frame)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = right - left
        val h = bottom - top
        // Zero sizes are skipped; a 1080 by 1920 layout gives a ratio of 0.5625.
        if (w > 0 && h > 0) renderer.setLayoutAspectRatio(w.toFloat() / h)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surfaceReady = true
        if (initialized) renderer.createEglSurface(texture)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        surfaceReady = false
        if (!initialized) return true
        // Waiting up to 500 ms lets the render thread stop using the surface before returning true
        // tells TextureView it may release it; an interrupt ends the wait and restores the flag.
        val released = java.util.concurrent.CountDownLatch(1)
        renderer.releaseEglSurface { released.countDown() }
        try { released.await(500, java.util.concurrent.TimeUnit.MILLISECONDS) } catch (_: InterruptedException) { Thread.currentThread().interrupt() }
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
}
