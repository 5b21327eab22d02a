/*
 * Joins CameraX's image analysis configuration under the shrunk names CameraStarter builds it by (the
 * inlined ImageAnalysis.Builder.build()): n0_2 is ImageAnalysisConfig (L its backpressure option), b1_2
 * OptionsBundle, q0_2 ImageOutputConfig (r its validation).
 */
package z

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.OptionsBundle

object n0_2 {
    @JvmField
    val L: Config.Option<Int> = ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY

    operator fun invoke(options: OptionsBundle) = ImageAnalysisConfig(options)
}

object b1_2 {
    fun a(config: Config): OptionsBundle = OptionsBundle.from(config)
}

object q0_2 {
    fun r(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}
