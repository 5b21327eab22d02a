/*
 * Joins the shrunk names of androidx.compose.ui.graphics. The shrunk code passes a Color as its
 * packed Long: `r_2` is Color (`r_2(packed)` boxes one; its companion holds the constants b Black,
 * c White, f Transparent, g Unspecified, `b(color, alpha)` copy and `i(color)` toString); `j0_2`
 * is ColorKt; `l0_2` is GraphicsLayerScope, whose `h` sets scaleX; `f_2` is ImageBitmap, `f_2(bitmap)`
 * wraps an Android bitmap.
 */
package u2

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import b2.colorOf

typealias r_2 = Color
typealias l0_2 = GraphicsLayerScope
typealias f_2 = ImageBitmap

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
}
