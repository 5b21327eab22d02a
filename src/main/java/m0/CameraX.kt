/* Joins the shrunk name of camera-lifecycle's ProcessCameraProvider.Companion (`d_2.g`). */
package m0

import androidx.camera.lifecycle.ProcessCameraProvider

object d_2 {
    @JvmField
    val g: ProcessCameraProvider.Companion = ProcessCameraProvider
}
