/*
 * A single Function1 that picks one of many unrelated behaviours from the integer kind and uses
 * data as the value that behaviour works on. The behaviours include drawing borders, backdrops,
 * bubble tails, a logo, patterned backgrounds and a square grid of cells, as well as semantics
 * setup, preference pruning, scroll stepping, map and collection element text, and handling an
 * activity result. The drawing branches read sizes and offsets as packed longs, with the first
 * float in the high 32 bits and the second in the low 32 bits. Kind 23 hands its argument to
 * buildBorder, which builds and returns the cached border drawing. Each branch casts data and the
 * argument to fixed types, so a caller must pair every kind with matching values or a
 * ClassCastException follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui3

import n3.t1_2 as AndroidCompositionLocals_androidKt
import u0.i_2 as AnimationFrame
import u0.d_2 as VectorConverters
import s0.b_2 as GradientFactory
import androidx.compose.ui.draw.CacheDrawScope as CacheScope
import common.CleanupAction
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope as MenuBuilder
import sa.x_2 as Launcher
import design.BackdropTheme
import design.IconItem
import app.theme.lazyPath
import design.Palette
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasScope
import w2.d_2 as DrawArea
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.DrawStyle as PaintStyle
import w2.h as StrokeStyle
import foundation.BorderCache
import foundation.BorderNode
import foundation.CachedBorderDraw
import foundation.RectBorderDraw
import foundation.RoundBorderDraw
import foundation.ScrollController
import t2.a_2 as Point
import t2.roundRect as RoundedBox
import t2.d_2 as Sizes
import u2.n_2 as BrushSpec
import u2.r_2 as ColorValue
import u2.GraphicsStatics as DrawPath
import u2.d0_2 as PathShapeOutline
import u2.GraphicsStatics as Paths
import s0.b_2.radialShader as RadialShader
import androidx.compose.ui.graphics.Outline.Rectangle as RectOutline
import androidx.compose.ui.graphics.Outline.Rounded as RoundedOutline
import u2.GraphicsStatics as ShapeOutline
import androidx.compose.ui.graphics.SolidColor as SolidBrush
import w2.tint as TintFilter
import input.LineParser
import t2.d_2 as GeometryExt
import menu.MenuDataNode
import menu.TextMenuDataNode
import menu.menuData
import n3.t1_2 as NodeLocals
import androidx.datastore.preferences.core.MutablePreferences as MutablePrefs
import n5.d_2 as PrefKey
import app.call.HistoryEntry
import androidx.activity.result.ActivityResult as ActivityOutcome
import u3.w_2 as SemanticsProps
import u3.y_2 as SemanticsReceiver
import w2.contentOnly as DrawStep
import shared.FileInfo
import androidx.compose.ui.graphics.drawscope.DrawTransform as TransformImpl
import state.LabelLookup
import stats.DailyCounter
import androidx.compose.ui.focus.FocusManager
import tasks.ImportTask
import textfield.DragHandler
import textfield.FieldNode
import j4.f_2 as DpMath
import androidx.compose.ui.geometry.CornerRadius as CornerMath
import widgets.TapJob
import widgets.TapNode
import java.text.DateFormat
import b2.*
import c.*
import j4.*
import kotlin.random.Random as SeededRandom
import n5.*
import t2.*
import u0.*
import u2.*
import w2.*
import java.util.Base64
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

/**
 * Callback whose behaviour is chosen by [kind]; [data] holds the value it works on.
 */
class DrawLambda(
    val kind: Int,
    val data: Any?
) : Function1<Any?, Any?> {

    /**
     * The source argument is not stored; only the format is kept, under kind 1.
     */
    constructor(source: Any?, format: DateFormat) : this(kind = 1, data = format)

    /**
     * Stores the callback under kind 12 and ignores key; that branch passes a text menu node's
     * menu data to this callback.
     */
    constructor(callback: DrawLambda, key: Any?) : this(12, callback)

    /** Builds the cached drawing of a border for the node's shape, stroke width and brush. */
    private fun buildBorder(arg: Any?): Any? {
        // The node supplies the stroke width in dp, the shape and the brush, and holds a
        // BorderCache that is created on first need and reused on later calls.
        val painter = data as BorderNode
        val draw = arg as CacheScope
        val strokeDp = painter.width
        // Proceeds only when the stroke in pixels is not negative and the smaller side of the
        // cache size is positive; otherwise control falls to the DrawStep(25) return at the end.
        if (draw.pixelDensity() * strokeDp >= 0.0f && Sizes.minDimension(draw.cacheParams.cacheSize()) > 0.0f) {
            // A width of exactly 0 dp is drawn as a one-pixel hairline; any other width is rounded
            // up to whole pixels, e.g. 1.5 dp at density 2 gives ceil(3.0) = 3.
            val strokePx = if (DpMath.isEqual(painter.width, 0.0f)) {
                1.0f
            } else {
                val widthDp = painter.width
                ceil(draw.pixelDensity() * widthDp)
            }
            val minSide = Sizes.minDimension(draw.cacheParams.cacheSize())
            val two = 2f
            // Caps the stroke at half the smaller side, rounded up: a 100x10 area with an 8 px
            // stroke gives min(8, ceil(5)) = 5.
            val n = min(strokePx, ceil(minSide / two))
            val radius = n / two
            // Puts the same half-stroke value in both halves, giving the offset (radius, radius)
            // that insets a centred stroke by half its width.
            val radiusVector = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
            // The inset size is the cache size minus n on each axis, e.g. 100x40 with n = 4 gives
            // 96x36, packed with the width in the high bits.
            val insetWidth = Float.fromBits((draw.cacheParams.cacheSize() shr 32).toInt()) - n
            val insetHeight = Float.fromBits((draw.cacheParams.cacheSize() and 0xffffffffL).toInt()) - n
            val box = (insetHeight.toRawBits().toLong() and 0xffffffffL) or (insetWidth.toRawBits().toLong() shl 32)
            // Twice n, because a stroke is centred on the outline, so only half of it, n pixels,
            // falls inside the shape.
            val strokeWidth = n * two
            // A stroke wider than the shape covers all of it and is drawn as a fill.
            val fillsShape = strokeWidth > Sizes.minDimension(draw.cacheParams.cacheSize())
            // The outline is built from the cache size, the layout direction and the scope as
            // density; the branches below handle path, rounded and rectangle outlines.
            val clipShape = painter.shape.createOutline(
                draw.cacheParams.cacheSize(),
                draw.cacheParams.layoutDirection,
                draw
            )
            // A generic path outline is rendered once into an offscreen bitmap kept in the node's
            // cache, and then drawn from that bitmap.
            if (clipShape is PathShapeOutline) {
                val brush = painter.brush
                val shapePath = clipShape.path
                if (fillsShape) {
                    // When the stroke would cover the whole shape, the bitmap work is skipped and
                    // the outline and brush go to SwitchLambda kind 17.
                    return draw.onDraw(SwitchLambda(17, clipShape, brush))
                }
                val config: Int
                val tint: TintFilter?
                if (brush is SolidBrush) {
                    val tintColor = ColorValue.withAlpha(brush.color, 1.0f)
                    tint = TintFilter(tintColor, 5)
                    config = 1
                } else {
                    config = 0
                    tint = null
                }
                // Top and left are used to translate the drawing so that the path bounds start at
                // the bitmap's origin.
                val bounds = shapePath.bounds()
                val top = bounds.top
                val left = bounds.left
                if (painter.cache == null) {
                    painter.cache = BorderCache()
                }
                val pathCache = painter.cache!!
                var path = pathCache.path
                if (path == null) {
                    path = Paths.create()
                    pathCache.path = path
                }
                // The cached path is reset before reuse, then set to the bounds rectangle combined
                // with the shape path using operation 0.
                path.reset()
                DrawPath.addRect(path, bounds)
                path.combine(path, shapePath, 0)
                // The bitmap is passed to CachedBorderDraw through this reference.
                val bitmapRef = Ref.ObjectRef<Any?>()
                val layoutWidth = ceil(bounds.right - left).toInt()
                // Packs the rounded-up width (high bits) and height (low bits) of the bounds;
                // bounds from 10.2 to 50.7 across give ceil(40.5) = 41.
                val layoutBounds = (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL) or (layoutWidth.toLong() shl 32)
                val renderCache = painter.cache!!
                var bitmap = renderCache.bitmap
                var canvas = renderCache.canvas
                // An existing bitmap fits when its config is 0 or equals the wanted config.
                val configMatches = bitmap != null && (bitmap.config() == 0 || bitmap.config() == config)
                // A new bitmap is made when none is cached, when the cache size is larger than the
                // bitmap on either axis, or when the config does not fit; a larger cached bitmap
                // is reused for smaller sizes.
                if (bitmap == null || canvas == null ||
                    Float.fromBits((draw.cacheParams.cacheSize() shr 32).toInt()) > bitmap.androidBitmap.width ||
                    Float.fromBits((draw.cacheParams.cacheSize() and 0xffffffffL).toInt()) > bitmap.androidBitmap.height ||
                    !configMatches
                ) {
                    // The new bitmap takes the bounds size, and its canvas is stored next to it so
                    // the two are replaced together.
                    bitmap = ShapeOutline.createBitmap(
                        (layoutBounds shr 32).toInt(),
                        (layoutBounds and 0xffffffffL).toInt(),
                        config,
                        24
                    )
                    renderCache.bitmap = bitmap
                    canvas = ShapeOutline.canvasFor(bitmap)
                    renderCache.canvas = canvas
                }
                var canvasScope = renderCache.drawScope
                if (canvasScope == null) {
                    canvasScope = CanvasScope()
                    renderCache.drawScope = canvasScope
                }
                val drawTarget = canvasScope.drawTarget
                val drawParams = canvasScope.drawParams
                val layoutSize = GeometryExt.toSize(layoutBounds)
                val layoutDirection = draw.cacheParams.layoutDirection
                // The shared scope's density, direction, canvas and size are saved here, pointed
                // at the offscreen canvas while drawing, and restored afterwards so later draws
                // through this scope are not affected.
                val savedDensity = drawParams.density
                val savedDirection = drawParams.direction
                val scope: DrawArea = canvasScope
                val savedCanvas = drawParams.targetCanvas
                val savedSize = drawParams.canvasSize
                drawParams.density = draw
                drawParams.direction = layoutDirection
                drawParams.targetCanvas = canvas
                drawParams.canvasSize = layoutSize
                // Paired with the restore after the try block.
                canvas.save()
                // Fills the whole layout area with black before the border is drawn.
                DrawArea.fillRect(scope, ColorValue.black, 0L, layoutSize, 58)
                // Shifts by minus the bounds origin; the finally block shifts back even if drawing
                // throws.
                val dx = -left
                val dy = -top
                (drawTarget.transform as TransformImpl).translate(dx, dy)
                try {
                    // Strokes the shape outline with the doubled width so that n pixels land
                    // inside it.
                    DrawArea.brushPath(scope, clipShape.path, brush, 0.0f, StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 52)
                    val scopeWidth = Float.fromBits((scope.size() shr 32).toInt())
                    val one = 1f
                    // Scale factors of (w + 1) / w and (h + 1) / h, e.g. 40x20 gives 1.025 and
                    // 1.05, which enlarge the combined path by about one pixel on each axis around
                    // the centre.
                    val scaleX = (scopeWidth + one) / Float.fromBits((scope.size() shr 32).toInt())
                    val scaleY = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) + one) /
                        Float.fromBits((scope.size() and 0xffffffffL).toInt())
                    val pivot = scope.center()
                    // The size and canvas state are restored in the finally block, so the scale
                    // does not leak into later drawing.
                    val previousSize = drawTarget.currentSize()
                    drawTarget.canvas().save()
                    try {
                        (drawTarget.transform as TransformImpl).scale(scaleX, scaleY, pivot)
                        DrawArea.brushPath(scope, path, brush, 0.0f, null, 28)
                    } finally {
                        drawTarget.canvas().restore()
                        drawTarget.updateSize(previousSize)
                    }
                } finally {
                    (drawTarget.transform as TransformImpl).translate(-dx, -dy)
                }
                canvas.restore()
                drawParams.density = savedDensity
                drawParams.direction = savedDirection
                drawParams.targetCanvas = savedCanvas
                drawParams.canvasSize = savedSize
                // Prepares the Android bitmap for drawing before it is handed on.
                bitmap.androidBitmap.prepareToDraw()
                bitmapRef.element = bitmap
                // CachedBorderDraw gets the bounds for placement, the bitmap, its size and the
                // optional tint.
                return draw.onDraw(CachedBorderDraw(bounds, bitmapRef, layoutBounds, tint))
            }
            if (clipShape is RoundedOutline) {
                val brushStyle = painter.brush
                val paintRect = clipShape.roundRect
                // In this case only the top-left radius is passed on, so RoundBorderDraw draws
                // every corner with that radius.
                if (GeometryExt.isSimple(paintRect)) {
                    val corner = paintRect.topLeftRadius
                    val stroke = StrokeStyle(n, 0.0f, 0, 0, 30)
                    return draw.onDraw(RoundBorderDraw(fillsShape, brushStyle, corner, radius, n, radiusVector, box, stroke))
                }
                // For other rounded rectangles, the border is a path: the outer rounded rectangle
                // combined with an inner one, unless the stroke fills the shape.
                if (painter.cache == null) {
                    painter.cache = BorderCache()
                }
                val localPath = painter.cache!!
                var localPath0 = localPath.path
                if (localPath0 == null) {
                    localPath0 = Paths.create()
                    localPath.path = localPath0
                }
                localPath0.reset()
                DrawPath.addRoundRect(localPath0, paintRect)
                if (!fillsShape) {
                    val inner = Paths.create()
                    // For a 100x40 rectangle with n = 4, the inner values are 96 and 36 and the
                    // inner box starts at (4, 4); each corner radius is shrunk by n.
                    val innerWidth = paintRect.width() - n
                    val innerHeight = paintRect.height() - n
                    val topLeft = CornerMath.shrink(paintRect.topLeftRadius, n)
                    val topRight = CornerMath.shrink(paintRect.topRightRadius, n)
                    val bottomLeft = CornerMath.shrink(paintRect.bottomLeftRadius, n)
                    val bottomRight = CornerMath.shrink(paintRect.bottomRightRadius, n)
                    DrawPath.addRoundRect(inner, RoundedBox(n, n, innerWidth, innerHeight, topLeft, topRight, bottomRight, bottomLeft))
                    localPath0.combine(localPath0, inner, 0)
                }
                // Passes the path and brush to SwitchLambda kind 16.
                return draw.onDraw(SwitchLambda(16, localPath0, brushStyle))
            }
            // Only a rectangle outline is left; any other outline type throws.
            if (clipShape !is RectOutline) {
                throw NoWhenBranchMatchedException()
            }
            val tint = painter.brush
            // Fill case: zero offset, the full cache size and a fill style. Stroke case: offset
            // (radius, radius), the inset box and stroke width n. For n = 4 on 100x40, a 96x36
            // rectangle at (2, 2) stroked 4 px wide covers the outer 4 px.
            val offset = if (fillsShape) 0L else radiusVector
            val size = if (fillsShape) draw.cacheParams.cacheSize() else box
            val style: PaintStyle = if (fillsShape) FillStyle.instance else StrokeStyle(n, 0.0f, 0, 0, 30)
            return draw.onDraw(RectBorderDraw(tint, offset, size, style))
        }
        // Returned when the guard above fails, so nothing from the border code is drawn.
        return draw.onDraw(DrawStep(25))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 17 to 28 are handled in this when, and the rest in the nested when; any kind above
        // 28 or below 0 reaches the final else branch.
        return when (kind) {
            28 -> {
                val node = data as TapNode
                val r = p1 as Point
                // Starts a TapJob for the tapped point on the node's coroutine scope and returns
                // at once; the job runs on its own.
                Launcher.launch(node.coroutineScope(), null, TapJob(node, r, null, 1), 3)
                Unit
            }
            27 -> {
                val node = data as DragHandler
                val r = p1 as Point
                // Clamps the point against the node's anchor and bounds, and returns the result
                // boxed as a Point.
                val next = node.clamp(node.anchor, r.packed, node.bounds)
                Point(next)
            }
            26 -> {
                val node = data as FieldNode
                val p = p1 as androidx.compose.ui.layout.LayoutCoordinates
                val svc = node.controller
                // The new coordinates are stored first. An update is requested only if a check is
                // pending and the visible bounds, when present, are not inside the last bounds.
                // The flag is then cleared, so each pending request is checked once.
                svc.coordinates = p
                if (svc.pendingCheck) {
                    svc.visibleBounds()?.let { old ->
                        if (!svc.isInside(old, svc.lastBounds)) {
                            svc.needsUpdate = true
                            svc.requestUpdate()
                        }
                    }
                }
                svc.pendingCheck = false
                Unit
            }
            25 -> {
                // Keeps only today's entry in every set-valued preference and stores how many were kept.
                val counter = data as DailyCounter
                val accessor = p1 as MutablePrefs
                val countKey = DailyCounter.countKey
                var count = 0L
                for (entry in accessor.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefKey<Any?>
                        val days = entry.value as Set<*>
                        // Today's key is computed again for each entry. For example, with three
                        // set preferences of which two contain today, those two become {today},
                        // the third is removed and 2 is stored. Preferences that are not sets are
                        // left untouched.
                        val today = counter.dayKey(System.currentTimeMillis())
                        if (days.contains(today)) {
                            accessor.set(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        accessor.remove(key)
                    }
                }
                // A count of zero removes the count key instead of storing 0.
                if (count == 0L) {
                    accessor.remove(countKey)
                } else {
                    accessor.set(countKey, count)
                }
                null
            }
            24 -> {
                // Moves the position by whole pixels and carries the fractional rest to the next call.
                val controller = data as ScrollController
                val scrollDelta = p1 as Float
                val position = controller.position
                // Example: position 10, delta 2.7 and remainder 0.4 give target 13.1, consumed 3.1
                // and rounded 3, so the position becomes 13, the remainder 0.1 and the result is
                // 2.7. With a limit of 12, the target clamps to 12, consumed is 2 and the result
                // is 2.
                val target = position.intValue() + scrollDelta + controller.remainder
                val clamped = target.coerceIn(0.0f, controller.limit.intValue().toFloat())
                val withinRange = target == clamped
                val consumed = clamped - position.intValue()
                val rounded = Math.round(consumed)
                position.setIntValue(position.intValue() + rounded)
                controller.remainder = consumed - rounded
                if (withinRange) scrollDelta else consumed
            }
            // Routes the cache scope to buildBorder.
            23 -> buildBorder(p1)
            // Renders an entry as key=value. "(this Map)" is used when the key or value is the map
            // itself by identity, so the text never recurses into the same map.
            22 -> {
                val nodeBox = data
                val mapValue = p1 as Map.Entry<*, *>
                val key = mapValue.key
                val finalRender = StringBuilder()
                    .append(if (key === nodeBox) "(this Map)" else key.toString())
                    .append('=')
                val value = mapValue.value
                finalRender.append(if (value !== nodeBox) value.toString() else "(this Map)").toString()
            }
            // Text for one collection element, with "(this Collection)" in place of the collection
            // itself.
            21 -> {
                val collection = data
                val entry = p1
                val nextNeighbor = if (entry === collection) {
                    "(this Collection)"
                } else {
                    entry.toString()
                }
                nextNeighbor
            }
            // Appends the entry as it is; duplicates are kept.
            20 -> {
                val historyStore = data as MutableList<HistoryEntry>
                val entry = p1 as HistoryEntry
                historyStore.add(entry)
                Unit
            }
            19 -> {
                // Calls the callback with the frame state's value and the frame vector turned back
                // into a float by the float converter.
                val onFrame = data as (Any?, Any?) -> Any?
                val converter = VectorConverters.floatConverter
                val frame = p1 as AnimationFrame
                onFrame.invoke(
                    frame.state.value,
                    converter.fromVector.invoke(frame.vector)
                )
                Unit
            }
            18 -> {
                val encoder = data as Base64.Encoder
                val bytes = p1 as ByteArray
                "\"" + encoder.encodeToString(bytes) + "\""
            }
            17 -> {
                // Ignores the argument and returns a new CleanupAction over data on every call.
                CleanupAction(10, data)
            }
            else -> when (kind) {
                16 -> {
                    val theme = data as BackdropTheme
                    val drawScope = p1 as DrawArea
                    val width = Float.fromBits((drawScope.size() shr 32).toInt())
                    val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())

                    // An empty or negative size skips all drawing. For 400x800, the centre is
                    // (200, 240) and the radius is 400 × 0.85 = 340.
                    if (!(width <= 0.0f) && !(height <= 0.0f)) {
                        val center = ((0.5f * width).toRawBits().toLong() shl 32) or
                            ((height * 0.3f).toRawBits().toLong() and 0xffffffffL)
                        // The base colour fills the area first, and the radial gradient is drawn
                        // over it.
                        DrawArea.fillRect(drawScope, theme.base, 0L, 0L, 126)

                        // The stops at 0, 0.45 and 1 are split below into two lists in the same
                        // order, colours and positions.
                        val stops = arrayOf(
                            Pair(0.0f, ColorValue(theme.center)),
                            Pair(0.45f, ColorValue(theme.middle)),
                            Pair(1.0f, ColorValue(theme.base))
                        )

                        val radius = min(width, height) * 0.85f
                        val brushColors = ArrayList<ColorValue>(3)
                        for (i in 0 until 3) {
                            brushColors.add(stops[i].second)
                        }
                        val brushStops = ArrayList<Float>(3)
                        for (i in 0 until 3) {
                            brushStops.add(stops[i].first)
                        }
                        DrawArea.fillRectBrush(drawScope, RadialShader(brushColors, brushStops, center, radius), 0L, 0L, 0.0f, null, 126)
                        // The fixed seed 41 places the same 70 dots on every draw. The alpha is
                        // the glow colour's draw scaled into 0.25 to 1, then times 0.3. The radius
                        // is the smaller side times 0.0015 plus up to 0.002.
                        if (theme.sparkle) {
                            val generator = SeededRandom(41L)
                            for (i in 0 until 70) {
                                val atX = generator.nextFloat() * width
                                val atY = generator.nextFloat() * height
                                val at = (atX.toRawBits().toLong() shl 32) or (atY.toRawBits().toLong() and 0xffffffffL)
                                DrawArea.fillCircle(
                                    drawScope,
                                    ColorValue.withAlpha(theme.glow, (generator.nextFloat() * 0.75f + 0.25f) * 0.3f),
                                    min(width, height) * (generator.nextFloat() * 0.002f + 0.0015f),
                                    at,
                                    null,
                                    0,
                                    120
                                )
                            }
                        }
                    }
                    Unit
                }
                15 -> {
                    val colors = data as BubbleColors
                    val scope = p1 as DrawArea
                    val t0 = Paths.create()
                    // A triangle through (w, 0), (0, h/2) and (w, h), filled with the fill colour.
                    t0.moveTo(Float.fromBits((scope.size() shr 32).toInt()), 0.0f)
                    val height = Float.fromBits((scope.size() and 0xffffffffL).toInt())
                    val two = 2f
                    t0.lineTo(0.0f, height / two)
                    t0.lineTo(
                        Float.fromBits((scope.size() shr 32).toInt()),
                        Float.fromBits((scope.size() and 0xffffffffL).toInt())
                    )
                    t0.close()
                    DrawArea.drawPathColor(scope, t0, colors.fill, null, 60)

                    // Only the two slanted edges are stroked, 3 px wide, from (w, 0) to the point
                    // (0, h/2) and from there to (w, h); the vertical edge at x = w is not
                    // stroked.
                    val color = colors.stroke
                    val start = (Float.fromBits((scope.size() shr 32).toInt()).toRawBits().toLong() shl 32) or
                        (0.0f.toRawBits().toLong() and 0xffffffffL)
                    val middleY = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / two
                    DrawArea.line(
                        scope,
                        color,
                        start,
                        (0.0f.toRawBits().toLong() shl 32) or (middleY.toRawBits().toLong() and 0xffffffffL),
                        3.0f,
                        0,
                        496
                    )
                    val color2 = colors.stroke
                    val middleY2 = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / two
                    val middle = (0.0f.toRawBits().toLong() shl 32) or (middleY2.toRawBits().toLong() and 0xffffffffL)
                    val endX = Float.fromBits((scope.size() shr 32).toInt())
                    val endY = Float.fromBits((scope.size() and 0xffffffffL).toInt())
                    DrawArea.line(
                        scope,
                        color2,
                        middle,
                        (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
                        3.0f,
                        0,
                        496
                    )
                    Unit
                }
                14 -> {
                    val brush = data as BrushSpec
                    val scope = p1 as DrawArea

                    // Maps a 1024-unit square onto the smaller side around the origin; a 256 px
                    // side gives 0.25, so the 84-unit stroke is 21 px wide.
                    val s = Sizes.minDimension(scope.size()) / 1024.0f
                    val drawTarget = scope.drawContext()
                    val savedSize = drawTarget.currentSize()
                    drawTarget.canvas().save()
                    try {
                        (drawTarget.transform as TransformImpl).scale(s, s, 0L)
                        val logo = lazyPath
                        // Fills the logo at 14% primary alpha, then strokes it with the brush; the
                        // finally block restores the canvas and size.
                        DrawArea.drawPathColor(scope, logo.value, ColorValue.withAlpha(Palette.primary, 0.14f), null, 60)
                        DrawArea.brushPath(scope, logo.value, brush, 0.0f, StrokeStyle(84.0f, 0.0f, 0, 1, 22), 52)
                    } finally {
                        drawTarget.canvas().restore(); drawTarget.updateSize(savedSize)
                    }
                    Unit
                }
                13 -> {
                    val item = data as IconItem
                    val receiver = p1 as SemanticsReceiver
                    // Sets the item's description as the content description.
                    SemanticsProps.setContentDescription(receiver, item.description())
                    Unit
                }
                12 -> {
                    val callback = data as DrawLambda
                    val node = p1

                    // Any node that is not a text menu data node throws. For a matching node, its
                    // menu data goes to the stored callback, and the branch returns true.
                    if (node !is TextMenuDataNode) {
                        throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    }

                    callback.invoke(node.menuData)
                    true
                }
                11 -> {
                    // Here the argument is the action and data is the value passed to it.
                    val action = p1 as (Any?) -> Any?
                    action.invoke(data)
                    Unit
                }
                10 -> {
                    val semantics = data as MenuDataNode
                    val builder = p1 as MenuBuilder

                    // Calls the node's build callback with the builder and a composition local
                    // value read through the node.
                    semantics.onBuild.invoke(builder, NodeLocals.currentValueOf(semantics, AndroidCompositionLocals_androidKt.b))
                    Unit
                }
                9 -> {
                    val lookup = data as LabelLookup
                    val labels = p1 as Int
                    // Returns the label that the lookup gives for the integer argument.
                    lookup.labelFor(labels)
                }
                8 -> {
                    val spec = data as BitmapHolder
                    val scope = p1 as DrawArea
                    val pattern = spec.style
                    val gradientColors = spec.colors.map { ColorValue(ShapeOutline.colorOf(it)) }
                    // Paints the gradient first; the pattern chosen by the style's ordinal is
                    // drawn on top, with a spacing of 36 dp converted to pixels.
                    DrawArea.fillRectBrush(scope, GradientFactory.gradient(gradientColors, 0.0f, 0.0f, 14), 0L, 0L, 0.0f, null, 126)
                    val tint = ShapeOutline.colorOf(spec.accentColor)
                    val step = scope.toPx(36f)
                    when (pattern.ordinal) {
                        0 -> {
                            // Diagonal lines from (x, h) to (x + h, 0) start at x = -h so they
                            // also cover the left corner. For 200x100 with step 36, x runs -100,
                            // -64, and so on while it is below 200.
                            var x = -Float.fromBits((scope.size() and 0xffffffffL).toInt())
                            while (x < Float.fromBits((scope.size() shr 32).toInt())) {
                                val lineColor = ColorValue.withAlpha(tint, 0.12f)
                                val height = Float.fromBits((scope.size() and 0xffffffffL).toInt())
                                DrawArea.line(
                                    scope,
                                    lineColor,
                                    (x.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                                    ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) + x).toRawBits().toLong() shl 32) or
                                        (0.0f.toRawBits().toLong() and 0xffffffffL),
                                    scope.toPx(1f),
                                    0,
                                    496
                                )
                                x += step
                            }
                        }
                        1, 6 -> {
                            val seed = Ref.LongRef()
                            // The fixed seed 7 gives the same layout on every draw. The count is
                            // area / step² × 1.2, clamped to 20 to 400; 360x720 with step 72 gives
                            // 259200 / 5184 × 1.2 = 60.
                            seed.element = 7L
                            val width = Float.fromBits((scope.size() shr 32).toInt())
                            val count = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) * width / (step * step) * 1.2f)
                                .toInt()
                                .coerceIn(20, 400)
                            for (i in 0 until count) {
                                val rx = PatternRandom.starRandom(seed)
                                val x = Float.fromBits((scope.size() shr 32).toInt()) * rx
                                val ry = PatternRandom.starRandom(seed)
                                val y = Float.fromBits((scope.size() and 0xffffffffL).toInt()) * ry
                                val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                val sparkles = PatternStyle.SPARKLES
                                // Sparkles use 2.5 dp dots at 0.75 alpha. The other style uses 1.2
                                // dp dots and takes one more random draw for the alpha, so the two
                                // styles use the seeded sequence differently.
                                val dotSize = scope.toPx(if (pattern == sparkles) 2.5f else 1.2f)
                                val dotRadius = (PatternRandom.starRandom(seed) + 0.5f) * dotSize
                                DrawArea.fillCircle(
                                    scope,
                                    ColorValue.withAlpha(tint, if (pattern == sparkles) 0.75f else PatternRandom.starRandom(seed) * 0.4f + 0.35f),
                                    dotRadius,
                                    center,
                                    null,
                                    0,
                                    120
                                )
                            }
                        }
                        2 -> {
                            var row = 0
                            var y = 0.0f
                            // Rows are step/2 apart, and odd rows shift by step/2. Each diamond is
                            // step/2 wide and 2·step/3 tall, stroked 1 dp at 10% alpha. Both loops
                            // run up to one step past the edge so that edge diamonds are drawn in
                            // part.
                            while (y < Float.fromBits((scope.size() and 0xffffffffL).toInt()) + step) {
                                var x = if (row % 2 == 0) 0.0f else step / 2
                                while (x < Float.fromBits((scope.size() shr 32).toInt()) + step) {
                                    val diamond = Paths.create()
                                    val vertical = step / 3
                                    diamond.moveTo(x, y - vertical)
                                    val horizontal = step / 4
                                    diamond.lineTo(x + horizontal, y)
                                    diamond.lineTo(x, vertical + y)
                                    diamond.lineTo(x - horizontal, y)
                                    diamond.close()
                                    DrawArea.drawPathColor(
                                        scope,
                                        diamond,
                                        ColorValue.withAlpha(tint, 0.1f),
                                        StrokeStyle(scope.toPx(1f), 0.0f, 0, 0, 30),
                                        52
                                    )
                                    x += step
                                }
                                y += step / 2
                                row++
                            }
                        }
                        3 -> {
                            // Wave lines are one step apart, starting at y = step. Each inner pass
                            // adds two quadratic segments over 2·step, rising by step/3 and then
                            // falling by the same. The last segment can run past the right edge.
                            var y = step
                            while (y < Float.fromBits((scope.size() and 0xffffffffL).toInt()) + step) {
                                val wave = Paths.create()
                                wave.moveTo(0.0f, y)
                                var x = 0.0f
                                while (x < Float.fromBits((scope.size() shr 32).toInt())) {
                                    val two = 2f
                                    val amplitude = step / 3
                                    wave.quadTo(step / two + x, y - amplitude, x + step, y)
                                    val controlX = 1.5f * step + x
                                    x += two * step
                                    wave.quadTo(controlX, amplitude + y, x, y)
                                }
                                DrawArea.drawPathColor(
                                    scope,
                                    wave,
                                    ColorValue.withAlpha(tint, 0.16f),
                                    StrokeStyle(scope.toPx(1.2f), 0.0f, 0, 0, 30),
                                    52
                                )
                                y += step
                            }
                        }
                        4 -> {
                            val stripeColors = listOf(4294937216L, 4294955392L, 4294967181L, 4290377418L, 4286634239L, 4289956095L)
                            // Six stripes, each h/18 high, placed at (3i + 1) × stripeHeight; for
                            // h = 180 they start at 10, 40, 70, 100, 130 and 160, full width and
                            // 35% alpha.
                            val stripeHeight = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / (stripeColors.size * 3)
                            stripeColors.forEachIndexed { index, color ->
                                val stripeColor = ColorValue.withAlpha(ShapeOutline.colorOf(color), 0.35f)
                                val left = 0.0f.toRawBits().toLong()
                                DrawArea.fillRect(
                                    scope,
                                    stripeColor,
                                    (((index * 3 + 1) * stripeHeight).toRawBits().toLong() and 0xffffffffL) or (left shl 32),
                                    (Float.fromBits((scope.size() shr 32).toInt()).toRawBits().toLong() shl 32) or
                                        (stripeHeight.toRawBits().toLong() and 0xffffffffL),
                                    120
                                )
                            }
                        }
                        5 -> {
                            val seed = Ref.LongRef()
                            // The fixed seed 11 gives 28 bubbles that cycle through the five
                            // colours at 28% alpha. The radius is 12 dp plus 34 times a random
                            // draw.
                            seed.element = 11L
                            val bubbleColors = listOf(4283417591L, 4294937189L, 4294956367L, 4286695300L, 4290406600L)
                            for (i in 0 until 28) {
                                val rx = PatternRandom.bubbleRandom(seed)
                                val x = Float.fromBits((scope.size() shr 32).toInt()) * rx
                                val ry = PatternRandom.bubbleRandom(seed)
                                val y = Float.fromBits((scope.size() and 0xffffffffL).toInt()) * ry
                                val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                DrawArea.fillCircle(
                                    scope,
                                    ColorValue.withAlpha(ShapeOutline.colorOf(bubbleColors[i % bubbleColors.size]), 0.28f),
                                    scope.toPx(PatternRandom.bubbleRandom(seed) * 34 + 12),
                                    center,
                                    null,
                                    0,
                                    120
                                )
                            }
                        }
                        7 -> {
                            val seed = Ref.LongRef()
                            // The fixed seed 3 gives 9 clouds. Each cloud is three puffs centred
                            // at x − size, x and x + size; the middle puff has radius 1.2 × size
                            // and the side puffs 0.9 × size.
                            seed.element = 3L
                            for (i in 0 until 9) {
                                val rx = PatternRandom.cloudRandom(seed)
                                val x = Float.fromBits((scope.size() shr 32).toInt()) * rx
                                val ry = PatternRandom.cloudRandom(seed)
                                val y = Float.fromBits((scope.size() and 0xffffffffL).toInt()) * ry
                                val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                val base = 18f
                                val cloudSize = scope.toPx(PatternRandom.cloudRandom(seed) * base + base)
                                for (offset in listOf(-1.0f, 0.0f, 1.0f)) {
                                    val puffColor = ColorValue.withAlpha(tint, 0.55f)
                                    val puffRadius = (if (offset == 0.0f) 1.2f else 0.9f) * cloudSize
                                    val puffX = offset * cloudSize + Float.fromBits((center shr 32).toInt())
                                    val puffY = Float.fromBits((center and 0xffffffffL).toInt())
                                    DrawArea.fillCircle(
                                        scope,
                                        puffColor,
                                        puffRadius,
                                        (puffY.toRawBits().toLong() and 0xffffffffL) or (puffX.toRawBits().toLong() shl 32),
                                        null,
                                        0,
                                        120
                                    )
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Unit
                }
                7 -> {
                    val rr = data as Array<BooleanArray>
                    val scope = p1 as DrawArea

                    // Adds a margin of two cells on each side: 21 rows give 25 cells, so a width
                    // of 250 makes d = 10 and puts cell (j, k) at ((k + 2)·10, (j + 2)·10). Only
                    // the width is used, and every row is read up to rr.size.
                    val cells = 4 + rr.size
                    val d = Float.fromBits((scope.size() shr 32).toInt()) / cells
                    for (j in 0 until rr.size) {
                        for (k in 0 until rr.size) {
                            if (rr[j][k]) {
                                // The extra half pixel makes neighbouring squares overlap
                                // slightly.
                                val side = 0.5f + d
                                DrawArea.fillRect(
                                    scope,
                                    ColorValue.black,
                                    (((k + 2) * d).toRawBits().toLong() shl 32) or
                                        (((j + 2) * d).toRawBits().toLong() and 0xffffffffL),
                                    (side.toRawBits().toLong() shl 32) or (side.toRawBits().toLong() and 0xffffffffL),
                                    120
                                )
                            }
                        }
                    }
                    Unit
                }
                6 -> {
                    val parser = data as LineParser
                    val line = p1 as String?
                    if (line != null) {
                        // Null lines are skipped. Any exception from parsing is caught, and the
                        // parse result is discarded.
                        runCatching { parser.parse(line) }
                    }
                    Unit
                }
                5 -> {
                    val supportedMimeTypes = data as LinkedHashMap<String, String>
                    val fileInfo = p1 as FileInfo

                    // The file's id is looked up in the map first, and the label is used when no
                    // entry exists; the result is lowercased independently of locale.
                    val key = supportedMimeTypes[fileInfo.id]

                    val safeType1 = key ?: fileInfo.label

                    safeType1.lowercase()
                }
                4 -> {
                    val controller = data as ImportController
                    val result = p1 as ActivityOutcome
                    val intent = result.resultIntent
                    // -1 is the Android OK result code. The import starts only when there is an
                    // intent, the controller has a request and a target, is ready and is not busy.
                    // In every other case the result is dropped.
                    if (result.resultCode == -1 && intent != null) {
                        val request = controller.request
                        if (request != null) {
                            val target = controller.target
                            if (target != null && controller.isReady() && !controller.status().busy) {
                                // Progress is reported before the ImportTask is submitted under
                                // the request's key.
                                controller.onProgress.invoke(true, true)
                                val requestCode = controller.requestCode
                                val runner = controller.runner
                                val fileItem = request.key
                                runner.submit(ImportTask(requestCode, controller, intent, request, target), fileItem, true)
                            }
                        }
                    }
                    Unit
                }
                3 -> {
                    (data as FocusManager).clearFocus()
                    Unit
                }
                2 -> {
                    // Returns a new ResourceReleaser over data, ignoring the argument.
                    ResourceReleaser(4, data)
                }
                1 -> {
                    throw NullPointerException()
                }
                0 -> {
                    // Same as kind 2, but with ResourceReleaser kind 3.
                    ResourceReleaser(3, data)
                }
                else -> {
                    val pair = data as Pair<*, *>
                    // Only the pair's first value is read, as the content description.
                    SemanticsProps.setContentDescription(p1 as SemanticsReceiver, pair.first as String)
                    Unit
                }
            }
        }
    }
}
