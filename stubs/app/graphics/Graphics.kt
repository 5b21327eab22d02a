/* Stand-ins for the packed colour and the shadow that CoroutineHandler 2 (a text field's draw, copied from foundation) reads; nothing builds that kind. */
package app.graphics

class Color(@JvmField val value: Long) {
    companion object {
        const val DEFAULT: Long = 16L

        fun alpha(color: Long): Float = ((color ushr 56) and 0xff).toFloat() / 255f

        fun withAlpha(color: Long, alpha: Float): Long = (color and 0x00ffffffffffffffL) or ((alpha * 255f).toLong() shl 56)
    }
}

class ShadowStyle {
    companion object {
        val NONE = ShadowStyle()
    }
}
