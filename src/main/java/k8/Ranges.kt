/* Joins k8.b_2, where R8 merged kotlin.ranges with other statics (foundation's Image). */
package k8

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import b2.isDefault
import b2.runComposable

object b_2 {
    /** Int.coerceIn(minimumValue, maximumValue). */
    @JvmStatic
    fun v(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)

    /** Float.coerceIn(minimumValue, maximumValue). */
    @JvmStatic
    fun u(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)

    /** foundation's GridItemSpan(currentLineSpan), packed. */
    @JvmStatic
    fun c(currentLineSpan: Int): Long = currentLineSpan.toLong()

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha) in its compiled
     * form; R8 dropped colorFilter, which the caller leaves at its default. Bit i of [default] asks
     * for parameter i's default.
     */
    @JvmStatic
    fun d(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        Image(
            painter,
            contentDescription,
            if (isDefault(default, 2)) Modifier else modifier ?: Modifier,
            if (isDefault(default, 3)) Alignment.Center else alignment!!,
            if (isDefault(default, 4)) ContentScale.Fit else contentScale!!,
            if (isDefault(default, 5)) DefaultAlpha else alpha,
        )
    }
}
