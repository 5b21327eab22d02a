/*
 * Polls one video surface each second for as long as the calling coroutine runs. Each pass
 * publishes per-track frame counts and a geometry summary into SdpUtils maps, and sets a no-frames
 * flag in Compose state. Every five seconds after frames arrive, it requests two brightness
 * samples: the renderer's next frame feeds drawnState, and a PixelCopy of the window area under
 * the view feeds screenState. Each check that still finds drawnState at -2 recreates the EGL
 * surface. After two such checks it enables softwareFlag and stores a preference for later calls.
 */
package app.call

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.ui3.CallDebugLog
import kotlinx.coroutines.delay
import org.webrtc.VideoTrack

const val NONE = 0

class VideoWatchdog(
    private val trackId: String,
    private val context: Context,
    private val track: VideoTrack?,
    private val noFramesFlag: MutableState<Boolean>,
    private val surfaceRef: MutableState<VideoView?>,
    private val drawnState: MutableIntState,
    private val screenState: MutableIntState,
    private val softwareFlag: MutableState<Boolean>,
    private val frameViewRef: MutableState<VideoFrameView?>
) {
    init {
        NONE
    }

    /**
     * Returns at once if no surface is set. The surface read here is kept for the whole loop even
     * if surfaceRef changes later.
     */
    suspend fun watch() {
        noFramesFlag.value = false
        val surface = surfaceRef.value ?: return
        var noFrames = false
        var lastDrawnReset = 0L
        var staleDraws = 0
        // Holds the start time; the no-frames flag turns on once four seconds pass with framesSeen
        // still zero.
        val deadline = System.currentTimeMillis()
        while (true) {
            SdpUtils.channelsById[trackId] = surface.framesSeen
            val geom = buildString {
                append(surface.width).append('x').append(surface.height)
                append(" sup=").append(if (surface.surfaceReady) "s\u00ed" else "no")
                // drawnState is -2 after each reset below until a sample reports back; -1 is shown
                // as unknown.
                val d = drawnState.intValue
                val s = screenState.intValue
                append(" luz=").append(
                    when {
                        d == -2 -> "sin dibujar"
                        d == -1 -> "?"
                        else -> d
                    }
                )
                append(" pant=").append(if (s >= 0) s else "?")
                if (softwareFlag.value) {
                    append(" sw=").append(frameViewRef.value?.framesDrawn ?: 0L)
                }
            }
            SdpUtils.streamsById[trackId] = geom
            val now = System.currentTimeMillis()
            // Sampling is throttled to once per five seconds and only starts after at least one
            // frame has been counted.
            if (surface.framesSeen > 0L && now - lastDrawnReset > 5_000) {
                lastDrawnReset = System.currentTimeMillis()
                // Still -2 here means the frame listener from the previous round never reported a
                // result.
                if (drawnState.intValue == -2) {
                    staleDraws++
                    val out = surface.surfaceTexture
                    if (out != null && surface.attached) {
                        // The new EGL surface is created in the release callback, so it always
                        // follows the old one's release.
                        surface.eglRenderer.releaseEglSurface { surface.eglRenderer.createEglSurface(out) }

                        Log.w("ChatOperiaCall", "no drawn frame for " + trackId + ": EGL surface recreated")
                    }
                    // staleDraws resets only on a real sample (0 or more), so two stale rounds
                    // without one switch to the software view once.
                    if (staleDraws >= 2 && !softwareFlag.value) {
                        softwareFlag.value = true
                        CallDebugLog.logTrace("video: el visor GL no dibuja ($trackId); se usa el visor por software")
                        // verifiedFlag caches the preference in memory, so shared preferences are
                        // read only when it is still null.
                        val glFree = ProtocolCodec.verifiedFlag 
                        val gate = if (glFree != null) {
                            glFree
                        } else {
                            val value = context.applicationContext.getSharedPreferences("chatoperia_video", 0).getBoolean("gl_free_v2", true)
                            ProtocolCodec.verifiedFlag = value
                            value
                        }
                        // The preference defaults to true, so this write only happens when false
                        // was stored or cached.
                        if (!gate) {
                            ProtocolCodec.verifiedFlag = true
                            context.applicationContext.getSharedPreferences("chatoperia_video", 0).edit().putBoolean("gl_free_v2", true).apply()
                            CallDebugLog.logTrace("video: la próxima llamada usará el modo sin GL")
                        }
                    }
                } else if (drawnState.intValue >= 0) {
                    staleDraws = 0
                }
                // Reset before registering the listener, so any later non-negative value proves a
                // frame was drawn since.
                drawnState.intValue = -2
                val drawnCb: (Int) -> Unit = { drawnState.intValue = it }
                if (surface.attached) {
                    // The frame arrives scaled by 1/16 and is handed to BrightnessSampler on the
                    // view's thread via post.
                    surface.eglRenderer.addFrameListener({ frame ->
                        surface.post { BrightnessSampler(frame, drawnCb).onPixelCopyFinished(PixelCopy.SUCCESS) }
                    }, 0.0625f)
                }
                val screenCb: (Int) -> Unit = { screenState.intValue = it }
                val size = surface.width > 0 && surface.height > 0
                if (!size || !surface.isAttachedToWindow) {
                    screenCb.invoke(-1)
                } else {
                    var ctx = surface.context
                    // Unwraps the context chain to the hosting Activity; if no Activity is found,
                    // the window is null and -1 is reported.
                    while (ctx is ContextWrapper &&
                        ctx !is Activity
                    ) {
                        ctx = ctx.baseContext
                    }
                    val win = (ctx as? Activity)?.window
                    if (win == null) {
                        screenCb.invoke(-1)
                    } else {
                        val loc = IntArray(2)
                        surface.getLocationInWindow(loc)
                        val rect = Rect(
                            loc[0], loc[1],
                            loc[0] + surface.width, loc[1] + surface.height
                        )
                        // PixelCopy scales the view's window rectangle down into this 24x24 bitmap
                        // before BrightnessSampler reads it.
                        val bmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
                        try {
                            val listener = BrightnessSampler(bmp, screenCb)
                            PixelCopy.request(
                                win, rect, bmp,
                                listener, Handler(Looper.getMainLooper())
                            )
                        } catch (e: Exception) {
                            // If the copy request throws, the bitmap is freed and the screen
                            // sample is marked unknown.
                            bmp.recycle()
                            screenCb.invoke(-1)
                        }
                    }
                }
            }
            // Evaluated every second, independent of the five-second sampling branch.
            noFrames = surface.framesSeen == 0L &&
                System.currentTimeMillis() - deadline > 4_000
            NONE
            noFramesFlag.value = noFrames
            if (noFrames) {
                Log.w(
                    "ChatOperiaCall", "no frames for $trackId " +
                        "(track=${track != null} surface=${surface.surfaceReady})"
                )
            }
            // The suspension point where cancelling the coroutine ends the otherwise endless loop.
            delay(1_000)
        }
    }
}
