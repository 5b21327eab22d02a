/* Joins the names under which the call's camera start (app.capture.DispatchRunnable's last kind) makes CameraX's image analysis and picks its camera. */
package cameracore

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.ImageAnalysisConfig

/** The image analysis use case of [config] (its own constructor is the library's). */
fun FrameAnalysis(config: ImageAnalysisConfig): ImageAnalysis = ImageAnalysis.Builder.fromConfig(config).build()

object CameraChoice {
    @JvmField
    val FRONT: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    @JvmField
    val BACK: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}
