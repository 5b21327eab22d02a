/*
 * Accumulates a drag offset packed into one Long, with one float in the high 32 bits and one in
 * the low 32 bits, as axisComponent shows. Each advance call folds the event into the stored
 * offset. It reports an unspecified offset until the measured movement reaches the slop. After
 * that it returns the offset minus the slop. When an axis is given, only that axis component is
 * measured and reduced, and the cross-axis half is kept. The String constructor stores text as the
 * axis, so the `as? y0.u0_2` cast yields null and the free-direction path runs.
 */
package app.chat.ui3

class AxisOffset private constructor(private var offset: Long, private val axis: Any?) {
    constructor(offset: Long, text: String) : this(offset, text as Any)

    constructor(offset: Long, axis: y0.u0_2) : this(offset, axis as Any)

    fun advance(event: g3.v, slop: Float): Long {
        val delta = t2.a_2.e(event.c, event.g)
        offset = t2.a_2.f(offset, delta)
        val axis = this.axis as? y0.u0_2

        val componentValue = if (axis == null) {
            t2.a_2.d(offset)
        } else {
            Math.abs(axisComponent(offset))
        }

        // Still inside the slop: report an unspecified offset
        if (!(componentValue >= slop)) {
            return 9205357640488583168L
        }

        if (axis != null) {
            val currentValue = axisComponent(offset)
            // The slop is taken off toward zero, keeping the sign. With a component of 30 and slop
            // 8 the result is 22; with -30 it is -22.
            val newAxisValue = currentValue - Math.signum(currentValue) * slop
            val currentOffset = offset
            // Value on the cross axis, carried over unchanged
            val reconstructed = java.lang.Float.intBitsToFloat(
                (if (axis == y0.u0_2.Horizontal) currentOffset and 4294967295L else currentOffset shr 32).toInt()
            )
            return if (axis == y0.u0_2.Horizontal) {
                (java.lang.Float.floatToRawIntBits(newAxisValue).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(reconstructed).toLong() and 4294967295L)
            } else {
                (java.lang.Float.floatToRawIntBits(reconstructed).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(newAxisValue).toLong() and 4294967295L)
            }
        } else {
            // Remove the slop along the direction of movement
            val direction = t2.a_2.b(offset, t2.a_2.d(offset))
            return t2.a_2.e(offset, t2.a_2.g(direction, slop))
        }
    }

    /**
     * Horizontal reads the high 32 bits. Any other axis, including a text axis or no axis, reads
     * the low 32 bits.
     */
    fun axisComponent(l: Long): Float {
        val comp = if ((this.axis as? y0.u0_2) == y0.u0_2.Horizontal) {
            (l shr 32).toInt()
        } else {
            (l and 4294967295L).toInt()
        }
        return java.lang.Float.intBitsToFloat(comp)
    }
}
