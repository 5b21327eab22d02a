/*
 * Supplies the label inside a button, and kind chooses which pair of strings to pick from. Each
 * branch picks between two string resources based on one field of account: busy, releaseAsked, or
 * whether photos has an "own" entry. Kinds 0 and 2 tint the text with contentColor from the
 * current theme colors, and kinds 1 and 3 pass 0L so the text keeps its default color. Every
 * branch follows the same Compose pattern: it draws only when composer.skipping allows it for the
 * incoming change bits.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import app.chat.task.Composer
import y1.g8_2 as ButtonKt
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey
import x.c_2 as StringResources
import androidx.compose.foundation.layout.RowScope as ButtonScope
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function3

internal class AccountButtonContent(
    val account: CallEngineState,
    val kind: Int,
) : Function3<ButtonScope, Composer, Int, Unit> {

    override fun invoke(buttonScope: ButtonScope, composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                // When skipping is not allowed, skipToGroupEnd keeps the text already drawn
                // instead of emitting it again.
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // While account.busy is true the first resource is shown, otherwise the
                    // second.
                    ButtonKt.text(AppStrings.string(if (account.busy) R.string.ms_cambiando_clave else R.string.ms_cambiar_clave_este_telefono), null, (composer.consume(ThemeColorsKey.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    ButtonKt.text(AppStrings.string(if (account.releaseAsked) R.string.ms_avisar_otra_vez else R.string.ms_pedir_aprobacion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // The label depends only on whether photos has the key "own", not on the value
                    // stored there.
                    ButtonKt.text(AppStrings.string(if (account.photos.containsKey("own")) R.string.ms_cambiar_foto else R.string.ms_anadir_foto), null, (composer.consume(ThemeColorsKey.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else composer.skipToGroupEnd()
            }
            else -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // Unlike the other branches, this one resolves the string through
                    // StringResources with the composer rather than through AppStrings.
                    ButtonKt.text(StringResources.string(composer, if (account.busy) R.string.create_busy else R.string.create_continue), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
