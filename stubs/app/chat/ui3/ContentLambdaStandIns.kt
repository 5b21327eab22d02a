/*
 * Stand-ins for the composables ChatContentLambda's other kinds call and the tree holds no body for:
 * a dialog's header (kind 5), a chat's two labels (7, 12) and the alias views (its QR code, details
 * and strength: 13, 15, 17). The settings reach kind 14 (the crash log) and 13, whose QR code is
 * Helpers.QrCode's, and an invitation link's confirmation kind 5; the others, and kind 5's header, draw nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("unused", "UNUSED_PARAMETER")
object DialogParts {
    @JvmStatic
    fun header(composer: Composer, changed: Int) {}
}

@Suppress("unused", "UNUSED_PARAMETER")
object ChatLabels {
    @JvmStatic
    fun PrimaryLabel(text: String?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun SecondaryLabel(text: String?, composer: Composer, changed: Int) {}
}

@Suppress("unused", "UNUSED_PARAMETER")
object AliasViews {
    @JvmStatic
    fun AliasQrCode(alias: String?, modifier: Modifier, composer: Composer, changed: Int) =
        app.util.Helpers.QrCode(alias, modifier, composer, changed)

    @JvmStatic
    fun AliasDetails(alias: String?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun AliasStrengthSection(alias: String?, composer: Composer, changed: Int) {}
}
