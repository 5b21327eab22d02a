/*
 * The scenery helpers of the theme scene painter (SwitchLambda kind 7), which R8 merged into b0.j_2
 * with the collection statics: stars (`Q`), a skyline (`P`), hills (`I`) and a moon (`R`). Sizes
 * are fractions of the canvas; the seeded random keeps a scene the same on every draw.
 */
package b0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.SceneColors
import b2.colorOf
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/** [count] stars in the glow colour, scattered above [maxY]. */
fun j_2.Q(scope: DrawScope, colors: SceneColors, random: Random, maxY: Float, count: Int) {
    val glow = colorOf(colors.glow)
    repeat(count) {
        val center = Offset(random.nextFloat() * scope.size.width, random.nextFloat() * maxY)
        val radius = (random.nextFloat() * 0.004f + 0.002f) * scope.size.width
        scope.drawCircle(glow.copy(alpha = random.nextFloat() * 0.6f + 0.3f), radius, center)
    }
}

/**
 * A skyline of [count] buildings in [color] standing on the line at [base] of the height, up to
 * [amplitude] of the height tall; with [windowColors], some of their windows are lit.
 */
fun j_2.P(
    scope: DrawScope,
    color: Long,
    windowColors: List<Color>?,
    random: Random,
    width: Float,
    height: Float,
    base: Float,
    amplitude: Float,
    count: Int,
) {
    val step = width / count
    for (i in 0 until count) {
        val buildingWidth = step * (random.nextFloat() * 0.4f + 0.6f)
        val top = height * (base - amplitude * (random.nextFloat() * 0.7f + 0.3f))
        val left = i * step + (step - buildingWidth) / 2
        scope.drawRect(colorOf(color), Offset(left, top), Size(buildingWidth, height - top))
        if (windowColors != null && windowColors.isNotEmpty()) {
            val window = buildingWidth / 6
            var y = top + window
            while (y < height - window) {
                var x = left + window
                while (x < left + buildingWidth - window) {
                    if (random.nextFloat() < 0.3f) {
                        val lit = windowColors[random.nextInt(windowColors.size)]
                        scope.drawRect(lit.copy(alpha = 0.7f), Offset(x, y), Size(window, window))
                    }
                    x += window * 2
                }
                y += window * 2
            }
        }
    }
}

/** [count] rolling hills in [color], their crests around [base] of the height, [amplitude] of it high. */
fun j_2.I(
    scope: DrawScope,
    color: Long,
    random: Random,
    width: Float,
    height: Float,
    base: Float,
    amplitude: Float,
    count: Int,
) {
    val phase = random.nextFloat() * 2 * PI.toFloat()
    val path = Path()
    path.moveTo(0f, height)
    val steps = 60
    for (i in 0..steps) {
        val x = width * i / steps
        val y = height * (base - amplitude * (0.5f + 0.5f * sin(phase + count * PI.toFloat() * i / steps)))
        path.lineTo(x, y)
    }
    path.lineTo(width, height)
    path.close()
    scope.drawPath(path, colorOf(color))
}

/** A crescent moon at [center]: a disc in the glow colour cut by the sky's [background]. */
fun j_2.R(scope: DrawScope, colors: SceneColors, background: Brush, center: Long, radius: Float) {
    val at = Offset(center)
    scope.drawCircle(colorOf(colors.glow).copy(alpha = 0.25f), radius * 1.4f, at)
    scope.drawCircle(colorOf(colors.glow), radius, at)
    scope.drawCircle(background, radius * 0.85f, Offset(at.x + radius * 0.45f, at.y - radius * 0.2f))
}

/** An edition's scene (SceneContent's preview card): [scene] painted by the theme's scene painter (SwitchLambda 7) in [colors], [neon] its third hue. */
@androidx.compose.runtime.Composable
fun SceneFrameLayer(scene: app.theme.ThemeLevel, colors: app.theme.EditionPalette, neon: Color?, modifier: androidx.compose.ui.Modifier) {
    val sceneColors = SceneColors(colors, neon?.value?.toLong())
    androidx.compose.foundation.Canvas(modifier) { app.chat.ui3.SwitchLambda(7, scene, sceneColors).invoke(this) }
}
