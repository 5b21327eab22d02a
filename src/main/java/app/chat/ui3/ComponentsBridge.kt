package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import b2.colorOf
import b2.isDefault
import b2.runComposable

/** A line glyph, under the name the compiled button contents pass it by. */
typealias AppIcon = CanvasState

/**
 * [DrawGlyph] in its compiled form, as the compiled composable lambdas call it: glyph, packed colour,
 * size in dp, stroke width, modifier, brush; bit i of [default] asks for parameter i's default.
 */
object ComponentsBridge {
    @JvmStatic
    fun icon(
        glyph: CanvasState,
        color: Long,
        size: Number,
        strokeWidth: Float,
        modifier: Modifier?,
        brush: Brush?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        DrawGlyph(
            glyph, colorOf(color), size.toFloat().dp,
            if (isDefault(default, 3)) 1.6f else strokeWidth,
            if (isDefault(default, 4)) Modifier else modifier ?: Modifier,
            if (isDefault(default, 5)) null else brush,
        )
    }

    /** [icon], under the name the call log's row calls (AppIconView). */
    @JvmStatic
    fun show(glyph: CanvasState, color: Long, size: Number, strokeWidth: Float, modifier: Modifier?, brush: Brush?, composer: Composer, changed: Int, default: Int) =
        icon(glyph, color, size, strokeWidth, modifier, brush, composer, changed, default)
}
