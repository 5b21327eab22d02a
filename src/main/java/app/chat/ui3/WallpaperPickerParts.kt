package app.chat.ui3

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * What the wallpaper picker (ThemePickerContent) names and the tree holds no body for, written from
 * its calls: the icons of its buttons and its actions (the photo button's label is PhotoButtonContent 3).
 */

/** The picker's icons: back, save, the extra action (the chat's own wallpaper removed) and the photo's use. */
object PickerIcons {
    @JvmField
    val backIcon: (Composer, Int) -> Unit = { c, _ -> runComposable(c) { Icon(Icons.AutoMirrored.Filled.ArrowBack, AppText.get(R.string.ms_atras)) } }

    @JvmField
    val saveIcon: (Composer, Int) -> Unit = { c, _ -> runComposable(c) { Icon(Icons.Filled.Check, AppText.get(R.string.ui_guardar)) } }

    @JvmField
    val extraIcon: (Composer, Int) -> Unit = { c, _ -> runComposable(c) { Icon(Icons.Filled.Delete, AppText.get(R.string.ui_usar_fondo_general)) } }

    @JvmField
    val photoIcon: (Composer, Int) -> Unit = { c, _ -> runComposable(c) { Icon(Icons.Filled.Face, AppText.get(R.string.ui_foto_propia)) } }
}

/**
 * Starts the picker [launcher]: the wallpaper picker's for an image (kind 6); the attach menu's
 * (DropdownMenuContent), which closes its [menu] first, for a photo (0; 1, its original quality) or a
 * video (2) from the gallery, or for a document (3).
 */
class LauncherAction(private val launcher: ActivityResultLauncher<Any?>, private val menu: MutableState<Any?>?, private val kind: Int) : () -> Unit {
    constructor(launcher: ActivityResultLauncher<Any?>, kind: Int) : this(launcher, null, kind)

    override fun invoke() {
        menu?.value = false
        launcher.launch(
            when (kind) {
                0, 1 -> PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                2 -> PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                3 -> arrayOf("*/*")
                else -> "image/*"
            },
        )
    }
}

/**
 * A change in the picker: kinds 0 to 5 pick a wallpaper of a section, 6 its shade (lighter or
 * darker), 7 the photo's veil (its [state] holds the veil), 8 its blur.
 */
class WallpaperUpdater(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val wallpaper = state as MutableState<Wallpaper>
        when (kind) {
            6 -> wallpaper.value = wallpaper.value.copy(shade = (value as Float).toInt()).clamped()
            7 -> (state as MutableState<Int>).value = (value as Float).toInt().coerceIn(0, 100)
            8 -> wallpaper.value = wallpaper.value.copy(blur = (value as Float).toInt()).clamped()
            else -> wallpaper.value = value as Wallpaper
        }
    }
}

/** The picker's save (kind 20): hands the wallpaper shown and the veil to [onSelect]. */
class EditorAction(
    private val engine: ChatSessionManager,
    private val onSelect: Function2<*, *, *>,
    private val veil: MutableState<Int>,
    private val wallpaper: MutableState<Wallpaper>,
    private val pending: MutableState<Wallpaper?>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (Wallpaper, Int) -> Unit)(wallpaper.value, veil.value)
    }
}

/*
 * The wallpaper picker's other names for what the tree holds: the patterns are its presets, the
 * premium ones its fashion ones (neon, aurora, city night), the ones flagged premium its cheerful
 * ones; a wallpaper's kind is its type, its shade its brightness, the theme's and the brand's
 * wallpapers its basics; a gradient's id.
 */
val ThemePalettes.presets: List<BitmapHolder> get() = patterns
val ThemePalettes.fashionIds: Set<String> get() = premiumIds
val BitmapHolder.cheerful: Boolean get() = isPremium
fun BitmapHolder.label(): String = UiStrings.byKey("wp_$id", arrayOf())
val Wallpaper.type: ThemeType get() = kind
val Wallpaper.brightness: Float get() = shade.toFloat()
val Wallpaper.Companion.themeDefault: Wallpaper get() = themeWallpaper
val Wallpaper.Companion.appDefault: Wallpaper get() = brandWallpaper
val WallpaperGradient.id: String get() = gradientId
