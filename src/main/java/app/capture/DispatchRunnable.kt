/*
 * Runs one of four jobs chosen by the integer mode, reusing the same three fields (context,
 * callback, persist) with a different meaning in each job. Mode 0 records a preference flag and
 * updates the notification delegate, then completes a TaskCompletion. Mode 1 publishes a wallpaper
 * book, a map and a flag to AppStateHolder. Mode 2 passes a room state from an API result to a
 * callback. Every other mode binds a camera frame analysis to a FrameCapturer and reports failures
 * through its onError.
 */
package app.capture

import analysis.FrameAnalyzer
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.util.Log
import android.util.Size
import androidx.lifecycle.p_2
import androidx.lifecycle.r0_2
import app.chat.ui3.AppStateHolder
import app.chat.ui3.WallpaperBook
import app.call.ApiSuccess
import app.call.Base
import app.call.FrameCapturer
import app.call.LifecycleOwnerImpl
import app.call.RoomState
import app.chat.task.RoomStateCallback
import app.screens.StringUtils
import cameraconfig.AnalysisConfig
import cameraconfig.OptionsBundle
import cameraconfig.OutputConfig
import cameracore.CameraChoice
import cameracore.FrameAnalysis
import cameraprovider.CameraProvider
import configbuilder.ConfigBuilder
import futures.ValueFuture
import prefs.ListBuilder
import resolution.AspectStrategy
import resolution.ResolutionSelection
import resolution.SizeStrategy
import tasks.TaskCompletion

class DispatchRunnable : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val context = this.context as Context
                val callback = this.callback as TaskCompletion
                // The finally block calls setResult(null) even when the uid check below returns
                // early, so the waiting task always completes.
                try {
                    // Only proceed if the caller runs under this app's own uid.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                        return  // Exit early if not from the correct process.
                    }

                    // Initialize notification delegation in the app.
                    val preferences: SharedPreferences = ListBuilder.getPreferences(context)
                    val edit: SharedPreferences.Editor = preferences.edit()
                    // The flag is written before the delegate calls, so it stays set even if they
                    // throw; apply() commits it asynchronously.
                    edit.putBoolean("proxy_notification_initialized", true)
                    edit.apply()

                    // Update the delegation based on the persist flag.
                    val notificationManager: NotificationManager =
                        context.getSystemService(NotificationManager::class.java)!!

                    // With persist true r0_2.n runs unconditionally; otherwise r0_2.v runs only
                    // when the current delegate equals that exact package string.
                    if (persist) {
                        r0_2.n(notificationManager)
                    } else {
                        if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            r0_2.v(
                                notificationManager
                            )
                        }
                    }
                } finally {
                    // Mark the task as complete.
                    callback.setResult(null)
                }
            }

            1 -> {
                val book = context as WallpaperBook
                val map = callback as Map<*, *>
                // persist becomes the enabled flag, published alongside the book and map.
                AppStateHolder.wallpaperBook.value = book
                AppStateHolder.wallpaperMap.value = map
                AppStateHolder.enabled.value = persist
            }

            2 -> {
                val stateCallback = context as RoomStateCallback
                val result = callback as Base
                // Any Base that is not an ApiSuccess yields a null state; persist is passed
                // through unchanged.
                val success = if (result is ApiSuccess<*>) result else null
                stateCallback.invoke(if (success != null) success.data as RoomState else null, persist)
            }

            else -> {
                // Reached for every mode other than 0, 1 and 2, including values above 2.
                val capturer = context as FrameCapturer
                val providerFuture = callback as ValueFuture<*>
                try {
                    // When the capturer has not started, nothing is bound and the observer is not
                    // notified.
                    if (capturer.started) {
                        // get() blocks the running thread until the provider future completes; a
                        // failed future throws into the catch below.
                        val provider = providerFuture.get() as CameraProvider
                        capturer.cameraProvider = provider
                        val owner = LifecycleOwnerImpl()
                        capturer.lifecycleOwner = owner
                        val registry = owner.lifecycleRegistry
                        val state = p_2.RESUMED
                        registry.d("setCurrentState")
                        registry.f(state)
                        // The analysis targets a 1280x720 resolution with the default aspect
                        // strategy; the strategy and format options are stored as the raw values 0
                        // and 1.
                        val builder = ConfigBuilder(4)
                        val aspectStrategy = AspectStrategy.DEFAULT
                        val sizeStrategy = SizeStrategy(Size(1280, 720))
                        val selection = ResolutionSelection(aspectStrategy, sizeStrategy)
                        builder.options.insert(OutputConfig.OPTION_RESOLUTION, selection)
                        builder.options.insert(AnalysisConfig.OPTION_STRATEGY, 0)
                        builder.options.insert(AnalysisConfig.OPTION_FORMAT, 1)
                        val config = AnalysisConfig(OptionsBundle.from(builder.options))
                        // Validation runs before FrameAnalysis is built from the config.
                        OutputConfig.validate(config)
                        val analysis = FrameAnalysis(config)
                        analysis.setAnalyzer(capturer.executor, FrameAnalyzer(23, capturer))
                        // Earlier bindings are released first, so after bind only this analysis is
                        // attached to the provider.
                        provider.unbindAll()
                        // persist true selects the front camera, false the back camera.
                        val selector = if (persist) {
                            CameraChoice.FRONT
                        } else {
                            CameraChoice.BACK
                        }
                        provider.bind(owner, selector, analysis)
                        capturer.observer.onCapturerStarted(true)
                    }
                } catch (e: Exception) {
                    // The text is "CameraX: ", the exception's simple name, a space and its
                    // message, passed to StringUtils.truncate with 120; an IllegalStateException
                    // with no message gives "CameraX: IllegalStateException ".
                    val onError = capturer.onError
                    val simpleName = e.javaClass.simpleName
                    val message = e.message
                    onError.invoke(StringUtils.truncate(120, "CameraX: " + simpleName + " " + (message ?: "")))
                }
            }
        }
    }

    /**
     * The first constructor always sets 0; the second accepts any value, and values outside 0 to 2
     * select the camera job.
     */
    @JvmField
    val mode: Int

    /**
     * Cast per mode to Context, WallpaperBook, RoomStateCallback or FrameCapturer; a mismatched
     * type throws ClassCastException in run().
     */
    @JvmField
    val context: Any

    /**
     * Means a delegate choice, the enabled flag, the callback's second argument or front versus
     * back camera, depending on mode.
     */
    @JvmField
    val persist: Boolean

    /**
     * Cast per mode to TaskCompletion, Map, Base or ValueFuture.
     */
    @JvmField
    val callback: Any

    constructor(context: Context, persist: Boolean, callback: TaskCompletion) {
        this.mode = 0
        this.context = context
        this.persist = persist
        this.callback = callback
    }

    /**
     * Parameter order differs from the first constructor: callback comes before persist, and mode
     * comes last.
     */
    constructor(context: Any, callback: Any, persist: Boolean, mode: Int) {
        this.mode = mode
        this.context = context
        this.callback = callback
        this.persist = persist
    }

}
