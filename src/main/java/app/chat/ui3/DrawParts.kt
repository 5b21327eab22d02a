package app.chat.ui3

import androidx.compose.runtime.Composer
import app.theme.ThemeKt

/** Small drawn pieces that the list contents call with the composition's composer. */
object DrawParts {
    /** A list's label line: [text] in the theme's text style. */
    @JvmStatic
    fun showLabel2(text: String, composer: Composer, changed: Int) {
        ThemeKt.AppText(text, composer = composer)
    }
}
