/*
 * Joins the shrunk names of androidx.compose.ui.text.font: FontFamily (`j_2`), FontWeight
 * (`u_2`), FontStyle (`q_2`, its value read as `a`), the companion
 * constants the shrunk code reads from them, and the resource font (`a0_2`) that Java callers build.
 */
package b4

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

typealias j_2 = FontFamily
typealias u_2 = FontWeight
typealias q_2 = FontStyle

val FontStyle.a: Int get() = value

val FontFamily.Companion.M: FontFamily get() = Monospace

val FontWeight.Companion.L: FontWeight get() = Normal

val FontWeight.Companion.O: FontWeight get() = W400

val FontWeight.Companion.P: FontWeight get() = W500

val FontWeight.Companion.Q: FontWeight get() = W600

val FontWeight.Companion.R: FontWeight get() = W700

/** A resource font of one weight with its variation settings (ResourceFont), for Java callers. */
@OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
fun resourceFont(resId: Int, weight: FontWeight, variationSettings: FontVariation.Settings): Font =
    Font(resId, weight, variationSettings = variationSettings)
