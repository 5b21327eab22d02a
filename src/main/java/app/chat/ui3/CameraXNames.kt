/*
 * CameraX's members under the shrunk names CameraStarter calls them by (the provider's unbindAll and
 * bindToLifecycle, the preview's surface provider, a configuration's option, the analysis's analyzer),
 * and the camera provider's stop as ResourceDisposer 8 calls it when the scan screen goes (app.media.StreamController).
 */
package app.chat.ui3

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

fun ProcessCameraProvider.f() = unbindAll()

fun ProcessCameraProvider.c(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase) =
    bindToLifecycle(owner, selector, *useCases)

fun ProcessCameraProvider.stop() = unbindAll()

fun Preview.C(provider: Preview.SurfaceProvider?) = setSurfaceProvider(provider)

fun <T> MutableConfig.n(option: Config.Option<T>, value: T) = insertOption(option, value)

fun ImageAnalysis.D(executor: Executor, analyzer: ImageAnalysis.Analyzer) = setAnalyzer(executor, analyzer)
