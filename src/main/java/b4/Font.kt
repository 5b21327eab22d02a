/*
 * Joins the shrunk names of androidx.compose.ui.text.font: FontFamily (`j_2`) and FontWeight
 * (`u_2`), and the companion constants the shrunk code reads from them.
 */
package b4

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

typealias j_2 = FontFamily
typealias u_2 = FontWeight

val FontFamily.Companion.M: FontFamily get() = Monospace

val FontWeight.Companion.O: FontWeight get() = W400

val FontWeight.Companion.P: FontWeight get() = W500

val FontWeight.Companion.Q: FontWeight get() = W600

val FontWeight.Companion.R: FontWeight get() = W700
