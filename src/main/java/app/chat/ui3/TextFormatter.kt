/*
 * Picks one behavior by its numeric mode: transform passes floats through unchanged, invoke maps a
 * double through a per-mode curve or a ColorSpaceMatrices helper, and format looks up a string
 * resource by name. Only mode 0 affects format, and only modes 4 to 9 affect invoke.
 */
package app.chat.ui3

import colorspace.ColorSpaceMatrices
import colorspace.DoubleTransform
import mappers.ObjectMapper
import transforms.FloatTransform

class TextFormatter(
    val mode: Int,
) : FloatTransform, ObjectMapper, DoubleTransform {
    override fun transform(value: Float): Float = value

    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        return null
    }

    /**
     * Modes 4 and 5 work on the absolute value, then restore the sign with copySign, so negative
     * inputs mirror positive ones. For example, mode 5 with d = -0.02 is below 0.04045, takes the
     * linear branch, and gives about -0.00155.
     */
    override fun invoke(d: Double): Double = when (mode) {
        4 -> {
            val magnitude = if (d < 0.0) -d else d
            Math.copySign(
                if (magnitude >= 0.0031308049535603718) {
                    (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    magnitude / 0.07739938080495357
                },
                d,
            )
        }

        5 -> {
            val magnitude = if (d < 0.0) -d else d
            Math.copySign(
                if (magnitude >= 0.04045) {
                    Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                } else {
                    magnitude * 0.07739938080495357
                },
                d,
            )
        }

        6 -> ColorSpaceMatrices.applyB(ColorSpaceMatrices.matrixA, d)
        7 -> ColorSpaceMatrices.applyA(ColorSpaceMatrices.matrixA, d)
        8 -> ColorSpaceMatrices.applyD(ColorSpaceMatrices.matrixB, d)
        9 -> ColorSpaceMatrices.applyC(ColorSpaceMatrices.matrixB, d)
        else -> d
    }

    fun format(name: String, vararg values: Any?): String =
        when (mode) {
            0 -> {
                // Mode 0 requires AppText.appContext to be set before the call; otherwise the !!
                // throws.
                val app = AppText.appContext!!
                val fromCache = AppText.cache
                // A cached id is reused. On a miss, getIdentifier looks the id up, and putIfAbsent
                // keeps whichever id was stored first. A 0 result is cached too, so an unknown
                // name is not looked up again and is returned unchanged.
                val id =
                    fromCache[name]
                        ?: app.resources.getIdentifier(name, "string", app.packageName).let {
                            fromCache.putIfAbsent(name, it) ?: it
                        }
                if (id != 0) AppText.string(id, *values) else name
            }
            else -> name
        }
}
