/*
 * Tracks camera capture requests and zoom settings through one untyped state field. Its real type
 * depends on the constructor: a zoom ratio Range, a MonitorLock, a QuirkRegistry or a synchronized
 * list of CallbackFutures. The monitoringZoomState flag gates the settings override on requests,
 * zoom value mapping, capture waiting and callback wrapping. wrapCallback adds one future per
 * wrapped callback, cancelAll cancels them and waitForAll joins them into a single future. Each
 * method casts state to the type it needs, so calls must match the constructor that built the
 * instance.
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Log
import android.util.Range

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.Executor

import quirk.QuirkRegistry

import executor.SerialExecutor

import futureutil.EmptyFuture
import futureutil.FutureCombiner
import futureutil.FutureList

import app.dispatch.DispatchTask

import devicequirk.QuirkHolder

import lock.MonitorLock

import capture.CaptureCallbacks

import future.CallbackFuture

import units.TimeValue

import box.ComposeBox

import request.CaptureRequestBuilder

import app.sync.CompositeCaptureCallback
import app.sync.MonitorConfig
import app.sync.RequestMonitorListener
import app.sync.ZoomStateSource

import collect.DeferredCollector

import characteristics.CameraProperties

import zoom.ZoomRatioSource

class RequestMonitor : ZoomStateSource, CaptureCallbacks {
    /**
     * When false, wrapCallback returns callbacks unchanged, and mapValue and waitForCapture both
     * yield 0.
     */
    var monitoringZoomState = false
    val state: Any

    constructor(state: Any, monitoringZoomState: Boolean) {
        this.state = state
        this.monitoringZoomState = monitoringZoomState
    }

    /**
     * Stores the camera's zoom ratio range; monitoring stays off below API 34 or when no overrides
     * are listed.
     */
    constructor(property: CameraProperties) {
        monitoringZoomState = false
        state = property.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>
        if (Build.VERSION.SDK_INT >= 34) {
            // Read straight from the underlying CameraCharacteristics; a null result leaves
            // monitoring off.
            val animationindex: IntArray? = (property.holder.payload as CameraCharacteristics).get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES)
            if (animationindex != null) {
                // Settings override value 1 must be offered to enable it on requests.
                for (i in animationindex.indices) {
                    if (animationindex[i] == 1) {
                        monitoringZoomState = true
                        break
                    }
                }
            }
        }
    }

    /**
     * The config is never read: state becomes a new MonitorLock with its own token object, and
     * monitoring stays off.
     */
    constructor(config: MonitorConfig) {
        monitoringZoomState = false
        val lock = MonitorLock()
        lock.token = Any()
        state = lock
    }

    constructor(executor: Executor) {
        val quirkregistry: QuirkRegistry = QuirkHolder.registry
        if (QuirkHolder.registry.getQuirk(LowMemoryQuirk::class.java) != null) {
            SerialExecutor(executor)
        }
        state = quirkregistry
        // Here the flag means the global registry reports IncorrectJpegMetadataQuirk.
        monitoringZoomState = (state as QuirkRegistry).hasQuirk(IncorrectJpegMetadataQuirk::class.java)
    }

    /**
     * The synchronized list collects the futures that wrapCallback creates and that cancelAll and
     * waitForAll work on.
     */
    constructor(monitoringZoomState: Boolean) {
        state = Collections.synchronizedList(ArrayList<CallbackFuture>())
        this.monitoringZoomState = monitoringZoomState
    }

    override fun onCaptureCompleted(image: TotalCaptureResult) {

    }

    override fun applyRequestOptions(builder: CaptureRequestBuilder) {
        // Every request gets zoom ratio 1.0; the override key is added only when monitoring on API
        // 34 or later.
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)
        if (monitoringZoomState && Build.VERSION.SDK_INT >= 34) {
            builder.setOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1)
        }
    }

    /**
     * Returns 0 unless monitoring is on and the source's target is not busy. Otherwise it unpacks
     * delta, orients it, lets the target consume it, orients the result again and packs it.
     */
    override fun mapValue(mode: Int, timer: Long, delta: Long): Long {
        var a2: Long = 0
        if (monitoringZoomState) {
            val zoomRatioSource1: ZoomRatioSource = state as ZoomRatioSource
            if (!zoomRatioSource1.target.isBusy()) {
                val zoomRatioSource2: ZoomRatioSource = zoomRatioSource1 as ZoomRatioSource
                a2 = zoomRatioSource2.pack(zoomRatioSource2.orient(zoomRatioSource2.target.consume(zoomRatioSource2.orient(zoomRatioSource2.unpack(delta)))))
                return a2
            }
        }
        return a2
    }

    override fun reset() {
    }

    /**
     * With monitoring on, the result is TimeValue.subtract of cameraEvent and either the settled
     * value or 0 when the source is already running; with monitoring off it is 0.
     */
    override suspend fun waitForCapture(timer: Long, cameraEvent: Long): TimeValue {
        var timeout: Long = 0
        if (monitoringZoomState) {
            var zoomRatioSource1: ZoomRatioSource = state as ZoomRatioSource
            if (!zoomRatioSource1.isRunning) {
                timeout = zoomRatioSource1.settle(cameraEvent).packed
            }
            timeout = TimeValue.subtract(cameraEvent, timeout)
        }
        return TimeValue(timeout)
    }

    /**
     * With monitoring on, a new RequestMonitorListener is created and combined with the caller's
     * callback.
     */
    fun wrapCallback(first: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        if (!monitoringZoomState) {
            return first
        }
        var request = RequestMonitorListener(2)
        val callbackfuture = request.future as CallbackFuture
        (state as MutableList<CallbackFuture>).add(callbackfuture)
        Log.d("RequestMonitor", "RequestListener $request monitoring $this")
        callbackfuture.addListener(
            DispatchTask(this,
                request,
                callbackfuture,
                22), ComposeBox.executor())
        // The monitor listener is listed ahead of the caller's callback in the composite.
        var list: List<CameraCaptureSession.CaptureCallback> = Arrays.asList(request, first)
        return CompositeCaptureCallback(list)
    }

    fun cancelAll() {
        // Works on a copy, so futures added during cancelling are skipped and the tracked list
        // itself is left unchanged.
        val queue: LinkedList<CallbackFuture> = LinkedList(state as List<CallbackFuture>)
        while (!queue.isEmpty()) {
            val callbackfuture = queue.poll() as CallbackFuture
            Objects.requireNonNull(callbackfuture)
            callbackfuture.cancel(true)
        }
    }

    fun waitForAll(): CallbackFuture {
        // Returns the shared empty future at once when nothing is tracked.
        if ((state as List<CallbackFuture?>).isEmpty()) {
            return EmptyFuture.EMPTY
        }
        // Copies the list so futures added after this call are not part of the combined wait.
        val list = ArrayList<CallbackFuture?>(state as List<CallbackFuture>)
        val list2 = FutureList(ArrayList(list), false, ComposeBox.executor())
        val deferred = DeferredCollector(2)
        // The joined futures are transformed with a DeferredCollector-based function on
        // ComposeBox's executor, then wrapped as one future.
        val combined = FutureCombiner.transform(list2, androidx.lifecycle.b_2(9, deferred), ComposeBox.executor())
        return FutureCombiner.wrap(combined)
    }

    override fun getMinZoomRatio(): Float {
        // Valid only on instances built from CameraProperties, where state holds the zoom range.
        return (state as Range<Float>).lower
    }

    override fun getMaxZoomRatio(): Float {
        return (state as Range<Float>).upper
    }
}
