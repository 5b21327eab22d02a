/*
 * Draws the mascot with Compose, showing nothing outside the AgeGroup.KIDS edition. MascotFrame
 * tries three renderers in order: a cached sprite set, a ready painter art, then a vector drawing.
 * The vector drawing uses a fixed 1024 x 1024 space that MascotFrame scales to the canvas. In it,
 * drawPoseAccents tilts the body drawn by drawMascotPose and adds pose props, and drawMascotPose
 * builds arms with drawBand. One looping phase from 0 to 1 drives both the arm swing and the
 * bouncing prop, so they stay in step.
 */
package app.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.AccentPalette as AccentColors
import app.theme.CallState as AgeGroup
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws the five colours as a row of touching circles, each with diameter size, from the canvas's
 * left edge; with size 20.dp the centres sit at 10, 30, 50, 70 and 90 dp, so the row is 100 dp
 * wide.
 */
@Composable
fun PaletteBackdrop(size: Dp, modifier: Modifier) {
    val colores = listOf(
        AccentColors.colorGold,
        AccentColors.colorPink,
        AccentColors.colorSoftBlue,
        Color(0xFF4F8DFF),
        AccentColors.colorMint,
    )
    Canvas(modifier = modifier) {
        // Here size is the Dp parameter, which shadows DrawScope's own size, so the radius follows
        // the argument and not the canvas.
        val radius = size.toPx() / 2f
        colores.forEachIndexed { index, color ->
            drawCircle(color, radius, Offset(radius * (2 * index + 1), center.y))
        }
    }
}

/**
 * Returns after the first renderer that applies. LOLA uses lolaArt when it is ready, and any
 * character otherwise falls back to defaultArt. The vector drawing is used only when no painter
 * art is ready.
 */
@Composable
fun MascotFrame(
    pose: MascotMood,
    sizeDp: Float,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    character: MascotCharacter = MascotCharacter.defaultMascot(),
) {
    val edition = LocalAppEdition.current.edition
    // The mascot is only shown in the kids edition.
    if (edition != AgeGroup.KIDS) return

    // Rocky uses the prebuilt sprite set when it has art for this pose.
    val spriteSet = PoseNames.spriteCache
        ?.takeIf { charset -> character == MascotCharacter.ROCKY &&
            (charset.bytes != null || charset.sprites.containsKey(PoseNames.poseToName(pose))) }
    // A cached set counts when it has raw bytes or a sprite under this pose's name; otherwise
    // ROCKY falls through to the painter or vector paths like any other character.
    if (spriteSet != null) {
        val stage = PoseNames.poseToName(pose)
        // The size and content description match the Canvas path below, so both renderers fill the
        // same box.
        spriteSet.Show(
            stage,
            !animate,
            modifier.size(sizeDp.dp).semantics { contentDescription = character.name },
        )
        return
    }

    // A background with luminance below 0.2 counts as dark; only the painter art receives this
    // flag.
    val useDark = MaterialTheme.colorScheme.background.luminance() < 0.2f
    val pet = MascotPainter.lolaArt
        ?.takeIf { character == MascotCharacter.LOLA && it.isReady() }
        ?: MascotPainter.defaultArt?.takeIf { it.isReady() }
    // The phase runs linearly from 0 to 1 and restarts, which keeps sine-based motion seamless at
    // the wrap; painter art loops every 3.2 s and vectors every 1.8 s. When not animating, the
    // phase is held at 0.25, where sin(2π·0.25) is 1, so the arm swing sits at its full 14 degrees
    // and the ball at its 40 px peak.
    val anim = if (animate) {
        rememberInfiniteTransition(label = "mascota").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = if (pet != null) 3200 else 1800, easing = LinearEasing),
                RepeatMode.Restart,
            ),
            label = "fase",
        ).value
    } else 0.25f

    Canvas(modifier = modifier.size(sizeDp.dp).semantics { contentDescription = character.name }) {
        val art = pet
        if (art != null) {
            art.draw(this, pose, useDark, anim, character)
        } else {
            // Scale the 1024 x 1024 drawing space to the canvas.
            val factor = this.size.minDimension / 1024f
            withTransform({ scale(factor, factor, Offset.Zero) }) { drawPoseAccents(pose, anim) }
        }
    }
}

// An arm: a thick rounded line ending in a round paw.
fun DrawScope.drawBand(start: Offset, end: Offset) {
    // The 56 px stroke and 40 px paw radius are in 1024-space units, so this only looks right
    // inside the scaled transform.
    drawLine(AccentColors.colorPink, start, end, 56f, StrokeCap.Round)
    drawCircle(AccentColors.colorPink, 40f, end)
}

// Fits the image into a square of the given side, centered horizontally and aligned to the bottom.
fun DrawScope.drawFittedBitmap(
    image: ImageBitmap,
    topLeft: Offset,
    side: Float,
    colorFilter: ColorFilter?,
) {
    val bitmap = image.asAndroidBitmap()
    // Scaling by the tighter ratio keeps the aspect ratio: a 200 x 100 image in a side of 100
    // gives scale 0.5 and a 100 x 50 result. Its left offset is then 0 and its top offset 50, so
    // it rests on the square's bottom edge.
    val scale = min(side / bitmap.width, side / bitmap.height)
    val width = bitmap.width * scale
    val height = bitmap.height * scale
    val left = (side - width) / 2f + topLeft.x
    val top = topLeft.y + side - height
    val pivot = Offset(width / 2f + left, height / 2f + top)
    withTransform({ this.scale(1f, 1f, pivot) }) {
        // The destination rectangle is truncated to whole pixels, so fractional sizes can lose up
        // to one pixel on each axis.
        drawImage(
            image,
            srcSize = IntSize(bitmap.width, bitmap.height),
            dstOffset = IntOffset(left.toInt(), top.toInt()),
            dstSize = IntSize(width.toInt(), height.toInt()),
            colorFilter = colorFilter,
            filterQuality = FilterQuality.Medium,
        )
    }
}

/**
 * Later shapes paint over earlier ones. The arms are drawn before the body path, so the body
 * covers them where they overlap, and the heart and face come after it.
 */
fun DrawScope.drawMascotPose(mood: MascotMood, progress: Float) {
    val softBlue = AccentColors.colorSoftBlue

    // Stem and leaf on top of the head.
    drawLine(softBlue, Offset(512f, 160f), Offset(512f, 86f), 22f, StrokeCap.Round)
    val leaf = Path().apply {
        moveTo(512f, 92f)
        cubicTo(560f, 20f, 650f, 30f, 660f, 60f)
        cubicTo(620f, 120f, 560f, 120f, 512f, 92f)
        close()
    }
    drawPath(leaf, softBlue)

    // Swing angle in degrees, from -14 to 14 over one phase cycle, and 0 at phases 0 and 0.5.
    val bounce = sin(2 * progress * Math.PI).toFloat() * 14f
    // Arms, by pose ordinal.
    when (mood.ordinal) {
        0 -> {
            drawBand(Offset(170f, 610f), Offset(70f, 720f))
            withTransform({ rotate(bounce, Offset(860f, 520f)) }) {
                drawBand(Offset(860f, 520f), Offset(980f, 360f))
            }
        }
        2 -> {
            drawBand(Offset(200f, 640f), Offset(420f, 760f))
            drawBand(Offset(824f, 640f), Offset(604f, 760f))
        }
        3 -> {
            // Negating the angle mirrors the right arm's swing so both arms open and close
            // together.
            withTransform({ rotate(-bounce, Offset(170f, 520f)) }) {
                drawBand(Offset(170f, 520f), Offset(50f, 350f))
            }
            withTransform({ rotate(bounce, Offset(854f, 520f)) }) {
                drawBand(Offset(854f, 520f), Offset(974f, 350f))
            }
        }
        else -> {
            drawBand(Offset(170f, 610f), Offset(70f, 720f))
            drawBand(Offset(854f, 610f), Offset(954f, 720f))
        }
    }

    val paw = lazyPath.value
    drawPath(paw, AccentColors.colorGold)
    // The same path filled in gold is stroked in mint to outline it.
    drawPath(paw, AccentColors.colorMint, style = Stroke(width = 26f, join = StrokeJoin.Round))
    if (mood == MascotMood.HUG) {
        // The heart's tip sits 70 below heartCenter and its notch 35 above, with both lobes
        // mirrored about x 512.
        val heartCenter = Offset(512f, 740f)
        val heart = Path().apply {
            moveTo(heartCenter.x, heartCenter.y + 70f)
            cubicTo(
                heartCenter.x - 112f, heartCenter.y - 14f, heartCenter.x - 56f,
                heartCenter.y - 98f, heartCenter.x, heartCenter.y - 35f,
            )
            cubicTo(
                heartCenter.x + 56f, heartCenter.y - 98f, heartCenter.x + 112f,
                heartCenter.y - 14f, heartCenter.x, heartCenter.y + 70f,
            )
            close()
        }
        drawPath(heart, AccentColors.colorPink)
    }

    // Eyes: closed arcs when cheering, otherwise ovals with a highlight (raised while waiting).
    for (colocata in listOf(408f, 616f)) {
        if (mood == MascotMood.CHEER) {
            // Compose angles run clockwise from three o'clock, so 200 to 340 degrees is the top of
            // the box and the eye reads as an upward arc.
            drawArc(
                AccentColors.colorInk,
                200f,
                140f,
                false,
                topLeft = Offset(colocata - 52f, 420f),
                size = Size(104f, 90f),
                style = Stroke(width = 26f, cap = StrokeCap.Round),
            )
            continue
        }
        // The same offset moves the oval and its highlight, so the highlight keeps its place in
        // the raised eye.
        val off = if (mood == MascotMood.WAIT) -18f else 0f
        drawOval(AccentColors.colorInk, Offset(colocata - 44f, 404f + off), Size(88f, 112f))
        drawCircle(Color.White, 16f, Offset(colocata + 14f, off + 434f))
    }
    // Cheeks.
    for (off in listOf(318f, 706f)) {
        drawCircle(AccentColors.colorPink.copy(alpha = 0.75f), 44f, Offset(off, 568f))
    }

    // Mouth, by pose ordinal.
    when (mood.ordinal) {
        3 -> {
            val mouth = Path().apply {
                moveTo(430f, 572f)
                // The curve's midpoint is 0.25·572 + 0.5·700 + 0.25·572 = 636, below the closing
                // edge at 572, which opens the mouth.
                quadraticBezierTo(512f, 700f, 594f, 572f)
                close()
            }
            drawPath(mouth, AccentColors.colorInk)
            drawCircle(AccentColors.colorPink, 26f, Offset(512f, 628f))
        }
        6 -> drawCircle(AccentColors.colorInk, 30f, Offset(512f, 600f), style = Stroke(width = 18f))
        else -> drawArc(
            AccentColors.colorInk,
            20f,
            140f,
            false,
            topLeft = Offset(432f, 520f),
            size = Size(160f, 120f),
            style = Stroke(width = 24f, cap = StrokeCap.Round),
        )
    }
}

// Draws the mascot (tilted when OOPS) plus the accessory of the pose.
fun DrawScope.drawPoseAccents(mood: MascotMood, anim: Float) {
    // OOPS tilts the whole body 10 degrees counterclockwise about (512, 880); props are drawn
    // after and outside this transform, so they stay upright.
    val droop = if (mood == MascotMood.OOPS) -10f else 0f
    withTransform({ rotate(droop, Offset(512f, 880f)) }) { drawMascotPose(mood, anim) }
    // Ordinal 4 adds two outlined bubbles, 5 a bouncing ball, 6 a hook with a dot, and other
    // ordinals add nothing.
    when (mood.ordinal) {
        4 -> {
            drawCircle(Color.White, 34f, Offset(890f, 110f))
            drawCircle(AccentColors.colorInk, 34f, Offset(890f, 110f), style = Stroke(width = 10f))
            drawCircle(Color.White, 20f, Offset(830f, 190f))
            drawCircle(AccentColors.colorInk, 20f, Offset(830f, 190f), style = Stroke(width = 8f))
        }
        5 -> {
            // abs folds the sine, so the ball rises 0 to 40 px twice per cycle; at anim 0.25 hop
            // is 40 and the ball centre sits at y 860.
            val hop = abs(sin(2 * anim * Math.PI).toFloat()) * 40f
            drawCircle(AccentColors.colorPink, 64f, Offset(870f, 900f - hop))
            // The 128 px box shares the ball's centre and its radius of 64, so the gold stroke
            // traces the ball's right edge from -30 to 30 degrees and moves with it.
            drawArc(
                AccentColors.colorGold,
                -30f,
                60f,
                false,
                topLeft = Offset(806f, 836f - hop),
                size = Size(128f, 128f),
                style = Stroke(width = 22f),
            )
        }
        6 -> {
            val hook = Path().apply {
                moveTo(830f, 210f)
                cubicTo(830f, 120f, 960f, 120f, 960f, 210f)
                cubicTo(960f, 270f, 895f, 270f, 895f, 330f)
            }
            drawPath(
                hook,
                AccentColors.colorInk,
                style = Stroke(width = 26f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
            // The dot sits 60 below the hook's end at (895, 330).
            drawCircle(AccentColors.colorInk, 16f, Offset(895f, 390f))
        }
    }
}
