/* Joins the name under which the call's camera start (app.capture.DispatchRunnable's last kind) starts CameraX's image analysis builder (R8 merged the builders, [kind] 4 this one). */
package configbuilder

import androidx.camera.core.ImageAnalysis

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConfigBuilder(kind: Int): ImageAnalysis.Builder = ImageAnalysis.Builder()
