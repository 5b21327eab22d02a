/*
 * Draws the text label that sits inside a button row, and the constructor's index picks which
 * label is drawn, so one class can be the content of many buttons. Each call to invoke runs
 * exactly one when branch. That branch reads the change bits passed in by the caller and asks the
 * composer whether this group must run. It then either emits one Text call or tells the composer
 * to skip to the end of the group. Most labels are fetched through AppText.getString and a few
 * through stringResource with the composer, and some are tinted with a colour read from the
 * edition palette held in the composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import b2.*
import app.chat.task.Composer
import app.chat.task.ComposerImpl
import androidx.compose.foundation.layout.RowScope as ButtonScope
import app.theme.EditionPalette as ColorScheme
import app.theme.LocalEditionPalette as LocalColorScheme
import y1.g8_2.b as Text
import x.c_2.stringResource
import com.lanledor.chat.kids.R

/**
 * Label content for the app's buttons; [index] selects which label is drawn.
 * The last argument of each [Text] call is its default-argument mask.
 */
class ButtonContentLambda(val index: Int) : Function3<ButtonScope, Composer, Int, Unit> {

    /**
     * The only output is what is emitted into the composer. Every branch casts the composer to
     * ComposerImpl before doing anything else, so a composer of any other type throws
     * ClassCastException and nothing is drawn.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // The same text appears under several indices: ms_cancelar under 7, 9, 14, 20, 22 and the
        // fallback, ms_cerrar under 4, 6 and 26, and ms_copiar under 2 and 5. Editing one of these
        // branches leaves the others with the same text unchanged.
        when (index) {
            0 -> {
                // Masking with 0x11 keeps bits 0 and 4 of changed, and the result equals 16 only
                // when bit 4 is set and bit 0 is clear. For example, changed 16 gives 16, so
                // paramsChanged is false, while changed 17 gives 17 and changed 0 gives 0, both
                // true.
                val paramsChanged = (changed and 0x11) != 16
                // Only bit 0 is handed to shouldExecute, next to the paramsChanged result: changed
                // 17 gives flag 1 and changed 16 gives flag 0.
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                // The label is emitted only when shouldExecute returns true. Otherwise the else
                // path calls skipToGroupEnd, so the composer is still moved past this group even
                // though nothing is drawn.
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // Following the class comment, the last argument is the default mask. 262142
                    // is 0x3FFFE, which clears only bit 0, so only the first argument, the label
                    // string, is marked as given, and the 0L, null, false and 0 values after it
                    // are marked as not given. The composer is the fifteenth argument, followed by
                    // two zero change words.
                    Text(AppText.getString(R.string.ms_copiar_clave), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    // On a skipped run no string is looked up and no palette is read, so these
                    // lookups happen only on runs that execute.
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_guardar_archivo_copia), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            2 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_copiar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            3 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // consume reads the value provided for LocalEditionPalette, imported here as
                    // LocalColorScheme, and the cast throws if it is not an EditionPalette. The
                    // destructive field becomes the third argument. The mask 262138 is 0x3FFFA,
                    // which clears bits 0 and 2 and so marks both the string and this colour as
                    // given.
                    Text(AppText.getString(R.string.ms_registro_fallos_borrar), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).destructive, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            4 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            5 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_copiar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            6 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            7 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            8 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // Branches 8 to 11 fetch their string through stringResource, which takes the
                    // composer as its first argument, instead of through AppText.getString. Moving
                    // a label between the two styles changes how its string is resolved but not
                    // the mask, which stays 262142.
                    Text(stringResource(composerImpl, R.string.ms_guardar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            9 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(stringResource(composerImpl, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            10 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(stringResource(composerImpl, R.string.ms_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            11 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(stringResource(composerImpl, R.string.ms_agregar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            12 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // This branch uses the accent colour, as do 15, 16 and 17. It has the same
                    // mask, 262138, as the destructive branches, because only the colour value
                    // differs, not which arguments are given.
                    Text(AppText.getString(R.string.fam_abrir), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            13 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_quitar_contacto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            14 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            15 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.fam_crear_grupo), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            16 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // ms_agregar is also drawn in branch 11, untinted and through stringResource.
                    // This branch tints it with accent and uses the matching mask.
                    Text(AppText.getString(R.string.ms_agregar), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            17 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.rec_nino_boton), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            18 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // fam131_quitar is drawn here with the colour argument left as not given, and
                    // with the destructive colour in branch 19, so the two indices differ only in
                    // tint.
                    Text(AppText.getString(R.string.fam131_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            19 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.fam131_quitar), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).destructive, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            20 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            21 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // This branch uses the destructive colour like branches 3 and 19, which are
                    // the only three branches that read that field.
                    Text(AppText.getString(R.string.fam131_salir), null, (composerImpl.consume(LocalColorScheme) as ColorScheme).destructive, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            22 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            23 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            24 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_listo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            25 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.fam131_comprar_plus), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            26 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            27 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.rec_perdi), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            28 -> {
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    // Branch 28 is the highest explicit index, and every larger value goes to the
                    // fallback below.
                    Text(AppText.getString(R.string.ms_continuar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // The fallback catches every index not matched above, including negative values
                // and values above 28. It draws the ms_cancelar label untinted with mask 262142,
                // so an out-of-range index shows that label instead of failing.
                val paramsChanged = (changed and 0x11) != 16
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flag, paramsChanged)) {
                    Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }

}
