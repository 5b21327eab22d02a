/*
 * Joins the shrunk names of androidx.compose.ui.graphics.drawscope: DrawScope (`d_2`, whose shrunk
 * members and companion statics are extensions here) and Stroke (`h`, made by `h(...)` from the
 * arguments of its compiled default constructor).
 */
package w2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import b2.colorOf
import b2.isDefault

typealias d_2 = DrawScope
typealias h = Stroke

/** Stroke(width, miter, cap, join); bit i of [mask] leaves parameter i at its default. */
fun h(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
    width = if (isDefault(mask, 0)) Stroke.HairlineWidth else width,
    miter = if (isDefault(mask, 1)) Stroke.DefaultMiter else miter,
    cap = if (isDefault(mask, 2) || cap == 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else StrokeCap.Square,
    join = if (isDefault(mask, 3) || join == 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else StrokeJoin.Bevel,
)

/** drawCircle(brush, radius, center). */
fun DrawScope.H(brush: Brush, radius: Float, center: Long) = drawCircle(brush, radius, Offset(center))

/**
 * drawCircle(color, radius, center, style = style, blendMode = blendMode) in its compiled default
 * form; R8 dropped alpha and colorFilter, which every caller left at their defaults.
 */
fun DrawScope.Companion.P(
    scope: DrawScope,
    color: Long,
    radius: Float,
    center: Long,
    style: DrawStyle?,
    blendMode: Int,
    mask: Int,
) = scope.drawCircle(
    colorOf(color),
    radius,
    Offset(center),
    style = if (isDefault(mask, 4)) Fill else style!!,
    blendMode = if (isDefault(mask, 6)) DrawScope.DefaultBlendMode else blendModes[blendMode],
)

/** BlendMode by value, in the library's order. */
private val blendModes = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
    BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
    BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
    BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
    BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
    BlendMode.Luminosity,
)
