/*
 * Stand-ins for the private state of foundation's border and scroll nodes (BorderModifierNode with
 * its BorderCache, and ScrollState's scrollable delta), which DrawLambda kinds 23 and 24 copy from
 * the library and the served library keeps to itself; nothing in the app builds those kinds. The
 * draw steps are the library's, on the public draw API.
 */
package foundation

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/** The border node's width (in dp), brush, shape and drawing cache. */
class BorderNode(var width: Float, var brush: Brush, var shape: Shape) {
    var cache: BorderCache? = null
}

/** The mask bitmap, its canvas and draw scope, and the path a border reuses between draws. */
class BorderCache {
    var bitmap: ImageBitmap? = null
    var canvas: Canvas? = null
    var drawScope: CanvasDrawScope? = null
    var path: Path? = null
}

/** Draws the content, then the cached border bitmap at the path's bounds. */
class CachedBorderDraw(
    private val bounds: Rect,
    private val bitmap: Ref.ObjectRef<Any?>,
    private val imageSize: Long,
    private val colorFilter: ColorFilter?,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.translate(bounds.left, bounds.top) {
            drawImage(
                bitmap.element as ImageBitmap,
                srcSize = IntSize((imageSize shr 32).toInt(), imageSize.toInt()),
                colorFilter = colorFilter,
            )
        }
    }
}

/** Draws the content, then a rectangular border. */
class RectBorderDraw(
    private val brush: Brush,
    private val topLeft: Long,
    private val size: Long,
    private val style: DrawStyle,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(brush, Offset(topLeft), Size(size), style = style)
    }
}

/** Draws the content, then a rounded border whose corners are all alike. */
class RoundBorderDraw(
    private val fillArea: Boolean,
    private val brush: Brush,
    private val cornerRadius: Long,
    private val halfStroke: Float,
    private val strokeWidth: Float,
    private val topLeft: Long,
    private val borderSize: Long,
    private val stroke: Stroke,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val radius = CornerRadius(cornerRadius)
        when {
            fillArea -> scope.drawRoundRect(brush, cornerRadius = radius)
            radius.x < halfStroke -> scope.clipRect(
                strokeWidth,
                strokeWidth,
                scope.size.width - strokeWidth,
                scope.size.height - strokeWidth,
                ClipOp.Difference,
            ) { drawRoundRect(brush, cornerRadius = radius) }
            else -> scope.drawRoundRect(
                brush,
                Offset(topLeft),
                Size(borderSize),
                CornerRadius(radius.x - halfStroke, radius.y - halfStroke),
                style = stroke,
            )
        }
    }
}

/** A scroll position in whole pixels, its limit and the fraction carried to the next delta. */
class ScrollController(val position: MutableIntState, val limit: MutableIntState) {
    var remainder = 0f
}
