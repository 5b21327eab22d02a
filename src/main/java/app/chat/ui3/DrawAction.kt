/*
 * Packs three callbacks into one class that takes an untyped argument and branches on kind, which
 * the chosen constructor sets. Each constructor fills the same generic fields first, second, third
 * and flag, and invoke casts them back to the types that constructor stored, so each field means
 * something different per kind. Kind 0 takes LayoutCoordinates and writes an anchor point into a
 * MutableState. Kind 1 takes a DrawScope and paints a mascot frame and its props from an
 * animation's current progress. Kind 2 takes a ContentDrawScope and lays an image over the drawn
 * content, so the argument must match the kind or a cast fails.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.theme.BirdAnimations
import app.theme.ChatColors
import app.theme.ImageCache
import app.theme.KidsMascot
import app.theme.Pose
import drawing.drawEllipse
import kotlin.math.abs
import kotlin.math.sin

// Three callbacks in one class, picked by [kind]:
// 0 places an anchor below the laid-out element, 1 draws the mascot scene, 2 draws an image over the content.
class DrawAction : (Any?) -> Unit {
    /**
     * Set only by the constructors: 2 for the overlay, 1 for the mascot scene, 0 for the anchor;
     * invoke sends any value other than 0 and 1 to the overlay branch.
     */
    val kind: Int
    /**
     * first, second and third are read back only through the casts in invoke, so changing what a
     * constructor stores in them must be mirrored in that kind's branch.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?

    constructor(visible: () -> Boolean, mirrored: Boolean, image: ImageBitmap, colorFilter: ColorFilter) {
        // visible is called on every draw, so the overlay can appear or vanish without a new
        // DrawAction; mirrored flips the image horizontally.
        kind = 2
        first = visible
        flag = mirrored
        second = image
        third = colorFilter
    }

    /**
     * Only the Animatable is kept, not its value, so each draw reads the current progress.
     */
    constructor(pose: Pose, progress: Animatable<Float, AnimationVector1D>, imageCache: ImageCache, glow: Boolean) {
        kind = 1
        first = pose
        second = progress
        third = imageCache
        flag = glow
    }

    /**
     * alignEnd picks the end edge for the anchor; the anchor is written into anchor, relative to
     * whatever offset rootOffset holds.
     */
    constructor(alignEnd: Boolean, density: Density, rootOffset: MutableState<Offset>, anchor: MutableState<Offset>) {
        kind = 0
        flag = alignEnd
        first = density
        second = rootOffset
        third = anchor
    }

    /**
     * The generic casts to MutableState and Animatable cannot be checked at runtime; they hold as
     * long as each kind is invoked with what its constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val density = first as Density
                val rootOffset = second as MutableState<Offset>
                val anchor = third as MutableState<Offset>
                val coordinates = o as LayoutCoordinates
                val position = coordinates.localToWindow(Offset.Zero) - rootOffset.value
                // 18dp in from the start or end edge, at the bottom of the element
                val x = if (flag) position.x + coordinates.size.width - density.density * 18
                else position.x + density.density * 18
                val y = position.y + coordinates.size.height
                // Example with density 2, flag true, element at window (100, 200) sized 300x40 and
                // rootOffset (0, 50): position is (100, 150), x = 100 + 300 - 36 = 364, y = 150 +
                // 40 = 190.
                anchor.value = Offset(x, y)
            }
            1 -> {
                val pose = first as Pose
                val progress = second as Animatable<Float, AnimationVector1D>
                val imageCache = third as ImageCache
                with(o as DrawScope) {
                    val height = size.height
                    // The frame depends on the pose, the progress value and the scope's
                    // width-to-height ratio.
                    val frame = BirdAnimations.frameAt(pose, progress.value, size.width / size.height)
                    // When the cache has no image yet, the halo and mascot are skipped for this
                    // draw but the props below are still drawn.
                    val image = imageCache.get(frame.imageKey, ImageCache.sizeFor(height))
                    if (image != null) {
                        // Positions are in units of height. Example: height 200, a 100x120 image,
                        // frame.x 0.5, lift 0.1 gives drawHeight 190, drawWidth about 158.3, x 100
                        // and baseline 196 - 20 = 176.
                        val drawHeight = height * 0.95f
                        val drawWidth = image.width * drawHeight / image.height
                        val x = frame.x * height
                        val baseline = height * 0.98f - frame.lift * height
                        if (flag) {
                            // soft halo behind the mascot
                            val glowCenter = Offset(x, baseline - drawHeight * 0.45f)
                            // The gradient runs from 16% white at the centre to transparent at the
                            // circle's radius, so the disc has no visible rim.
                            val glowRadius = 0.48f * drawHeight
                            drawCircle(
                                Brush.radialGradient(
                                    listOf(Color.White.copy(alpha = 0.16f), Color.Transparent),
                                    glowCenter,
                                    glowRadius,
                                ),
                                glowRadius,
                                glowCenter,
                            )
                        }
                        // Both transforms pivot on the baseline under the mascot's centre, so tilt
                        // and squash keep its feet in place. Scaling x by 2 - squash and y by
                        // squash widens it as much as it shortens: squash 0.8 gives 1.2 wide, 0.8
                        // tall.
                        rotate(-frame.tilt, Offset(x, baseline)) {
                            scale(2.0f - frame.squash, frame.squash, Offset(x, baseline)) {
                                val mascot = KidsMascot.current
                                val ownArt = imageCache.mascotKey == mascot.key
                                // The whole bitmap is the source; destination position and size
                                // are truncated to whole pixels, so with the numbers above the
                                // top-left lands at (20, -14).
                                drawImage(
                                    image = image,
                                    srcOffset = IntOffset.Zero,
                                    srcSize = IntSize(image.width, image.height),
                                    dstOffset = IntOffset((x - drawWidth / 2).toInt(), (baseline - drawHeight).toInt()),
                                    dstSize = IntSize(drawWidth.toInt(), drawHeight.toInt()),
                                    // art drawn for another mascot gets tinted when Lola is shown
                                    colorFilter = if (mascot == KidsMascot.LOLA && !ownArt) KidsMascot.lolaTint else null,
                                    filterQuality = FilterQuality.Medium,
                                )
                            }
                        }
                    }
                    // Props are drawn after and outside the mascot's rotate and scale, so they
                    // neither tilt nor squash with it, and later props paint over earlier ones.
                    // Their y counts upward from a ground line at 95% of the height.
                    for (prop in frame.props) {
                        val propX = prop.x * height
                        val propY = height * 0.95f - prop.y * height
                        // The shape is chosen by the enum constant's position, so reordering that
                        // enum changes which shape each prop draws; a position above 3 throws.
                        when (prop.kind.ordinal) {
                            0 -> {
                                // ball with two stripes, squashed at its bottom and spun by phase
                                val radius = height * 0.13f
                                // The squash pivots at the ball's bottom point so it flattens
                                // against the ground, and phase counts whole turns: 0.25 turns it
                                // a quarter. The two stripes are 60-degree arcs on opposite sides,
                                // -30 to 30 and 150 to 210 degrees.
                                scale(2.0f - prop.squash, prop.squash, Offset(propX, propY + radius)) {
                                    rotate(prop.phase * 360.0f, Offset(propX, propY)) {
                                        drawCircle(ChatColors.ball, radius, Offset(propX, propY))
                                        val topLeft = Offset(propX - radius, propY - radius)
                                        val arcSize = Size(2 * radius, 2 * radius)
                                        val stripeWidth = radius * 0.35f
                                        drawArc(ChatColors.ballStripe, -30.0f, 60.0f, false, topLeft, arcSize, style = Stroke(width = stripeWidth))
                                        drawArc(ChatColors.ballStripe, 150.0f, 60.0f, false, topLeft, arcSize, style = Stroke(width = stripeWidth))
                                    }
                                }
                            }
                            1 -> {
                                // small bird: body, belly, head, eye, beak, flapping wing and tail
                                val bird = 0.11f * height
                                // Clamped so the colours built with copy below always get an alpha
                                // within 0..1.
                                val alpha = prop.alpha.coerceIn(0.0f, 1.0f)
                                // Phase is used as radians; flap ranges -1..1. At flap 1 the
                                // wing's control point sits 1.2 bird above centre and its tip 0.7
                                // bird; at flap -1 they sit 0.6 and 0.5 bird below.
                                val flap = if (prop.phase != 0.0f) sin(prop.phase) else 0.0f
                                drawEllipse(ChatColors.birdBody.copy(alpha = alpha), propX, propY, bird * 1.6f, bird * 1.2f)
                                drawEllipse(ChatColors.birdBelly.copy(alpha = alpha), propX + bird * 0.1f, propY + bird * 0.2f, bird * 0.9f, bird * 0.6f)
                                drawCircle(ChatColors.birdBody.copy(alpha = alpha), bird * 0.45f, Offset(propX + bird * 0.6f, propY - bird * 0.45f))
                                drawCircle(Color(0xFF1C120E).copy(alpha = alpha), bird * 0.08f, Offset(0.75f * bird + propX, propY - 0.52f * bird))
                                // Beak triangle from 0.98 to 1.3 bird ahead of the centre,
                                // spanning 0.2 bird vertically.
                                val beak = Path()
                                val beakBase = bird * 0.98f + propX
                                beak.moveTo(beakBase, propY - 0.5f * bird)
                                beak.lineTo(1.3f * bird + propX, propY - 0.4f * bird)
                                beak.lineTo(beakBase, propY - bird * 0.3f)
                                beak.close()
                                drawPath(beak, ChatColors.birdBeak.copy(alpha = alpha))
                                val wing = Path()
                                wing.moveTo(propX - bird * 0.2f, propY - bird * 0.1f)
                                wing.quadraticTo(
                                    propX - bird * 0.6f, propY - (flap * 0.9f + 0.3f) * bird,
                                    propX - bird * 0.9f, propY - (flap * 0.6f + 0.1f) * bird,
                                )
                                // Closing the single curve back to its start and stroking it
                                // thickly with round caps and joins gives a rounded wing shape.
                                wing.close()
                                drawPath(
                                    wing,
                                    ChatColors.birdBody.copy(alpha = alpha),
                                    style = Stroke(width = bird * 0.3f, cap = StrokeCap.Round, join = StrokeJoin.Round),
                                )
                                // Tail runs from 0.7 to 1.05 bird behind the centre, sloping down
                                // by 0.15 bird.
                                drawLine(
                                    ChatColors.birdBeak.copy(alpha = alpha),
                                    Offset(propX - bird * 0.7f, propY),
                                    Offset(propX - 1.05f * bird, 0.15f * bird + propY),
                                    strokeWidth = bird * 0.18f,
                                    cap = StrokeCap.Round,
                                )
                            }
                            2 -> {
                                // butterfly: two pairs of beating wings around a body line
                                val wingSize = height * 0.08f
                                // beat stays within 0.35..1: phase 0 gives 0.35, phase pi/2 gives
                                // 1, so the wings never shrink to zero width.
                                val beat = abs(sin(prop.phase)) * 0.65f + 0.35f
                                // side mirrors each wing pair across the body; only horizontal
                                // offsets and widths scale with beat, heights stay fixed.
                                for (side in listOf(-1.0f, 1.0f)) {
                                    val reach = side * wingSize
                                    drawEllipse(ChatColors.wingOuter, 0.55f * reach * beat + propX, propY - wingSize * 0.3f, 1.1f * wingSize * beat, wingSize * 1.2f)
                                    val inner = wingSize * 0.8f
                                    drawEllipse(ChatColors.wingInner, reach * 0.45f * beat + propX, wingSize * 0.45f + propY, inner * beat, inner)
                                }
                                // The body line is 1.4 wingSize long, centred on the prop.
                                val bodyHalf = 0.7f * wingSize
                                drawLine(
                                    Color(0xFF3B2620),
                                    Offset(propX, propY - bodyHalf),
                                    Offset(propX, propY + bodyHalf),
                                    strokeWidth = wingSize * 0.22f,
                                    cap = StrokeCap.Round,
                                )
                            }
                            3 -> {
                                // sparkle stroked through the corners of a square
                                val sparkleSize = (prop.phase * 0.05f + 0.07f) * height
                                val path = Path()
                                val half = sparkleSize / 2
                                val left = propX - half
                                val top = propY - half
                                // Visiting the corners in this order strokes an open Z: top edge,
                                // diagonal, bottom edge.
                                path.moveTo(left, top)
                                val right = propX + half
                                path.lineTo(right, top)
                                val bottom = propY + half
                                path.lineTo(left, bottom)
                                path.lineTo(right, bottom)
                                drawPath(
                                    path,
                                    ChatColors.sparkle.copy(alpha = prop.alpha.coerceIn(0.0f, 1.0f)),
                                    style = Stroke(width = sparkleSize * 0.22f, cap = StrokeCap.Round, join = StrokeJoin.Round),
                                )
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            else -> {
                val visible = first as () -> Boolean
                val image = second as ImageBitmap
                val colorFilter = third as ColorFilter
                with(o as ContentDrawScope) {
                    // Content is drawn first so the image lands on top of it.
                    drawContent()
                    if (visible()) {
                        if (flag) {
                            // The flip pivots on the draw area's centre, not the image's; the
                            // image is drawn at the top-left at its own size, so in a 100-wide
                            // area a 40-wide image moves from 0..40 to 60..100.
                            scale(-1.0f, 1.0f, center) {
                                drawImage(image, colorFilter = colorFilter)
                            }
                        } else {
                            drawImage(image, colorFilter = colorFilter)
                        }
                    }
                }
            }
        }
    }
}
