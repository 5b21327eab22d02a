/*
 * Finds the bird frame for the animation's current value and for rawOffset divided by density,
 * then scales the frame's centre back by density into a packed offset.
 */
package app.theme

import u0.*
import j4.*
import kotlin.jvm.functions.Function1

/**
 * Devuelve el offset (en px) donde debe pintarse el frame actual del pajarito.
 */
class OffsetMapper(
    @JvmField val source: BirdState,
    @JvmField val animatedValue: u0.c_2,
    @JvmField val rawOffset: Float,
    @JvmField val density: Float,
) : Function1<j4.c_2, j4.j_2> {
    override fun invoke(obj: j4.c_2): j4.j_2 {
        val corre = BirdAnimations.correFrames
        val frame = BirdAnimations.frameFor(this.source, (animatedValue.d() as Number).toFloat(), this.rawOffset / this.density)
        // With density 2 and centerX 10, x is 19; y is negated, so a centerY of 5 gives -10.
        val offsetX = (frame.centerX * this.density - this.density / 2f).toInt()
        val offsetY = (-frame.centerY * this.density).toInt()
        // Packed IntOffset (x, y)
        return j4.j_2((offsetX.toLong() shl 32) or (offsetY.toLong() and 0xffffffffL))
    }
}
