/* Joins s9.y7_2, the app's Typography holder, whose static `a` is its brand font (Cinzel). */
package s9

import androidx.compose.ui.text.font.FontFamily

object y7_2 {
    @JvmField
    val a: FontFamily = app.call.Typography.cinzelFontFamily
}
