/* ProcessCameraProvider's companion under the shrunk name PreviewBinder 3 reads it by (m0.d_2.g). */
package app.ui2

import androidx.camera.lifecycle.ProcessCameraProvider

val ProcessCameraProvider.Companion.g: ProcessCameraProvider.Companion
    get() = this
