/*
 * Supplies the label inside a button, and kind chooses which pair of strings to pick from based on
 * the shared composeState. Kinds 0, 2 and the default read composeState as a Boolean. Kind 1 reads
 * it as a nullable Uri, so the state passed in must hold the matching type. Every branch draws
 * only when composer.skipping allows it for the incoming change bits; otherwise skipToGroupEnd
 * keeps the label already drawn.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import android.net.Uri
import app.chat.task.Composer
import app.chat.task.MutableState
import y1.g8_2 as ButtonKt
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey
import x.c_2 as StringResources
import androidx.compose.foundation.layout.RowScope as ButtonScope
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function3

internal class PhotoButtonContent(
    val composeState: MutableState<*>,
    val kind: Int,
) : Function3<ButtonScope, Composer, Int, Unit> {

    override fun invoke(buttonScope: ButtonScope, composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // A true state shows the in-progress resource and false shows the action
                    // resource. This branch keeps the default text color, unlike the others.
                    ButtonKt.text(AppStrings.string(if (composeState.value as Boolean) R.string.ui_cargando else R.string.ui_cargar_mas), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // A null Uri means no photo is chosen yet, so the label offers to add one. Any
                    // non-null Uri switches the label to change, and the text is tinted with the
                    // theme's contentColor.
                    ButtonKt.text(StringResources.string(composer, if (composeState.value as Uri? == null) R.string.create_photo_add else R.string.create_photo_change), null, (composer.consume(ThemeColorsKey.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // true picks the first resource, which is meant for the state after copying.
                    ButtonKt.text(StringResources.string(composer, if (composeState.value as Boolean) R.string.pc_copiado else R.string.pc_copiar), null, (composer.consume(ThemeColorsKey.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else composer.skipToGroupEnd()
            }
            else -> {
                if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
                    // Like kind 0 this reads a Boolean flag, but it resolves the string through
                    // AppStrings and tints the text with the theme's contentColor.
                    ButtonKt.text(AppStrings.string(if (composeState.value as Boolean) R.string.ui_preparando else R.string.ui_elegir_galeria), null, (composer.consume(ThemeColorsKey.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
