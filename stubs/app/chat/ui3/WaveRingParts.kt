/*
 * Stand-ins for what WaveRingDrawer (the glowing ring: a radial background, its glow, rising spheres and sparks) draws
 * its spheres and rings with and the tree holds no body for: a shape's four values and the path built from them
 * about the ring's centre and radius. Nothing builds a WaveRingDrawer; the paths are empty.
 */
package app.chat.ui3

import androidx.compose.ui.graphics.Path

typealias FloatArray4 = FloatArray

object ShapePaths {
    @Suppress("UNUSED_PARAMETER")
    fun build(shape: FloatArray4, center: Long, radius: Float, dx: Float, dy: Float): Path = Path()
}
