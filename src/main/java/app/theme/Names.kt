package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chat.ui3.LottieAnimation
import app.chat.ui3.RiveAnimation
import cache.CacheEntry

/*
 * Other names under which the files of this package call classes that stand here once.
 */

/** The mascot a child picked, under the name the mascot's drawing code uses. */
typealias MascotCharacter = KidsMascot

/** Rocky's poses, under the name the mascot's drawing code uses. */
typealias MascotMood = EffectType

/** The animations loaded at start (PoseNames.spriteCacheA holds them once any was found). */
internal val PoseNames.spriteCache: CacheEntry? get() = spriteCacheA

/** The loaded set's Rive file. */
val CacheEntry.bytes: ByteArray? get() = rockyRiv

/** The loaded set's Lottie animations by pose name. */
val CacheEntry.sprites: Map<String, String> get() = animations

/** The loaded set's animation of [stage]: the Rive file with that input when there is one, else its Lottie animation. */
@Composable
fun CacheEntry.Show(stage: String, paused: Boolean, modifier: Modifier) {
    val rive = bytes
    if (rive != null) {
        RiveAnimation(rive, stage, paused, modifier)
    } else {
        sprites[stage]?.let { LottieAnimation(it, paused, modifier) }
    }
}

/** Whether the images can be looked for (ImageCache.isEnabled). */
fun ImageCache.isReady(): Boolean = isEnabled

/** Draws [pose] from these images, or as a vector when an image is missing (MascotPainter); [dark] paints a glow behind. */
fun ImageCache.draw(scope: DrawScope, pose: EffectType, dark: Boolean, phase: Float, character: KidsMascot) =
    MascotPainter(this, pose, dark, phase, character).invoke(scope)

/** AccentColors as colours, with the ink the mascot is outlined in. */
object AccentPalette {
    val colorGold = Color(AccentColors.colorGold.toULong())
    val colorPink = Color(AccentColors.colorPink.toULong())
    val colorSoftBlue = Color(AccentColors.colorSoftBlue.toULong())
    val colorMint = Color(AccentColors.colorMint.toULong())
    val colorInk = Color(0xFF1F1B24)
}

/** The mascot's drawing steps under the names MascotPainter calls them by. */
object MascotRenderer {
    /** drawFittedBitmap, its top-left packed as the compiled call passes it. */
    fun drawSprite(scope: DrawScope, image: ImageBitmap, topLeft: Long, side: Float, colorFilter: ColorFilter?) =
        scope.drawFittedBitmap(image, Offset(topLeft), side, colorFilter)

    fun drawVector(scope: DrawScope, mood: EffectType, phase: Float) = scope.drawPoseAccents(mood, phase)
}

/** The profile's theme around CallActivity's content, as CallScreenContent's Content calls it: AppTheme. */
object MascotTextStyles {
    /**
     * [content] in the theme [callState], dark as the settings say, its type larger for
     * [manualMascotImageOverride] (the profile's large text); [showSettingsButton] is AppTheme's
     * dynamicColor. [fontFamilies], the app's families, is not read: AppTheme's type keeps the
     * platform's fonts, as the app's other screens do.
     */
    @Composable
    fun MascotText(
        callState: EditionTokens,
        @Suppress("UNUSED_PARAMETER") fontFamilies: FontFamilies,
        showSettingsButton: Boolean,
        manualMascotImageOverride: Boolean,
        content: @Composable () -> Unit,
    ) = AppTheme(callState, ThemeModeSettings.mode.value, showSettingsButton, manualMascotImageOverride, content)

    /**
     * [MascotText] as ComposeLambda 2 restarts it: the theme of [edition], [dynamicColor] as above, the adult
     * [theme] picked (not read: the edition's theme stands for it) and its [content]; nothing builds that kind.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun MascotText(
        edition: CallState, fontFamilies: FontFamilies, dynamicColor: Boolean, theme: AppTheme, content: actions.ActionHandler,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = b2.runComposable(composer) { MascotText(edition.tokens(), fontFamilies, dynamicColor, false, b2.composableOf(content)) }
}

/** A tab of the home's tab bar, under the name its navigation items (NavItemContent) take it by. */
typealias NavItem = LabelledEntry

/** A badge's colours (the palette's danger pair, as material3's badge takes the error pair), under the names a tab's badge reads them by. */
val EditionPalette.badgeColor: Long get() = danger
val EditionPalette.onBadgeColor: Long get() = onDanger
