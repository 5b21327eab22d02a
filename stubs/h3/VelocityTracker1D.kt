/*
 * Stand-in for ui's private one-axis velocity tracker (`c_2`: its samples `d`, their index `e`, its
 * velocity `b`, and the packer of two velocities `c_2.d`), which SelectionTask kind 6 (copied from
 * foundation) reads and resets; nothing in the app builds that kind.
 */
package h3

class c_2 {
    @JvmField
    val d: Array<Any?> = arrayOfNulls(20)

    @JvmField
    var e = 0

    @JvmField
    val c_2 = Packer()

    fun b(maximumVelocity: Float): Float = 0f

    class Packer {
        fun d(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
