/*
 * Joins m0.d_2, camera-lifecycle's ProcessCameraProvider under its shrunk name: CameraStarter casts the
 * provider to it, PreviewBinder 3 reads its companion (`d_2.g`, app/ui2/CameraProviderNames.kt).
 */
package m0

import androidx.camera.lifecycle.ProcessCameraProvider

typealias d_2 = ProcessCameraProvider
