/*
 * Acts as one Function1 whose caseId selects among three behaviours. Case 0 places box children,
 * case 1 handles the result of a screen-share permission for a call, and the last case builds a
 * slide-and-fade content transform. Each typed constructor fixes the caseId and stores its
 * arguments in the shared generic fields, so each branch casts them back in the same order.
 */
package app.ui

import android.content.Intent
import animation.AnimationSpec
import app.call.CallCryptor
import app.call.CallSession2
import app.call.ProjectionStopListener
import app.chat.ui3.AppText
import app.chat.ui3.CallController2
import app.chat.ui3.InviteLink
import app.chat.ui3.ResourceDecodeFunction
import app.ui.dynamic.StopCallback
import com.lanledor.chat.kids.R
import edges.SlideEdge
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import layout.PlacementScope
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import slides.SlideSizeLambda
import slides.SlideState
import targets.SlideTarget
import transition.AnimatedState
import transition.ContentTransform
import transition.SizeTransform
import transition.TransitionBuilder

class ShareActionLambda private constructor(
    val index: Int,
    val model: Any?,
    val intent: Any?,
    val params: Any?,
    val session: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Stores four animation specs and an offset; caseId 2 falls through to the else branch.
     */
    constructor(model: AnimationSpec, intent: AnimationSpec, params: AnimationSpec, index: Int, session: AnimationSpec) : this(index, model, intent, params, session, 2)
    /**
     * Call case: invoke receives whether screen sharing may start.
     */
    constructor(index: Int, model: CallController2, intent: Intent, params: InviteLink, session: CallCryptor) : this(index, model, intent, params, session, 1)
    /**
     * Placement case: params holds the measure scope, and session holds the per-child offsets.
     */
    constructor(placeables: Array<Placeable>, arrangement: ComposableFunctions, index: Int, measureScope: MeasureScope, sizes: IntArray) : this(index, placeables, arrangement, measureScope, sizes, 0)

    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val placeables = model as Array<Placeable>
                val arrangement = intent as ComposableFunctions
                val i1 = index
                val measureResult = params
                val widthMeasured = session as IntArray
                val placementScope = value as PlacementScope
                val result = measureResult as MeasureScope
                var index = 0
                // Each child gets an x from its own alignment, or from the arrangement's default
                // when it has none, applied to the space left after its main-axis size. Its y
                // comes from the offsets array at the same index.
                while (index < placeables.size) {
                    val placeable = placeables[index]
                    val i = index + 1
                    val parentData = placeable.parentData()
                    val boxParentData: BoxChildData? = parentData as? BoxChildData
                    val layoutDirection = result.layoutDirection
                    val alignment = boxParentData?.alignment
                    val x = if (alignment != null) {
                        alignment.align(i1 - placeable.mainAxisSize, layoutDirection)
                    } else {
                        arrangement.defaultAlignment.align(0, i1 - placeable.mainAxisSize, layoutDirection)
                    }
                    PlacementScope.placeChild(placementScope, placeable, x, widthMeasured[index])
                    index = i
                }
                return Unit
            }

            1 -> {
                val controller = model as CallController2
                val captureIntent = intent as Intent
                val videoTrack = value as Boolean
                val inviteLink = params as InviteLink
                val cryptor = session as CallCryptor
                // The result is dropped when the controller has moved to a newer generation or has
                // left the call, so a late permission result cannot start sharing in a different
                // call.
                if (index != controller.generation || !controller.isJoined) {
                    return Unit
                }
                // A false value means sharing cannot start here: the joined callback is told so
                // and a message is shown instead.
                if (videoTrack == false) {
                    controller.joinedCallback.invoke(true, false)
                    controller.setState(
                        controller.getState().copy(message = AppText.text(R.string.mt_otra_persona_comparte, *emptyArray<Any>()))
                    )
                    return Unit
                }
                val session = controller.mediaProvider.invoke() as CallSession2
                val onStop = StopCallback(controller, index, 1)
                var track: VideoTrack? = null
                // Session fields are read and written under the session lock, so capture setup
                // cannot interleave with other users of the same session.
                synchronized(session) {
                    val factory = session.factory
                    val eglBase = session.eglBase
                    // Capture is attempted only when the factory and EGL base exist and glFree is
                    // false; otherwise track stays null and the failure path below runs.
                    if (factory != null && eglBase != null && !session.glFree) {
                        // Any earlier screen capture is stopped first, so only one capturer is
                        // attached to the session.
                        session.stopScreenCapture()
                        var pendingCapturer: ScreenCapturerAndroid? = null
                        var pendingSource: VideoSource? = null
                        var pendingHelper: SurfaceTextureHelper? = null
                        try {
                            val screenCapturerAndroid = ScreenCapturerAndroid(captureIntent, ProjectionStopListener(onStop))
                            pendingCapturer = screenCapturerAndroid
                            val videoSource: VideoSource = factory.createVideoSource(true)
                            pendingSource = videoSource
                            val textureHelper = SurfaceTextureHelper.create("screen", eglBase.eglBaseContext)
                            pendingHelper = textureHelper
                            screenCapturerAndroid.initialize(textureHelper, session.context, videoSource.capturerObserver)
                            val displayMetrics = session.context.resources.displayMetrics
                            val width = displayMetrics.widthPixels
                            val height = displayMetrics.heightPixels
                            // Longer side capped at 1280 px, both sides even and at least 2.
                            val surfaceSize0 = if (width > 0 && height > 0) {
                                // For example, 2560x1440 gives a scale of 0.5 and 1280x720, while
                                // 1001x500 keeps a scale of 1.0 and is evened down to 1000x500.
                                val scale = kotlin.math.min(1.0, 1280.0 / kotlin.math.max(width, height).toDouble())
                                val scaleWidth = (width * scale).toInt()
                                val scaleHeight = (height * scale).toInt()
                                val scaledWidth = (scaleWidth / 2 * 2).coerceAtLeast(2)
                                val scaledHeight = (scaleHeight / 2 * 2).coerceAtLeast(2)
                                Pair(scaledWidth, scaledHeight)
                            } else {
                                // Non-positive display metrics fall back to a fixed 1280x720 size.
                                Pair(1280, 720)
                            }
                            // The third argument is the frame rate, so capture runs at 15 frames
                            // per second.
                            screenCapturerAndroid.startCapture(surfaceSize0.first, surfaceSize0.second, 15)
                            session.screenCapturer = screenCapturerAndroid
                            session.screenVideoSource = videoSource
                            session.screenSurfaceHelper = textureHelper
                            pendingCapturer = null
                            pendingSource = null
                            pendingHelper = null
                            track = factory.createVideoTrack("screen0", videoSource)
                            session.screenTrack = track
                        } catch (e: Exception) {
                            session.logMessage("pantalla compartida rechazada: ${e.javaClass.simpleName}")
                            session.stopScreenCapture()
                            pendingCapturer?.dispose()
                            pendingSource?.dispose()
                            pendingHelper?.dispose()
                            track = null
                        }
                    }
                }
                // No track means sharing failed: the room is reopened with the invite code, the
                // callback is told sharing is off, and a message is shown.
                if (track == null) {
                    controller.dispatcher.requestById(ResourceDecodeFunction(12), inviteLink.code, false)
                    controller.joinedCallback.invoke(true, false)
                    controller.setState(
                        controller.getState().copy(message = AppText.text(R.string.mt_no_compartir, *emptyArray<Any>()))
                    )
                    return Unit
                }
                // The track is attached only when the cryptor is still live and has a screen
                // sender; the sharing state below is set in either case.
                if (!cryptor.isClosed) {
                    val sender = cryptor.screenSender
                    if (sender != null) {
                        sender.setTrack(track, false)
                    }
                }
                // The share start time is taken from defaultNameProvider and recorded before the
                // state switches to sharing and clears the message.
                controller.timestamp = (controller.defaultNameProvider.invoke() as Number).toLong()
                controller.setState(
                    controller.getState().copy(message = null, sharing = true)
                )
                return Unit
            }

            else -> {
                val model = model as AnimationSpec
                val intent = intent as AnimationSpec
                val params = params as AnimationSpec
                val session = session as AnimationSpec
                val animatedState = value as AnimatedState
                val slideState = animatedState.slideState() as SlideState
                val transition: ContentTransform
                // Direction 1 slides new content in from SlideEdge(11) and slides old content out
                // toward SlideTarget(index). Any other direction swaps the two, so the motion
                // reverses while both sides still fade.
                if (slideState.direction == 1) {
                    val enter = TransitionBuilder.slideIn(SlideEdge(11), model).with(TransitionBuilder.fadeIn(intent, 2))
                    val exit = TransitionBuilder.fadeOut(params, 2).with(TransitionBuilder.slideOut(SlideTarget(index, 1), model))
                    transition = ContentTransform(enter, exit)
                } else {
                    val enter = TransitionBuilder.slideIn(SlideTarget(index, 1), model).with(TransitionBuilder.fadeIn(intent, 2))
                    val exit = TransitionBuilder.slideOut(SlideEdge(11), model).with(TransitionBuilder.fadeOut(params, 2))
                    transition = ContentTransform(enter, exit)
                }
                // The size transform wraps the fourth spec, so size changes animate with their own
                // timing.
                transition.sizeTransform = SizeTransform(SlideSizeLambda(0, session))
                return transition
            }
        }
    }
}
