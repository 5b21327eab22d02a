/*
 * Joins the names that DispatchTask's library kinds use to the served libraries (datatransport,
 * CameraX, emoji2, WebRTC, Compose foundation, LiveData). R8 merged those lambdas from inside the
 * libraries, so they read private fields and call private members; those are reached here by
 * reflection on the served classes, and package-private classes are seen through their public
 * supertypes.
 */
package app.dispatch

import android.content.Context
import android.util.Size
import android.view.ActionMode
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.camera.core.DynamicRange
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.OpenGlRenderer
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

private fun Any.field(name: String): java.lang.reflect.Field {
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (_: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any.read(name: String): T = field(name).get(this) as T

private fun Any.write(name: String, value: Any?) = field(name).set(this, value)

/** Runs the private method [name] that the receiver's class or a superclass declares with [args.size] parameters. */
private fun Any.call(name: String, vararg args: Any?): Any? {
    val method = generateSequence<Class<*>>(javaClass) { it.superclass }
        .flatMap { it.declaredMethods.asSequence() }
        .first { it.name == name && it.parameterCount == args.size }
    method.isAccessible = true
    return try {
        method.invoke(this, *args)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.cause ?: e
    }
}

// datatransport (kind 0): DefaultScheduler's schedule.

val DefaultScheduler.backendRegistry: BackendRegistry get() = read("backendRegistry")

val DefaultScheduler.guard: SynchronizationGuard get() = read("guard")

/** The critical section the scheduler runs for a decorated event: it is stored, then its context is scheduled for upload. */
class DispatchAction(
    private val scheduler: DefaultScheduler,
    private val context: TransportContext,
    private val event: EventInternal,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.read<EventStore>("eventStore").persist(context, event)
        scheduler.read<WorkScheduler>("workScheduler").schedule(context, 1)
        return null
    }
}

// Firebase's intent service (kind 1): the task it completes.

typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Void>

// CameraX surface processors (kinds 2, 3, 5, 6): a future's completer, the renderer's init.

typealias Completer = CallbackToFutureAdapter.Completer<Void>

/** Whether the processor was released (its mIsReleased): then a task's failure path runs. */
val DefaultSurfaceProcessor.isActive: Boolean get() = read("mIsReleased")

val DualSurfaceProcessor.isActive: Boolean get() = read("mIsReleased")

val DefaultSurfaceProcessor.delegate: OpenGlRenderer get() = read("mGlRenderer")

val DualSurfaceProcessor.delegate: OpenGlRenderer get() = read("mGlRenderer")

/** The renderer is set up for [range] with no shader overrides, as the processors do. */
fun OpenGlRenderer.submit(range: DynamicRange) {
    init(range, emptyMap())
}

// CameraX surface processor node (kind 4).

typealias ConfigKey<T> = SurfaceProcessorNode

typealias EntryTarget<T> = androidx.camera.core.processing.SurfaceEdge

/** Creates and sends the surface output of [output] for [input] again (the lambda the node runs when an output edge is invalidated). */
fun SurfaceProcessorNode.applyEntry(input: Any, output: Map.Entry<*, *>) {
    call("lambda\$sendSurfaceOutputs\$0", input, output)
}

// camera-view's SurfaceView preview (kind 7); its classes are package-private.

/** The SurfaceView preview implementation (SurfaceViewImplementation). */
typealias NavigationContent = Any

val NavigationContent.surfaceCallback: SurfaceHolder.Callback get() = read("mSurfaceRequestCallback")

val NavigationContent.surfaceView: SurfaceView get() = read("mSurfaceView")

fun SurfaceHolder.Callback.cancelPreviousRequest() {
    call("cancelPreviousRequest")
}

fun SurfaceHolder.Callback.tryToComplete(): Boolean = call("tryToComplete") as Boolean

/** Set when the surface of the previous request is to be invalidated (mNeedToInvalidate). */
var SurfaceHolder.Callback.surfaceProvided: Boolean
    get() = read("mNeedToInvalidate")
    set(value) = write("mNeedToInvalidate", value)

var SurfaceHolder.Callback.request: SurfaceRequest?
    get() = read("mSurfaceRequest")
    set(value) = write("mSurfaceRequest", value)

var SurfaceHolder.Callback.listener: Any?
    get() = read("mOnSurfaceNotInUseListener")
    set(value) = write("mOnSurfaceNotInUseListener", value)

var SurfaceHolder.Callback.targetSize: Size?
    get() = read("mTargetSize")
    set(value) = write("mTargetSize", value)

/** Whether a surface was handed to the request (mWasSurfaceProvided). */
var SurfaceHolder.Callback.completed: Boolean
    get() = read("mWasSurfaceProvided")
    set(value) = write("mWasSurfaceProvided", value)

val SurfaceHolder.Callback.owner: Any get() = read("this\$0")

/** The completer of the request's surface recreation. */
val SurfaceRequest.completer: Completer get() = read("mSurfaceRecreationCompleter")

// emoji2's default loader (kind 8).

val EmojiCompat.MetadataRepoLoader.context: Context get() = read("mContext")

val EmojiCompat.MetadataRepoLoader.lock: Any get() = read("mLock")

var EmojiCompat.MetadataRepoLoader.executor: Executor?
    get() = read("mExecutor")
    set(value) = write("mExecutor", value)

val EmojiCompat.Config.metadataLoader: EmojiCompat.MetadataRepoLoader get() = read("mMetadataLoader")

/** Hands the loaded metadata or the failure on to [callback]; either way the loading [executor] is shut down. */
class Handler2(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

// WebRTC renderers (kinds 9 to 11): their private render-thread lambdas.

fun org.webrtc.EglRenderer.removeFrameListenerOnRenderThread(latch: Any?, listener: Any?) {
    call("lambda\$removeFrameListener\$2", latch, listener)
}

fun org.webrtc.EglRenderer.removeRenderListenerOnRenderThread(latch: Any?, listener: Any?) {
    call("lambda\$removeRenderListener\$3", latch, listener)
}

fun org.webrtc.VideoFileRenderer.renderFrameOnRenderThread(buffer: Any?, frame: Any?) {
    call("lambda\$renderFrameOnRenderThread\$1", buffer, frame)
}

// Camera2 control (kind 12): its capture callback set.

val androidx.camera.camera2.internal.Camera2CameraControlImpl.callbackRegistry: CameraCaptureCallback
    get() = read("mCameraCaptureCallbackSet")

val CameraCaptureCallback.callbacks: MutableSet<*> get() = read("mCallbacks")

val CameraCaptureCallback.executors: MutableMap<*, *> get() = read("mCallbackExecutors")

// Compose foundation's text toolbar (kind 13).

/** The Android text toolbar (AndroidTextContextMenuToolbarProvider, internal to foundation). */
typealias SelectionSession = androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider

/** The toolbar's TextActionModeCallback, handed on to the floating callback. */
typealias SelectionHost = Any

typealias SelectionGate = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

val SelectionSession.view: android.view.View get() = read("view")

var SelectionSession.actionMode: ActionMode?
    get() = read("actionMode")
    set(value) = write("actionMode", value)

/** The floating action-mode callback the toolbar starts for [host] (its TextActionModeCallback). */
fun ActionModeCallback(host: Any?): ActionMode.Callback {
    val type = Class.forName("androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback")
    val constructor = type.declaredConstructors.first { it.parameterCount == 1 }
    constructor.isAccessible = true
    return constructor.newInstance(host) as ActionMode.Callback
}

// Camera2's request monitor (kind 22).

val androidx.camera.camera2.internal.compat.workaround.RequestMonitor.activeRequests: MutableList<*>
    get() = read("mRequestTasks")

// CameraX's LiveData observable (the last kind): its observers move on the main thread.

typealias StateOwner = LiveDataObservable<*>

typealias LinkStartResult = Observer<Any?>

fun LiveData<Any?>.g(observer: Observer<Any?>) = removeObserver(observer)

fun LiveData<Any?>.d(observer: Observer<Any?>?) = observeForever(observer!!)
