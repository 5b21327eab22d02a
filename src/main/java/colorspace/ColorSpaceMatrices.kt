package colorspace

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb

/*
 * Compose's colour-space transfer functions under the names that TextFormatter calls: the
 * BT.2020 HLG and PQ curves, through the public `oetf`/`eotf` of their colour spaces.
 */

typealias DoubleTransform = (Double) -> Double

object ColorSpaceMatrices {
    val matrixA: Rgb get() = ColorSpaces.Bt2020Hlg
    val matrixB: Rgb get() = ColorSpaces.Bt2020Pq

    fun applyA(space: Rgb, x: Double): Double = space.eotf(x)
    fun applyB(space: Rgb, x: Double): Double = space.oetf(x)
    fun applyC(space: Rgb, x: Double): Double = space.eotf(x)
    fun applyD(space: Rgb, x: Double): Double = space.oetf(x)
}
