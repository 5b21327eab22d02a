/*
 * Joins the names under which the call's camera start (app.capture.DispatchRunnable's last kind) builds
 * CameraX's image analysis config as ImageAnalysis.Builder does inside: the analysis config (its
 * backpressure strategy and image format options), the immutable options bundle, and the output config
 * (its resolution selector option and check).
 */
package cameraconfig

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.resolutionselector.ResolutionSelector

object AnalysisConfig {
    @JvmField
    val OPTION_STRATEGY: Config.Option<Int> = ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY

    @JvmField
    val OPTION_FORMAT: Config.Option<Int> = ImageAnalysisConfig.OPTION_OUTPUT_IMAGE_FORMAT

    operator fun invoke(options: androidx.camera.core.impl.OptionsBundle): ImageAnalysisConfig = ImageAnalysisConfig(options)
}

object OptionsBundle {
    @JvmStatic
    fun from(config: Config): androidx.camera.core.impl.OptionsBundle = androidx.camera.core.impl.OptionsBundle.from(config)
}

object OutputConfig {
    @JvmField
    val OPTION_RESOLUTION: Config.Option<ResolutionSelector> = ImageOutputConfig.OPTION_RESOLUTION_SELECTOR

    @JvmStatic
    fun validate(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}
