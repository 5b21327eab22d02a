/*
 * Joins the shrunk names of androidx.compose.ui.graphics.drawscope: DrawScope (`d_2`, whose shrunk
 * members and companion statics are extensions here) and Stroke (`h`, made by `h(...)` from the
 * arguments of its compiled default constructor); the cache draw scope's members DrawLambda calls.
 */
package w2

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.LayoutDirection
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

// The members under the names DrawLambda gives them. A size, offset or colour is passed packed.

fun DrawScope.size(): Long = size.packedValue

fun DrawScope.center(): Long = center.packedValue

fun DrawScope.drawContext(): DrawContext = drawContext

fun DrawContext.currentSize(): Long = size.packedValue

fun DrawContext.updateSize(size: Long) {
    this.size = Size(size)
}

fun DrawContext.canvas(): Canvas = canvas

fun DrawTransform.scale(scaleX: Float, scaleY: Float, pivot: Long) = scale(scaleX, scaleY, Offset(pivot))

// The same members under their shrunk names (`G` drawContext; a DrawContext's `d` size, `n` its
// setter, `c` canvas, `s` transform; a DrawTransform's `U` rotate and `V` scale, the pivot packed).

fun DrawScope.G(): DrawContext = drawContext()

fun DrawContext.d(): Long = currentSize()

fun DrawContext.n(size: Long) = updateSize(size)

fun DrawContext.c(): Canvas = canvas()

val DrawContext.s: DrawTransform get() = transform

fun DrawTransform.U(pivot: Long, degrees: Float) = rotate(degrees, Offset(pivot))

fun DrawTransform.V(scaleX: Float, scaleY: Float, pivot: Long) = scale(scaleX, scaleY, pivot)

fun DrawTransform.W(left: Float, top: Float) = translate(left, top)

val Fill.instance: Fill get() = this

val CanvasDrawScope.drawTarget: DrawContext get() = drawContext

@Suppress("INVISIBLE_REFERENCE")
internal var CanvasDrawScope.DrawParams.direction: LayoutDirection
    get() = layoutDirection
    set(value) {
        layoutDirection = value
    }

@Suppress("INVISIBLE_REFERENCE")
internal var CanvasDrawScope.DrawParams.targetCanvas: Canvas
    get() = canvas
    set(value) {
        canvas = value
    }

@Suppress("INVISIBLE_REFERENCE")
internal var CanvasDrawScope.DrawParams.canvasSize: Long
    get() = size.packedValue
    set(value) {
        size = Size(value)
    }

/** A cache draw scope's density. */
fun CacheDrawScope.pixelDensity(): Float = density

/** The parameters a draw cache is built for: the scope's own size and layout direction. */
val CacheDrawScope.cacheParams: CacheDrawScope get() = this

fun CacheDrawScope.cacheSize(): Long = size.packedValue

fun BuildDrawCacheParams.cacheSize(): Long = size.packedValue

/** onDrawWithContent with a drawing function object (R8 merged the draw lambdas into classes). */
@Suppress("UNCHECKED_CAST")
fun CacheDrawScope.onDraw(block: Any): DrawResult = onDrawWithContent(block as ContentDrawScope.() -> Unit)

/** The draw step that draws the content alone. */
fun contentOnly(@Suppress("UNUSED_PARAMETER") kind: Int): (ContentDrawScope) -> Unit = { it.drawContent() }

/** ColorFilter, and its tint(color, blendMode). */
typealias tint = ColorFilter

fun tint(color: Long, blendMode: Int): ColorFilter = ColorFilter.tint(colorOf(color), blendModes[blendMode])

/**
 * drawRect(color, topLeft, size, blendMode = …) in its compiled default form; R8 dropped alpha,
 * style and colour filter, which every caller leaves at their defaults, and the blend mode, which
 * the one caller that gives it passes as Clear.
 */
fun DrawScope.Companion.fillRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, mask: Int) {
    val origin = if (isDefault(mask, 1)) Offset.Zero else Offset(topLeft)
    scope.drawRect(
        colorOf(color),
        origin,
        if (isDefault(mask, 2)) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size),
        blendMode = if (isDefault(mask, 6)) DrawScope.DefaultBlendMode else BlendMode.Clear,
    )
}

/** drawRect(brush, topLeft, size, alpha, style) in its compiled default form. */
fun DrawScope.Companion.fillRectBrush(
    scope: DrawScope,
    brush: Brush,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle?,
    mask: Int,
) {
    val origin = if (isDefault(mask, 1)) Offset.Zero else Offset(topLeft)
    scope.drawRect(
        brush,
        origin,
        if (isDefault(mask, 2)) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size),
        if (isDefault(mask, 3)) 1.0f else alpha,
        if (isDefault(mask, 4)) Fill else style!!,
    )
}

/**
 * drawLine(color, start, end, strokeWidth, cap) in its compiled default form; the blend mode R8
 * dropped is SrcOver, the default, wherever a caller gives it.
 */
fun DrawScope.Companion.m(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
    scope.drawLine(
        colorOf(color),
        Offset(start),
        Offset(end),
        if (isDefault(mask, 3)) Stroke.HairlineWidth else strokeWidth,
        if (isDefault(mask, 4) || cap == 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else StrokeCap.Square,
    )

fun DrawScope.Companion.line(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
    m(scope, color, start, end, strokeWidth, cap, mask)

/** drawPath(path, color, style = style) in its compiled default form. */
fun DrawScope.Companion.drawPathColor(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, colorOf(color), style = if (isDefault(mask, 3)) Fill else style!!)

/**
 * drawPath(path, brush, alpha, style, blendMode = …) in its compiled default form; R8 dropped the
 * colour filter and the blend mode, which the one caller that gives it passes as Clear.
 */
fun DrawScope.Companion.p(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(
        path,
        brush,
        if (isDefault(mask, 2)) 1.0f else alpha,
        if (isDefault(mask, 3)) Fill else style!!,
        blendMode = if (isDefault(mask, 5)) DrawScope.DefaultBlendMode else BlendMode.Clear,
    )

fun DrawScope.Companion.brushPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
    p(scope, path, brush, alpha, style, mask)

fun DrawScope.Companion.fillCircle(
    scope: DrawScope,
    color: Long,
    radius: Float,
    center: Long,
    style: DrawStyle?,
    blendMode: Int,
    mask: Int,
) = P(scope, color, radius, center, style, blendMode, mask)

// The members SwitchLambda calls under their shrunk names.

/** The size, packed. */
fun DrawScope.d(): Long = size.packedValue

/** A length in dp, in pixels. */
fun androidx.compose.ui.unit.Density.z(dp: Float): Float = androidx.compose.ui.unit.Dp(dp).toPx()

/** A length in dp, in whole pixels (roundToPx: a badged box's offsets subtract it from widths). */
fun androidx.compose.ui.unit.Density.Q(dp: Float): Int = androidx.compose.ui.unit.Dp(dp).roundToPx()

/** Fill. */
object g_2 {
    @JvmField
    val a: Fill = Fill
}

/** drawRect(brush, topLeft, size, alpha, style) in its compiled default form. */
fun DrawScope.Companion.f(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) =
    fillRectBrush(scope, brush, topLeft, size, alpha, style, mask)

/** drawRect(color, topLeft, size) in its compiled default form. */
fun DrawScope.Companion.q0(scope: DrawScope, color: Long, topLeft: Long, size: Long, mask: Int) =
    fillRect(scope, color, topLeft, size, mask or 64)

/** drawPath(path, color, style) in its compiled default form. */
fun DrawScope.Companion.e0(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, mask: Int) =
    drawPathColor(scope, path, color, style, mask)

/** drawLine(brush, start, end, strokeWidth, cap) in its compiled default form. */
fun DrawScope.Companion.L(scope: DrawScope, brush: Brush, start: Long, end: Long, strokeWidth: Float, cap: Float, mask: Int) =
    scope.drawLine(brush, Offset(start), Offset(end), if (isDefault(mask, 3)) Stroke.HairlineWidth else strokeWidth)

/** The draw scope's context. */
val DrawScope.L: DrawContext get() = drawContext
