/*
 * Runs one of many small deferred tasks, chosen by an integer action code, casting the stored
 * target and argument to whatever that code expects. A caller builds it with a code, a target and
 * an argument, then posts it to a handler or thread, and run performs that one task. Some codes
 * chain: 25 converts a video frame and posts 26 to the view's main handler to draw it, and the
 * view's renderPending flag is cleared by whichever step ends the chain. Code 23 is posted with a
 * delay by CopyOrShareAction to clear the clipboard. Codes 0 to 28 have their own branches, and
 * any other code takes the else branch.
 */
package app.chat.ui3

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.ParcelFileDescriptor
import app.call.ApiSuccess
import app.call.CallState3
import app.call.Catalog
import app.call.ErrorResult as ConversionError
import app.call.IndexedSlice as ConvertedFrame
import app.call.ErrorCode
import app.call.FrameConverter
import app.call.FrameKey
import app.call.IceCandidateInfo
import app.call.Joined
import app.call.Notes
import app.call.Order
import app.call.TurnCredentials
import app.call.VideoFrameView
import app.call.VideoView
import app.call.VoiceRecorder
import androidx.core.content.res.ResourcesCompat.FontCallback
import ia.OneArgFunction as ChatLinkSync
import ia.OneArgFunction as TurnCredentialsHandler
import ia.OneArgFunction as ValueCallback
import ia.OneArgFunction as ValueMapper
import com.lanledor.chat.kids.R
import core.EventOrigin
import events.EventSender
import org.webrtc.VideoFrame
import callbacks.PreviewCallback
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * action picks the branch, and target and argument are cast only inside that branch, so a
 * mismatched pair fails with ClassCastException when run is called, not when the object is built.
 */
class ActionRunnable(
    val action: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as ValueCallback).invoke(argument as ByteArray)
            1 -> (target as ChatSessionManager).storage.value = argument as CallEngineState
            // The latch is counted down from the manager's main handler, so a thread waiting on it
            // resumes only once the main thread reaches this message.
            2 -> (target as ChatSessionManager).mainHandler.post(LatchCountDownRunnable(argument as CountDownLatch, 0))
            3 -> {
                val call = target as (() -> Unit)
                val manager = argument as ChatSessionManager
                try {
                    // Any Throwable from the call is swallowed here; the manager then starts a
                    // request with a localized error text and publishes its state.
                    call()
                } catch (_: Throwable) {
                    manager.startRequest(ChatUtils2.formatString(R.string.eng_algo_salio_mal_intentalo))
                    manager.publishStateTimed()
                }
            }
            4 -> (target as StateSetterLambda).invoke((argument as Ref.ObjectRef<*>).element)
            5 -> (target as ValueCallback).invoke((argument as Ref.ObjectRef<*>).element)
            6 -> (target as ValueMapper).invoke((argument as Ref.ObjectRef<*>).element)
            7 -> {
                val mgr = target as ChatSessionManager
                val settings = argument as TweenAnimation<*, *>
                // Identity check: a settings object that the manager has since replaced is
                // ignored, so only the current one submits task 19.
                if (mgr.cachedSettings === settings) {
                    mgr.submitTask(1, DeferredAction(19, mgr, settings))
                }
            }
            8 -> (target as StateSetterLambda).invoke(argument as Catalog)
            9 -> (target as ValueCallback).invoke(argument as Order)
            10 -> (target as PreviewCallback).invoke(argument as Order)
            11 -> (target as PhotoPickerCallback).invoke(argument as ByteArray?)
            12 -> (target as ValueCallback).invoke((argument as Ref.BooleanRef).element)
            13 -> (target as GifSearchCallback).invoke(argument as CallState3)
            14 -> (target as TurnCredentialsHandler).invoke(argument as TurnCredentials)
            // Any argument that is not an ApiSuccess becomes a null Joined, and the second handler
            // argument is always null.
            15 -> (target as RemoteAnswerHandler).invoke((argument as? ApiSuccess<*>)?.value as Joined?, null)
            16 -> (target as CallUpdateHandler).invoke(argument as Set<*>)
            17 -> (target as ValueCallback).invoke((argument as? ApiSuccess<*>)?.value as List<*>?)
            18 -> (target as ValueCallback).invoke(argument as FrameKey)
            19 -> (target as ChatLinkSync).invoke(argument as TurnCredentials)
            20 -> (target as ChatLinkSync).invoke((argument as? ApiSuccess<*>)?.value as Notes?)
            21 -> {
                val code = argument as ErrorCode
                (target as AnswerHandler).invoke(code == ErrorCode.ACKNOWLEDGED, code == ErrorCode.QUOTA_EXCEEDED)
            }
            22 -> (target as CallController).onLocalCandidate(argument as IceCandidateInfo)
            23 -> {
                val cb = target as ClipboardManager
                val content = argument as String
                try {
                    // Only clear the clipboard if it still holds the text that was copied.
                    val clip = cb.primaryClip
                    // With no clip at all, the comparison is skipped and the clipboard is still
                    // cleared.
                    if (clip != null) {
                        val current = clip.getItemAt(0)?.text?.toString()
                        // Different text, including a null item text, means the user copied
                        // something newer, which is left in place.
                        if (current != content) return
                    }
                    cb.clearPrimaryClip()
                } catch (_: Exception) {
                }
            }
            24 -> (target as FontCallback).onFontRetrieved(argument as Typeface)
            25 -> {
                val frame = target as VideoFrame
                val view = argument as VideoFrameView
                // Once the converted frame is posted, the UI side clears the busy flag itself.
                var posted = false
                try {
                    // Conversion gets the view's mirroring, target height and current pixel array;
                    // a successful result's pixels are stored back on the view.
                    when (val result = FrameConverter.convert(frame, view.mirrored, view.targetHeight, view.pixels)) {
                        is ConversionError -> view.recordFailure(result.reason)
                        is ConvertedFrame -> {
                            view.pixels = result.pixels
                            posted = true
                            view.mainHandler.post(ActionRunnable(26, view, result))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } catch (e: Exception) {
                    // The failure text names the exception and the buffer kind, for example a
                    // texture buffer's type or I420.
                    val buffer = frame.buffer
                    val bufferType = when (buffer) {
                        is VideoFrame.TextureBuffer -> "TextureBuffer/" + buffer.type
                        is VideoFrame.I420Buffer -> "I420"
                        else -> buffer.javaClass.simpleName
                    }
                    view.recordFailure(e.javaClass.simpleName + " " + (e.message ?: "") + " (" + bufferType + ")")
                } finally {
                    // The frame is always released here, even after posting, because step 26 uses
                    // only the converted pixels.
                    frame.release()
                    // Only when nothing was posted is the flag cleared here; otherwise step 26
                    // clears it in its own finally block.
                    if (!posted) {
                        view.renderPending.set(false)
                    }
                }
            }
            26 -> {
                val view = target as VideoFrameView
                val converted = argument as ConvertedFrame
                try {
                    var bitmap = view.lastBitmap
                    // Reuse the current bitmap unless the frame size changed.
                    if (bitmap == null || bitmap.width != converted.width || bitmap.height != converted.height) {
                        bitmap = Bitmap.createBitmap(converted.width, converted.height, Bitmap.Config.ARGB_8888)
                        view.lastBitmap = bitmap
                        view.setImageBitmap(bitmap)
                    }
                    // The stride equals the width, so the pixel array is read as tightly packed
                    // rows.
                    bitmap.setPixels(converted.pixels, 0, converted.width, 0, 0, converted.width, converted.height)
                    view.invalidate()
                    // The counter grows only when drawing finished without an exception.
                    view.framesDrawn += 1L
                } catch (e: Exception) {
                    view.recordFailure("pantalla: " + e.javaClass.simpleName + " " + (e.message ?: ""))
                } finally {
                    // Cleared on success or failure, so the converter thread can hand over the
                    // next frame.
                    view.renderPending.set(false)
                }
            }
            27 -> (target as VideoView).renderer.createEglSurface(argument as SurfaceTexture)
            28 -> {
                val pfds = target as Array<ParcelFileDescriptor>
                val state = argument as VoiceRecorder
                try {
                    // Reads descriptor 0 until read returns a negative count, which signals end of
                    // stream; the use block closes the stream, and with it that descriptor, on
                    // every exit.
                    ParcelFileDescriptor.AutoCloseInputStream(pfds[0]).use { istream ->
                        val chunk = ByteArray(4096)
                        while (true) {
                            val n = istream.read(chunk)
                            if (n < 0) {
                                break
                            }
                            // The buffer is locked per chunk, so other code that locks the same
                            // buffer never sees a chunk half written.
                            synchronized(state.buffer) {
                                // Keep at most 2 MB; beyond that only mark the overflow.
                                if (state.buffer.size() + n > 2097152) {
                                    state.stopped = true
                                } else {
                                    state.buffer.write(chunk, 0, n)
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
            else -> {
                val sender = target as EventSender
                val origin = argument as EventOrigin
                // The else branch covers every code outside 0 to 28 and attaches the sender to the
                // origin.
                origin.attach(sender)
            }
        }
    }
}
