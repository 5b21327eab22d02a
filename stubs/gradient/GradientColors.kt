/*
 * Stand-in for androidx.core's GradientColorInflaterCompat.ColorStops (private there): a gradient's
 * colours and their offsets, from the <item>s or from two or three colours spread evenly.
 * app.color.Parser's inflate (a copy of ComplexColorCompat.inflate) builds it; nothing in the app
 * inflates a complex colour.
 */
package gradient

class GradientColors {
    @JvmField
    val colors: IntArray

    @JvmField
    val offsets: FloatArray

    constructor(colors: List<Int>, offsets: List<Float>) {
        this.colors = colors.toIntArray()
        this.offsets = offsets.toFloatArray()
    }

    constructor(start: Int, end: Int) {
        colors = intArrayOf(start, end)
        offsets = floatArrayOf(0f, 1f)
    }

    constructor(start: Int, center: Int, end: Int) {
        colors = intArrayOf(start, center, end)
        offsets = floatArrayOf(0f, 0.5f, 1f)
    }
}
