/*
 * Joins the shrunk names of androidx.compose.ui.graphics. The shrunk code passes a Color as its
 * packed Long: `r_2` is Color (`r_2(packed)` boxes one; its companion holds the constants b Black,
 * c White, f Transparent, g Unspecified, `b(color, alpha)` copy and `i(color)` toString); `j0_2`
 * is ColorKt; `l0_2` is GraphicsLayerScope, whose `h` sets scaleX; `f_2` is ImageBitmap, `f_2(bitmap)`
 * wraps an Android bitmap.
 */
package u2

import android.graphics.Bitmap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toComposeRect
import b2.colorOf

typealias r_2 = Color
typealias l0_2 = GraphicsLayerScope
typealias f_2 = ImageBitmap
typealias h = Path
typealias n_2 = Brush
typealias d0_2 = Outline.Generic
typealias b0_2 = Brush

/** The ImageBitmap of an Android bitmap. */
fun f_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** Boxes a packed colour. */
fun r_2(packed: Long): Color = colorOf(packed)

/** The packed value. */
val Color.a: Long get() = value.toLong()

val Color.Companion.b: Long get() = Black.value.toLong()

val Color.Companion.c: Long get() = White.value.toLong()

val Color.Companion.f: Long get() = Transparent.value.toLong()

val Color.Companion.g: Long get() = Unspecified.value.toLong()

/** Color.copy(alpha = alpha). */
fun Color.Companion.b(color: Long, alpha: Float): Long = colorOf(color).copy(alpha = alpha).value.toLong()

/** Color.toString(). */
fun Color.Companion.i(color: Long): String = colorOf(color).toString()

/** local provides Color(packed), the outline ChatUtils.lookupByLong. */
fun ProvidableCompositionLocal<Color>.providesColor(packed: Long): ProvidedValue<Color> = this provides colorOf(packed)

fun GraphicsLayerScope.h(scaleX: Float) {
    this.scaleX = scaleX
}

/** ColorKt. */
object j0_2 {
    @JvmField
    val a: Shape = RectangleShape

    /** Color(argb). */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** lerp(start, stop, fraction). */
    @JvmStatic
    fun q(start: Long, stop: Long, fraction: Float): Long = lerp(colorOf(start), colorOf(stop), fraction).value.toLong()

    /** Color.luminance(). */
    @JvmStatic
    fun r(color: Long): Float = colorOf(color).luminance()

    /** RectF.toComposeRect(). */
    @JvmStatic
    fun E(rect: android.graphics.RectF): Rect = rect.toComposeRect()
}

/** Rect.overlaps, Rect.contains of an Offset (packed) and Rect.center (packed), under their shrunk names. */
fun Rect.g(other: Rect): Boolean = overlaps(other)

fun Rect.a(offset: Long): Boolean = contains(androidx.compose.ui.geometry.Offset(offset))

fun Rect.b(): Long = center.packedValue

/** The graphics statics R8 merged into one class, under the names DrawLambda gives them. */
object GraphicsStatics {
    /** Color(argb). */
    @JvmStatic
    fun colorOf(argb: Long): Long = j0_2.d(argb)

    /** ImageBitmap(width, height, config); bits 3 and 4 of [mask] leave hasAlpha and the colour space at their defaults. */
    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Int, mask: Int): ImageBitmap =
        ImageBitmap(width, height, bitmapConfigs[config])

    /** Canvas(image). */
    @JvmStatic
    fun canvasFor(image: ImageBitmap): Canvas = Canvas(image)

    /** Path(). */
    @JvmStatic
    fun create(): Path = Path()

    @JvmStatic
    fun addRect(path: Path, rect: Rect) = path.addRect(rect)

    @JvmStatic
    fun addRoundRect(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)
}

/** ImageBitmapConfig by value, in the library's order. */
private val bitmapConfigs = listOf(
    ImageBitmapConfig.Argb8888, ImageBitmapConfig.Alpha8, ImageBitmapConfig.Rgb565, ImageBitmapConfig.F16,
    ImageBitmapConfig.Gpu,
)

val Color.Companion.black: Long get() = b

/** Color.copy(alpha = alpha). */
fun Color.Companion.withAlpha(color: Long, alpha: Float): Long = b(color, alpha)

/** Outline.Generic's path. */
val Outline.Generic.e: Path get() = path

/** SolidColor of a packed colour (its shrunk constructor). */
fun q0_2(color: Long): SolidColor = SolidColor(colorOf(color))

/** SolidColor's colour, packed. */
val SolidColor.color: Long get() = value.value.toLong()

fun ImageBitmap.config(): Int = bitmapConfigs.indexOf(config)

val ImageBitmap.androidBitmap: Bitmap get() = asAndroidBitmap()

fun Path.bounds(): Rect = getBounds()

fun Path.quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)

/** Path.op(path1, path2, operation): 0 Difference, 1 Intersect, 2 Union, 3 Xor, 4 ReverseDifference. */
fun Path.combine(path1: Path, path2: Path, operation: Int): Boolean = op(
    path1,
    path2,
    when (operation) {
        0 -> PathOperation.Difference
        1 -> PathOperation.Intersect
        2 -> PathOperation.Union
        3 -> PathOperation.Xor
        else -> PathOperation.ReverseDifference
    },
)

/** Shape.createOutline with the size packed. */
fun Shape.createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
    createOutline(Size(size), layoutDirection, density)

/** The Android canvas under a Compose canvas (nativeCanvas). */
object c_2 {
    @JvmStatic
    fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** A gradient of [colors] sweeping round the centre (the header's ring, l1.u_2 kind 26). */
fun r0_2(colors: List<Color?>): Brush = Brush.sweepGradient(colors.filterNotNull())

/** Path(). */
object j_2 {
    @JvmStatic
    fun a(): Path = Path()
}

/** Path.moveTo. */
fun Path.g(x: Float, y: Float) = moveTo(x, y)

/** Path.quadraticTo. */
fun Path.i(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)

/** Canvas.save and Canvas.restore under their shrunk names. */
fun Canvas.n() = save()

fun Canvas.k() = restore()
