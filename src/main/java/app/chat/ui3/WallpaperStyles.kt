package app.chat.ui3

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import b2.runComposable

/**
 * The wallpaper picker's pieces (ThemePickerContent) and the drawing of a wallpaper behind a chat:
 * its colour, gradient or pattern (DrawLambda 8), or the photo, lightened or darkened by its shade and
 * blurred by its blur.
 */
object WallpaperStyles {
    /** The colours [wallpaper] is drawn with; none for the theme's own background (and a photo's). */
    fun colorsOf(wallpaper: Wallpaper, brand: Color): List<Color> = when (wallpaper.kind) {
        ThemeType.THEME, ThemeType.PHOTO -> emptyList()
        ThemeType.BRAND -> listOf(brand, brand)
        ThemeType.SOLID -> ThemePalettes.findColorById(wallpaper.item)?.let { listOf(Color(it.argb), Color(it.argb)) }.orEmpty()
        ThemeType.GRADIENT -> ThemePalettes.findGradientById(wallpaper.item)?.stops?.map { Color(it as Long) }.orEmpty()
        ThemeType.PRESET -> ThemePalettes.findPatternById(wallpaper.item)?.colors?.map { Color(it) }.orEmpty()
    }.map { shaded(it, wallpaper.shade) }

    /** What [shade] (in percent) lays over a wallpaper: black for a positive one (the picker's "más oscuro" side), else white, as strong as it. */
    private fun shadeOf(shade: Int): Color = (if (shade >= 0) Color.Black else Color.White).copy(alpha = kotlin.math.abs(shade) / 100f)

    /** [color] with [shade] laid over it. */
    private fun shaded(color: Color, shade: Int): Color {
        val over = shadeOf(shade)
        return Color(
            color.red + (over.red - color.red) * over.alpha, color.green + (over.green - color.green) * over.alpha,
            color.blue + (over.blue - color.blue) * over.alpha, color.alpha,
        )
    }

    /** The chat's own slot of the wallpaper book ([WallpaperBook.forChat] takes what follows its "c"): a group's by its id. */
    @JvmStatic
    fun chatKey(account: String): String = account.removePrefix("g:").take(16)

    /** Draws [wallpaper] (with the photo's [imageBytes] for a photo) over [modifier]'s area. */
    @JvmStatic
    fun wallpaperBackground(wallpaper: Wallpaper, imageBytes: ByteArray?, modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer) {
            val colors = colorsOf(wallpaper, MaterialTheme.colorScheme.primary)
            val pattern = ThemePalettes.findPatternById(wallpaper.item)
            val blurred = if (wallpaper.blur > 0) modifier.blur(wallpaper.blur.dp) else modifier
            if (wallpaper.kind == ThemeType.PHOTO && imageBytes != null) {
                val bitmap = remember(imageBytes) { BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)?.asImageBitmap() }
                // The photo with its shade laid over it, as a colour's.
                if (bitmap != null) Image(bitmap, null, blurred, contentScale = ContentScale.Crop, colorFilter = ColorFilter.tint(shadeOf(wallpaper.shade), BlendMode.SrcAtop))
            } else if (wallpaper.kind == ThemeType.PRESET && pattern != null) {
                // The pattern over its gradient (DrawLambda 8), with its shade laid over both.
                Canvas(blurred.testTag("wallpaper ${wallpaper.toKeyString()}")) {
                    DrawLambda(8, pattern).invoke(this)
                    drawRect(shadeOf(wallpaper.shade))
                }
            } else if (colors.isNotEmpty()) {
                Box(blurred.background(Brush.verticalGradient(colors)).testTag("wallpaper ${wallpaper.toKeyString()}"))
            }
        }

    /** The veil laid over a photo so that the messages read ([veil]: 0 to 100). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun photoVeil(veil: Int, changed: Int, composer: Composer, modifier: Modifier) = runComposable(composer) {
        Box(modifier.background(MaterialTheme.colorScheme.surface.copy(alpha = veil.coerceIn(0, 100) / 100f * 0.8f)))
    }

    /** A chat list over the preview's wallpaper. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun listPreview(composer: Composer, changed: Int) = runComposable(composer) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(3) {
                // Each row's sample text (TextContentLambda 0).
                Box(Modifier.fillMaxWidth().padding(vertical = 4.dp).size(width = 0.dp, height = 40.dp)
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f), RoundedCornerShape(12.dp)), contentAlignment = Alignment.CenterStart) {
                    TextContentLambda(TextTheme(MaterialTheme.colorScheme.onSurface.value.toLong()), 0).invoke(currentComposer, 0)
                }
            }
        }
    }

    /** Two messages over the preview's wallpaper. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun chatPreview(composer: Composer, changed: Int) = runComposable(composer) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The two sample messages (TextContentLambda 1 and 2).
            Box(Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))) {
                TextContentLambda(TextTheme(MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()), 1).invoke(currentComposer, 0)
            }
            Box(Modifier.align(Alignment.End).background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))) {
                TextContentLambda(TextTheme(MaterialTheme.colorScheme.onPrimaryContainer.value.toLong()), 2).invoke(currentComposer, 0)
            }
        }
    }

    /** A titled row of [options] (a wallpaper and its name), [selected]'s ringed; a tap picks one ([onPick]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun optionSection(title: String, options: List<Pair<Wallpaper, String>>, selected: Wallpaper, onPick: (Wallpaper) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) {
            Text(title, Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp), style = MaterialTheme.typography.titleSmall)
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((wallpaper, name) in options) {
                    val chosen = wallpaper.kind == selected.kind && wallpaper.item == selected.item
                    Column(
                        Modifier.width(72.dp).clickable { onPick(wallpaper) }.semantics { this.selected = chosen },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        val colors = colorsOf(wallpaper, MaterialTheme.colorScheme.primary).ifEmpty { listOf(MaterialTheme.colorScheme.background, MaterialTheme.colorScheme.background) }
                        Box(
                            Modifier.size(56.dp).background(Brush.verticalGradient(colors), RoundedCornerShape(12.dp))
                                .border(if (chosen) 3.dp else 1.dp, if (chosen) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline, RoundedCornerShape(12.dp)),
                        )
                        Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }

    /** The wallpaper the picker shows now. */
    @JvmStatic
    fun currentWallpaper(state: MutableState<Wallpaper>): Wallpaper = state.value
}
