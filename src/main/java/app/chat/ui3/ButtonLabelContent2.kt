/*
 * Draws the content of one button label as a three-argument function of a row scope, a composer
 * and a change bitmask. The label is chosen by a fixed index: a text label read from string
 * resources, a single "‹" glyph, or a phone or video icon. Several indices repeat the same string,
 * so each call site can keep its own instance while sharing text. Every branch follows the same
 * order: cast the composer to ComposerImpl, ask shouldExecute whether to draw, then either emit
 * content or call skipToGroupEnd. Colours are read from the palette consumed through the composer
 * inside each branch, so index is the only state the object holds.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import b2.*
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer2
import androidx.compose.foundation.layout.RowScope as ButtonScope
import app.theme.EditionPalette as ColorScheme
import app.theme.LocalEditionPalette as ThemeColorsKey
import app.theme.ThemeKt
import u7.a_2 as SizeUnits
import com.lanledor.chat.kids.R

class ButtonLabelContent2(@JvmField val index: Int) : Function3<ButtonScope, Composer?, Int, Unit> {
    /**
     * change is read only through bit 0 (value 1) and bit 4 (value 16), so other bits never affect
     * which path runs.
     */
    override fun invoke(scope: ButtonScope, composer: Composer?, change: Int) {
        // Strings repeat across indices: ms_cancelar at 1, 9, 13, 15 and 28; ms_listo at 3 and 4;
        // ms_aprobar at 21 and 23; ms_rechazar at 22 and 24. Editing one of those resources
        // changes every index that uses it.
        when (index) {
            0 -> {
                // The cast throws when composer is null or not a ComposerImpl, despite the
                // nullable parameter type; every branch repeats this cast before doing anything
                // else.
                val composer2 = composer as Composer2
                // The first argument is 0 or 1, taken from bit 0. The second is false only when
                // bit 4 is set and bit 0 is clear. For example, change 16 gives 16 and 17 = 16, so
                // false; change 17 gives 17, so true; change 0 gives 0, so true. The same test
                // guards every branch below.
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Only the glyph passes an explicit size, 28 through SizeUnits.sp; every text
                    // branch leaves fontSize to the AppText default.
                    val sz = SizeUnits.sp(28)
                    // The glyph alone uses textColor. Text branches with no colour argument take
                    // AppText's default, and the others pick outlineColor or labelColor.
                    ThemeKt.AppText("‹", colour = (composer2.consume(ThemeColorsKey) as ColorScheme).textColor, fontSize = sz, composer = composer2)
                } else {
                    // When shouldExecute returns false, skipToGroupEnd is the only call, so this
                    // pass emits no content for the index.
                    composer2.skipToGroupEnd()
                }
            }
            1 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // The string is looked up each time the branch executes. The zero-length
                    // spread array passes no format arguments to getString.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cancelar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            2 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 2 uses rec_ya_escribi with default colour and size.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.rec_ya_escribi, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            3 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 3 draws ms_listo; index 4 below makes the identical call, so both
                    // indices show the same label.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_listo, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            4 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Same string and arguments as index 3.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_listo, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            5 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 5 uses kids131_retirar with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kids131_retirar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            6 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 6 uses kids_activar with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kids_activar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            7 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 7 draws its text in outlineColor, the colour also used by indices 10,
                    // 11, 16, 22 and 24.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_soy_otro_tutor_escanear, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            8 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 8 and the else branch are the only ones that use labelColor.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.req_pedir_permiso, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).labelColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            9 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Second of the five ms_cancelar branches; it is identical to index 1.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cancelar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            10 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 10 pairs kids131_recibir with outlineColor, read fresh from the
                    // palette on each execution.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kids131_recibir, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            11 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 11 pairs rec_codigo with outlineColor.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.rec_codigo, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            12 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 12 uses ms_guardar with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_guardar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            13 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Another ms_cancelar branch with the same arguments as indices 1 and 9.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cancelar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            14 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 14 uses kid_agregar with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kid_agregar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            15 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 15 repeats the ms_cancelar label.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cancelar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            16 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 16 pairs kid_escanear_su_invitacion with outlineColor.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kid_escanear_su_invitacion, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            17 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Indices 17 and 26 call ComponentsBridge.icon with the same arguments except
                    // the CanvasState value: PHONE here and VIDEO at 26. The colour is iconColor
                    // from the consumed palette. The numeric arguments are passed through
                    // unchanged, and a change made to them in one branch does not reach the other.
                    ComponentsBridge.icon(
                        CanvasState.PHONE,
                        (composer2.consume(ThemeColorsKey) as ColorScheme).iconColor,
                        22,
                        1.5f,
                        null,
                        null,
                        composer2,
                        3462,
                        48
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            18 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 18 uses kid_pegar_su_enlace with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kid_pegar_su_enlace, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            19 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 19 uses ms_compartir_2 with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_compartir_2, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            20 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 20 uses ms_cerrar with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cerrar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            21 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // The approve label uses the default colour, while its reject partner at index
                    // 22 uses outlineColor.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_aprobar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            22 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // The reject text is drawn in outlineColor here and at index 24, which mirrors
                    // this branch exactly.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_rechazar, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            23 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Same approve label and arguments as index 21.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_aprobar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            24 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Same reject label and outlineColor as index 22.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_rechazar, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).outlineColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            25 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 25 has its own approval string, separate from the ms_aprobar shared by
                    // indices 21 and 23.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_aprobar_actualizacion, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            26 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Same icon call as index 17, differing only in CanvasState.VIDEO.
                    ComponentsBridge.icon(
                        CanvasState.VIDEO,
                        (composer2.consume(ThemeColorsKey) as ColorScheme).iconColor,
                        22,
                        1.5f,
                        null,
                        null,
                        composer2,
                        3462,
                        48
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            27 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 27 uses kid_quitar_tutor with default styling.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kid_quitar_tutor, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            28 -> {
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // Index 28 is the last ms_cancelar branch, and the highest index with its own
                    // case.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.ms_cancelar, *arrayOfNulls(0)),
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            else -> {
                // This branch catches every index outside 0 to 28, so an out-of-range value still
                // draws a label instead of failing.
                val composer2 = composer as Composer2
                if (composer2.shouldExecute(change and 1, (change and 0x11) != 16)) {
                    // kid_restablecer_si is drawn in labelColor, the same colour as index 8.
                    ThemeKt.AppText(
                        AppContext.getString(R.string.kid_restablecer_si, *arrayOfNulls(0)),
                        colour = (composer2.consume(ThemeColorsKey) as ColorScheme).labelColor,
                        composer = composer2
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }
        }
    }
}
