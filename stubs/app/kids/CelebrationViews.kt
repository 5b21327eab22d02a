/*
 * Stand-in for the banner of a kid's celebration (ScreenLambda 17, the home's celebration of a kid's
 * progress, which nothing raises: stubs/i1/Celebration.kt): the kids' banner (KidsBanners) with its text;
 * the tree holds no animation for its [progress].
 */
package app.kids

import androidx.compose.runtime.Composer
import app.chat.ui3.AgeGroup

object CelebrationViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun Banner(ageGroup: AgeGroup, text: String, progress: Float, composer: Composer, changed: Int) =
        KidsBanners.banner(ageGroup, text, null, null, composer, 0, 12)
}
