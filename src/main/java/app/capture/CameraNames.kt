/*
 * Joins the names under which the call's camera start (DispatchRunnable's last kind) reads the capturer,
 * the image analysis builder's options and its lifecycle's state.
 */
package app.capture

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.call.FrameCapturer

/** The capturer is started and not yet stopped. */
internal val FrameCapturer.started: Boolean get() = running

/** bindToLifecycle(owner, selector, useCase). */
fun ProcessCameraProvider.bind(owner: LifecycleOwner, selector: CameraSelector, useCase: UseCase) = bindToLifecycle(owner, selector, useCase)

/** The builder's options. */
val ImageAnalysis.Builder.options: MutableConfig get() = mutableConfig

/** insertOption. */
fun <T> MutableConfig.insert(option: Config.Option<T>, value: T) = insertOption(option, value)

/** setCurrentState. */
fun LifecycleRegistry.f(state: Lifecycle.State) {
    currentState = state
}
