/*
 * Joins the names under which the call's camera start (app.capture.DispatchRunnable's last kind) makes
 * CameraX's resolution selector: the default aspect ratio strategy, a size's strategy (the closest size,
 * higher then lower) and the selector of both.
 */
package resolution

import android.util.Size
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy

object AspectStrategy {
    @JvmField
    val DEFAULT: AspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
}

@Suppress("FunctionName")
fun SizeStrategy(size: Size): ResolutionStrategy = ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)

@Suppress("FunctionName")
fun ResolutionSelection(aspectRatio: AspectRatioStrategy, size: ResolutionStrategy): ResolutionSelector =
    ResolutionSelector.Builder().setAspectRatioStrategy(aspectRatio).setResolutionStrategy(size).build()
