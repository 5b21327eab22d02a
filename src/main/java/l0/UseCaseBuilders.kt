/*
 * Joins l0.e_2, CameraX's use-case builders as R8 merged them into one class, [kind] picking the builder
 * (4 ImageAnalysis.Builder, 6 Preview.Builder), under the names CameraStarter calls: [b] is the builder's
 * mutable configuration, [c] builds the preview.
 */
package l0

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.MutableConfig

class e_2(kind: Int) {
    private val preview = if (kind == 6) Preview.Builder() else null

    @JvmField
    val b: MutableConfig = preview?.mutableConfig ?: ImageAnalysis.Builder().mutableConfig

    fun c(): Preview = preview!!.build()
}
