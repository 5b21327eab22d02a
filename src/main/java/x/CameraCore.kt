/*
 * CameraX core names CameraStarter calls: c0_2 makes the ImageAnalysis of a configuration (its constructor
 * is the library's own, reached through its builder), o_2.c is the back camera's selector.
 */
package x

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.ImageAnalysisConfig

fun c0_2(config: ImageAnalysisConfig): ImageAnalysis = ImageAnalysis.Builder.fromConfig(config).build()

object o_2 {
    @JvmField
    val c: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}
