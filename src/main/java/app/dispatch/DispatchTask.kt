/*
 * Wraps one deferred action and up to three arguments in a Runnable, so a caller can hand it to an
 * executor or another thread and have the work happen later. The integer kind picks a branch in
 * run, which casts the three stored slots back to the types that branch expects. A slot of the
 * wrong type shows up only as a ClassCastException when the task runs. Branches cover transport
 * event scheduling, intent handling, CameraX surface and capture work, emoji metadata loading,
 * WebRTC rendering, and the app's session, call and boot handlers.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.ArrayMap
import android.util.Log
import android.view.ActionMode

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor
import androidx.camera.core.DynamicRange
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import android.hardware.camera2.CameraCaptureSession.CaptureCallback

import app.call.Base
import app.call.CallPeer
import app.call.ConferenceRouter
import app.call.FoundResult
import app.call.IceCandidateInfo
import app.call.Joined
import app.call.Loaded
import app.call.SessionInfo
import app.chat.ui3.AppPhase
import app.chat.ui3.CallController
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ContentLambda
import app.chat.ui3.GroupJoinContent
import app.chat.ui3.ReminderHelper
import app.chat.ui3.SessionCallback
import app.chat.ui3.TrailEntry

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.messaging.EnhancedIntentService

import com.lanledor.chat.app.BootReceiver

import com.google.common.util.concurrent.ListenableFuture

import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger as TransportLogger

import kotlin.jvm.internal.Ref

import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack

/** Runnable that runs one of several deferred actions, selected by [kind], on the three stored arguments. */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds a kind 0 task: the event goes into the third slot, so the schedule callback is kept
     * in its own field.
     */
    constructor(
        scheduler: DefaultScheduler,
        context: TransportContext,
        callback: TransportScheduleCallback,
        event: EventInternal
    ) : this(scheduler, context, event, 0) {
        // This runs after the primary constructor, and so after the null initializer below, so the
        // assigned callback is the value that stays.
        scheduleCallback = callback
    }

    /**
     * Only the scheduling constructor sets this; kind 0 tasks built through the primary
     * constructor leave it null, so their failures reach only the log.
     */
    private var scheduleCallback: TransportScheduleCallback? = null

    /**
     * Fixes kind 3, so run submits the dynamic range through the DefaultSurfaceProcessor's
     * delegate and settles the completer.
     */
    constructor(controller: DefaultSurfaceProcessor, config: DynamicRange, completer: Completer) : this(controller, config, completer, 3) {
        @Suppress("UNUSED_VARIABLE")
        val map = Collections.EMPTY_MAP
    }

    /**
     * Same as the constructor above, but for a DualSurfaceProcessor, which run handles as kind 5.
     */
    constructor(controller: DualSurfaceProcessor, config: DynamicRange, completer: Completer) : this(controller, config, completer, 5) {
        @Suppress("UNUSED_VARIABLE")
        val map = Collections.EMPTY_MAP
    }

    /**
     * Any kind outside 0 to 22 falls to the else branch, so an unknown value is treated as the
     * LiveData update rather than rejected.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val scheduler = first as DefaultScheduler
                val context = second as TransportContext
                // The backend name comes from the transport context, and it is used both for the
                // lookup and for the warning text.
                val backendName = context.backendName
                val event = third as EventInternal
                val logger = TransportLogger.getLogger(TransportRuntime::class.java.name)
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // With no backend registered, the event is dropped: a warning is logged and an
                    // IllegalArgumentException is passed to the callback, if one is set.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        scheduleCallback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by its backend first, so the critical section
                        // stores the decorated form.
                        val decorated = (backend as TransportBackend).decorate(event)
                        val guard = scheduler.guard
                        // The follow-up runs inside the guard's critical section, so it is
                        // serialised with other guarded work.
                        val action = DispatchAction(scheduler, context, decorated, 0)
                        (guard as SynchronizationGuard).runCriticalSection(action)
                    }
                } catch (e: Exception) {
                    // An exception with no message logs the text "null" here.
                    logger.warning("Error scheduling event " + e.message)
                    // Errors from the lookup, decorate or guarded section all end here, so the
                    // callback sees every scheduling failure that is an Exception.
                    scheduleCallback?.onSchedule(e)
                }
            }
            1 -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                val completion = third as CompletionSource
                try {
                    service.handleIntent(intent)
                } finally {
                    // The finally settles the completion with null even when handleIntent throws;
                    // the exception still propagates afterwards.
                    completion.setResult(null)
                }
            }
            2 -> {
                val controller = first as DefaultSurfaceProcessor
                // Exactly one of the two runnables runs, chosen by whether the processor is active
                // when the task executes, not when it was created.
                if (controller.isActive) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            3 -> {
                val controller = first as DefaultSurfaceProcessor
                val config = second as DynamicRange
                @Suppress("UNUSED_VARIABLE")
                val map = Collections.EMPTY_MAP
                val completer = third as Completer
                // Only a RuntimeException is routed to the completer. Any other Throwable
                // propagates and leaves the completer unset.
                try {
                    controller.delegate.submit(config)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            // Forwards all three slots unchanged to applyEntry.
            4 -> (first as ConfigKey<*>).applyEntry(second as EntryTarget<*>, third as MutableMap.MutableEntry<*, *>)
            5 -> {
                val controller = first as DualSurfaceProcessor
                val config = second as DynamicRange
                @Suppress("UNUSED_VARIABLE")
                val map = Collections.EMPTY_MAP
                val completer = third as Completer
                // Mirrors kind 3 for the dual processor: the completer gets null on success and
                // gets the RuntimeException on failure.
                try {
                    controller.delegate.submit(config)
                    completer.set(null)
                } catch (ex: RuntimeException) {
                    completer.setException(ex)
                }
            }
            6 -> {
                // Same choice as kind 2, made on the dual processor's active state.
                if ((first as DualSurfaceProcessor).isActive) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            7 -> {
                val implementation = first as NavigationContent
                val request = second as SurfaceRequest
                val listener = third as DispatchAction?
                val callback = implementation.surfaceCallback
                // Any earlier pending request is cancelled before this one is looked at, so at
                // most one request is held at a time.
                callback.cancelPreviousRequest()
                if (callback.surfaceProvided) {
                    // A surface was already handed out: drop this request.
                    callback.surfaceProvided = false
                    request.invalidate()
                    request.completer.set(null)
                } else {
                    // The request, listener and target size are stored, and completed is reset,
                    // before tryToComplete, which reads this state.
                    callback.request = request
                    callback.listener = listener
                    val resolution = request.resolution
                    callback.targetSize = resolution
                    callback.completed = false
                    if (!callback.tryToComplete()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        // When completion fails now, the holder is set to the requested
                        // resolution. For example, a 1280x720 request calls setFixedSize(1280,
                        // 720), and completion is left for a later surface.
                        callback.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            8 -> {
                val loader = first as EmojiCompat.MetadataRepoLoader
                val callback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A null config becomes a RuntimeException, so the catch below reports it the
                    // same way as any other failure.
                    val config = DefaultEmojiCompatConfig.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The loader whose executor is set is the one from the new config; the
                    // passed-in loader only supplies the context.
                    val metadataLoader = config.metadataLoader as EmojiCompat.MetadataRepoLoader
                    // The executor is assigned while holding the loader's lock, so it is in place
                    // before load is called.
                    synchronized(metadataLoader.lock) { metadataLoader.executor = executor }
                    config.metadataLoader.load(Handler2(callback, executor))
                } catch (th: Throwable) {
                    // On any failure the callback hears of it, and the executor is shut down,
                    // because no load will use it.
                    callback.onFailed(th)
                    executor.shutdown()
                }
            }
            // Kinds 9 to 11 forward their slots as-is to WebRTC render-thread methods; a latch or
            // listener may be null.
            9 -> (first as EglRenderer).removeFrameListenerOnRenderThread(second as CountDownLatch?, third as EglRenderer.FrameListener?)
            10 -> (first as EglRenderer).removeRenderListenerOnRenderThread(second as CountDownLatch?, third as EglRenderer.RenderListener?)
            11 -> (first as VideoFileRenderer).renderFrameOnRenderThread(second as VideoFrame.I420Buffer?, third as VideoFrame?)
            12 -> {
                val host = first as Camera2CameraControlImpl
                val executor = second as Executor?
                val callback = third as CameraCaptureCallback?
                val registry = host.callbackRegistry
                (registry.callbacks as HashSet<Any?>).add(callback)
                (registry.executors as ArrayMap<Any?, Any?>).put(callback, executor)
            }
            13 -> {
                val session = first as SelectionSession
                val host = second as SelectionHost?
                val gate = third as SelectionGate?
                val mode: ActionMode? = session.view.startActionMode(ActionModeCallback(host), 1) // 1 = TYPE_FLOATING
                // The result is stored even when it is null, which clears any previous action mode
                // on the session.
                session.actionMode = mode
                if (mode == null) {
                    // A null mode means the floating action mode did not start, so the gate is
                    // closed. In that case the gate must be non-null.
                    gate!!.close()
                }
            }
            14 -> {
                val manager = first as ChatSessionManager
                val userId = second as String?
                val result = third as FoundResult?
                if ((manager.lastSeenFlow.value as String?) == userId) {
                    // Once the ids match, the result must be non-null.
                    val text = result!!.handle
                    manager.entitlementPrefs.value = Pair(userId, text)
                }
            }
            15 -> {
                val handler = first as ContentLambda
                val firstRef = second as Ref.ObjectRef<*>
                val secondRef = third as Ref.ObjectRef<*>
                // The refs are read when the task runs, so the handler receives whatever elements
                // they hold at that moment.
                handler.invoke(firstRef.element, secondRef.element)
            }
            16 -> {
                val handler = first as GroupJoinContent
                val base = second as Base?
                val label = third as String?
                val loaded = if (base is Loaded) base else null
                handler.invoke(if (loaded != null) loaded.value as String? else null, label)
            }
            17 -> {
                val handler = first as SessionCallback
                val base = second as Base?
                val label = third as String?
                val loaded = if (base is Loaded) base else null
                // Same unwrapping as kind 16, with the loaded value cast to SessionInfo.
                handler.invoke(if (loaded != null) loaded.value as SessionInfo? else null, label)
            }
            18 -> {
                // An AnswerHandler (the meeting's answer callback), called through the Function2 it implements.
                @Suppress("UNCHECKED_CAST")
                val handler = first as (Joined?, String?) -> Any?
                val base = second as Base?
                val label = third as String?
                val loaded = if (base is Loaded) base else null
                // Same unwrapping again, with the value cast to Joined.
                handler.invoke(if (loaded != null) loaded.value as Joined? else null, label)
            }
            19 -> {
                val context = first as Context?
                val label = second as String?
                val pending = third as BroadcastReceiver.PendingResult?
                @Suppress("UNUSED_VARIABLE")
                val flags = BootReceiver.flags
                // The start time is taken before any work, so the trail entry records the whole
                // duration, failures included.
                val start = SystemClock.elapsedRealtime()
                // The stage text records which path was taken: push re-registered, no account, or
                // the simple name of the exception.
                val stage = try {
                    val client = ReminderHelper.sharedInstance.getChatClient(context!!)
                    client.runWithTimeout(7000L)
                    // Push messaging is set up again only when the client is in the MAIN phase
                    // after the timed run.
                    if (client.connectionState === AppPhase.MAIN) {
                        client.initPushMessaging()
                        label!! + ": push registrado de nuevo"
                    } else {
                        label!! + ": sin cuenta"
                    }
                } catch (e: Exception) {
                    "$label: falló (${e.javaClass.simpleName})"
                }
                try {
                    // A failure while saving the trail entry is ignored, so finish below is still
                    // reached.
                    ReminderHelper.tertiaryInstance.saveTrailEntry(context!!, TrailEntry(
                        System.currentTimeMillis(),
                        SystemClock.elapsedRealtime() - start,
                        stage, true))
                } catch (_: Exception) {
                }
                // Finishing the pending result ends the broadcast; it is the last step, after the
                // trail entry is written.
                pending!!.finish()
            }
            20 -> {
                val controller = first as CallController
                val remoteTrack = second as VideoTrack?
                val localTrack = third as VideoTrack?
                controller.remoteVideo = remoteTrack
                controller.localVideo = localTrack
                // The EGL context stays null unless the session exists and its hub has an EglBase.
                var eglContext: EglBase.Context? = null
                val session = controller.session
                if (session != null) {
                    val eglBase = session.hub.eglBase
                    if (eglBase != null) {
                        eglContext = eglBase.eglBaseContext
                    }
                }
                controller.eglContext = eglContext
                // State is published once, after both tracks and the EGL context are set, so one
                // publish carries all three.
                controller.publishState()
            }
            21 -> {
                val router = first as ConferenceRouter
                val peer = second as CallPeer?
                val candidate = third as IceCandidateInfo?
                val call = router.callFor(peer!!)
                if (call != null) {
                    call.sendCandidate(candidate!!)
                }
            }
            22 -> {
                // Kind 22 logs the listener and the monitor, then removes the finished request
                // from the active list. Removing a request that is not in the list changes
                // nothing.
                val monitor = first as RequestMonitor
                val listener = second as CaptureCallback?
                val request = third as ListenableFuture<*>?
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor)
                (monitor.activeRequests as MutableList<Any?>).remove(request)
            }
            else -> {
                val owner = first as StateOwner
                val previous = second as LinkStartResult?
                val next = third as LinkStartResult?
                val liveData: LiveData<Any?> = owner.liveData as MutableLiveData<Any?>
                // The previous value is passed to g only when it is non-null, and always before
                // next is passed to d.
                if (previous != null) {
                    liveData.g(previous)
                }
                liveData.d(next)
            }
        }
    }
}
