/*
 * Stand-ins for foundation's private drag and scroll state (a drag's running delta, the scroll logic's
 * axis, the zero test of a delta), which ActionDispatcher kind 4 (copied from the library) reads;
 * nothing in the app builds that kind.
 */
package gestures

class DragDelta(@JvmField val offset: Long) {
    fun plus(other: DragDelta): DragDelta = DragDelta(offset + other.offset)
}

class ScrollLogic {
    fun axisValue(offset: Long): Float = offset.toFloat()

    fun adjust(value: Float): Float = value
}

object Deltas {
    fun isNearZero(value: Float): Boolean = kotlin.math.abs(value) < 0.5f
}
