/*
 * Renders one fixed button label picked by an integer index, as the content of a three-argument
 * composable lambda that takes a row scope, the composer and change flags. Each call casts the
 * composer to ComposerImpl and asks it whether the group must run. It then either skips to the
 * group end or looks up a string resource and passes it to TextComposables.text. Indices 6 to 27
 * read their string through StringResources.stringResource with the composer, and the rest use
 * AppText.getString. Three indices also pass Color.buttonText, and any index outside 0 to 28 gets
 * a themed label.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer2
import androidx.compose.foundation.layout.RowScope as ButtonScope
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function3
import androidx.compose.ui.graphics.Color
import x.c_2 as StringResources
import y1.k9_2 as AppTypography
import y1.l9_2 as ChatThemeLocal
import app.theme.EditionPalette as ColorScheme
import y1.g8_2 as TextComposables
import app.theme.ThemeColorsKey

class ButtonTextLambda(@JvmField val index: Int) : Function3<ButtonScope, Composer, Int, Unit> {

    /**
     * The scope parameter is never read; only changed and the fixed index decide what is emitted.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // The cast throws ClassCastException if the composer passed in is not a ComposerImpl,
        // since shouldExecute, consume and skipToGroupEnd are all called on the cast value.
        val composer2 = composer as Composer2
        // Skips the content when nothing changed since the last composition.
        if (composer2.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Each index picks one fixed label, and several indices share a string: 18, 20 and 21
            // all show ms_guardar, and 3 and 5 both show ui_cerrar. Renumbering must keep every
            // caller's index in step.
            when (index) {
                // Every case that passes only the text uses 0 for both flags after composer2 and
                // 262142 as the last value.
                0 -> TextComposables.text(AppText.getString(R.string.app_permitir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                1 -> TextComposables.text(AppText.getString(R.string.app_ahora_no), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                // Cases 2, 7 and 9 pass Color.buttonText as the third argument. With it, the first
                // flag after composer2 becomes 384 and the last value drops by 4, to 262138.
                2 -> TextComposables.text(AppText.getString(R.string.app_cerrar), null, Color.buttonText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 384, 0, 262138)
                3 -> TextComposables.text(AppText.getString(R.string.ui_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                4 -> TextComposables.text(AppText.getString(R.string.ui_permitir_camara), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                5 -> TextComposables.text(AppText.getString(R.string.ui_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                // From here through case 27, the string comes from StringResources.stringResource,
                // which takes composer2 as its first argument. Cases 0 to 5 and 28 use
                // AppText.getString instead.
                6 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_nuevo_recordatorio), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                7 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_abrir_mapa), null, Color.buttonText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 384, 0, 262138)
                8 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                9 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_llamar), null, Color.buttonText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 384, 0, 262138)
                10 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_ya_estoy_bien), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                11 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_pedir_ayuda), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                12 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_abrir_mapa), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                13 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_llamar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                14 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_avisar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                15 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                16 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_album_agregar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                17 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                18 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_guardar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                19 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                20 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_guardar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                21 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_guardar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                22 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                23 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_detener), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                24 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_detener), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                25 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_compartir_ubicacion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                26 -> TextComposables.text(StringResources.stringResource(composer2, R.string.fam_abrir_mapa), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                27 -> TextComposables.text(StringResources.stringResource(composer2, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                28 -> TextComposables.text(AppText.getString(R.string.back), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                else -> {
                    // Any index outside 0 to 28, negative ones included, reaches this branch and
                    // shows kidstart_escribir.
                    val resolvedText = AppText.getString(R.string.kidstart_escribir)
                    // The value read through ChatThemeLocal.key must be an AppTypography, or the
                    // cast throws; its labelStyle is passed as the fourteenth argument below.
                    val textStyle = (composer2.consume(ChatThemeLocal.key) as AppTypography).labelStyle

                    // The color is the accent of the ColorScheme read through ThemeColorsKey.key.
                    // With both color and style supplied, the last value is 131066, which is
                    // 262142 less 4 and less 131072.
                    TextComposables.text(
                        resolvedText, null, (composer2.consume(ThemeColorsKey.key) as ColorScheme).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, composer2, 0, 0, 131066
                    )
                }
            }
        } else {
            // When execution is not needed, the composer jumps past this group's content, so no
            // text call is made and the output from the previous composition is kept.
            composer2.skipToGroupEnd()
        }
    }
}
