/*
 * Emits the inner content of a button: each KidsButtonContent object is fixed to one index, and
 * invoking it with a row scope, the current composer and a changed bitmask emits one text label or
 * one icon chosen by that index. Every branch first asks the composer, through shouldExecute,
 * whether to emit, and otherwise calls skipToGroupEnd, so each pass either emits or skips. Labels
 * come from string resources, and any color a branch sets is read from the theme palette held by
 * the composer under ThemeColorsKey.Current. Apart from the immutable index, an instance holds no
 * state.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import b2.*
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer2
import androidx.compose.foundation.layout.RowScope as ButtonScope
import com.lanledor.chat.kids.R
import y1.g8_2.b as Text
import app.theme.EditionPalette as ThemeColors
import app.theme.ThemeColorsKey
import x.c_2 as Preconditions
import u7.a_2 as SizeUnits

/** Content of the app's text and icon buttons, picked by [index]. */
class KidsButtonContent(@JvmField val index: Int) : Function3<ButtonScope, Composer, Int, Unit> {
    /**
     * Every branch builds both shouldExecute arguments from changed in the same way: changed and 1
     * keeps bit 0, and changed and 0x11 != 16 is false only when bit 4 is set and bit 0 is clear.
     * For example, changed = 16 gives 0 and false, changed = 17 gives 1 and true, and changed = 0
     * gives 0 and true.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // The cast requires the composer to be the ComposerImpl implementation; any other Composer
        // makes invoke throw ClassCastException before any branch runs.
        val current = composer as Composer2
        // Several indices give the same content: ms_cancelar at 11, 19 and 21, ms_cerrar at 16, 27
        // and 28, ms_quitar at 18 and in the else branch, and the SEND icon at 23 and 26. Editing
        // one of these branches therefore changes only that index and not its twins.
        when (index) {
            0 -> {
                run {
                    // Indices 0 to 6 and 8 share one argument pattern: 1 in the twelfth position,
                    // with 24576 and 245758 as the last two ints. 245758 is 262142 minus 16384,
                    // and 262142 is the last int used by the plain text branches from index 9 on.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_ver_chats), null, 0L,  0L,
                        null, null,  0L, null,  0L,  0,  false,
                        1, 0, null, current, 0, 24576,  245758)  else{current.skipToGroupEnd()}
                    Unit
                }
            }
            1 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_contactos), null, 0L, 
                            0L, null, null, 0L, null,
                        0L,  0,  false,  1, 0,  null, current, 0,
                        24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            2 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_invitar_amigo), null, 0L, 0L,
                        null, null, 0L, null,  0L,
                        0, false,  1, 0,  null, current, 0,  24576,
                        245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            3 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_agregar_amigo_invitacion), null, 0L, 0L,
                            null, null,  0L, null,  0L,
                            0, false,  1, 0,  null,
                            current, 0,  24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            4 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_cambiar_su_nombre), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, current, 0,  24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            5 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_invitar_otro_tutor), null, 0L, 
                        0L, null, null,  0L, null,  0L,
                            0, false,  1, 0,  null,
                            current, 0, 24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            6 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kids131_pasar), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false,  1, 0, null,
                            current, 0, 24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            7 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                        val fontSize = SizeUnits.sp(24)
                        // The palette is read from the composer each time this branch emits. The
                        // cast requires the value stored under ThemeColorsKey.Current to be an
                        // EditionPalette, and any other value throws ClassCastException.
                        Text("\u22EE", null, (current.consume(ThemeColorsKey.Current) as ThemeColors).onSurface, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 24582, 0, 262122)
                    } else{current.skipToGroupEnd()}
                    Unit
                }
            }
            8 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_dejar_supervisar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, current, 0, 24576, 245758) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            9 -> {
                run {
                    // From here on, the text branches pass 0 in the twelfth position and 0, 0 and
                    // 262142 as the trailing ints, unlike indices 0 to 6 and 8.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_dispositivo_permitir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            10 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_quitar_tutor), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            11 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            12 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.kid_confirmar_tutor), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            13 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cambiar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            14 -> {
                run {
                    // Indices 14 and 15 are the only ones that get their label through
                    // Preconditions.string, with the composer as its first argument, rather than
                    // through AppText.getString.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(Preconditions.string(current, R.string.ms_rocky_notas_elegir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            15 -> {
                run {
                    // R.string.cancel is a separate resource from the ms_cancelar label used by
                    // indices 11, 19, 21 and 22.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(Preconditions.string(current, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            16 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            17 -> {
                run {
                    // Index 17 shows the same ms_quitar text as index 18 and the else branch, but
                    // in the palette's error color. With a color given, the last int becomes
                    // 262138, which is 262142 minus 4.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_quitar), null, (current.consume(ThemeColorsKey.Current) as ThemeColors).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262138) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            18 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            19 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            20 -> {
                run {
                    // Index 20 repeats the label of index 8 but uses the argument pattern of
                    // indices 9 onward, so the two indices do not make identical calls.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_dejar_supervisar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            21 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            22 -> {
                run {
                    // Index 22 differs from indices 11, 19 and 21 only in taking onSurfaceVariant
                    // from the palette, and it ends with 262138 as index 17 does.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cancelar), null, (current.consume(ThemeColorsKey.Current) as ThemeColors).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262138) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            23 -> {
                run {
                    // The icon branches 23, 25 and 26 call ComponentsBridge.icon instead of Text,
                    // each with the palette's onPrimary color, 22, 1.6f and the trailing ints 3462
                    // and 48.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) ComponentsBridge.icon(CanvasState.SEND, (current.consume(ThemeColorsKey.Current) as ThemeColors).onPrimary, 22, 1.6f, null, null, current, 3462, 48) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            24 -> {
                run {
                    // Index 24 emits ms_listo in the same call shape as the other plain text
                    // branches from index 9 on.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_listo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                }
            }
            25 -> {
                run {
                    // Index 25 is the only branch that uses CanvasState.MIC. Its other arguments
                    // match the SEND branches exactly, so the CanvasState value alone decides
                    // which icon appears.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) ComponentsBridge.icon(CanvasState.MIC, (current.consume(ThemeColorsKey.Current) as ThemeColors).onPrimary, 22, 1.6f, null, null, current, 3462, 48) else{current.skipToGroupEnd()}
                }
            }
            26 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) ComponentsBridge.icon(CanvasState.SEND, (current.consume(ThemeColorsKey.Current) as ThemeColors).onPrimary, 22, 1.6f, null, null, current, 3462, 48) else{current.skipToGroupEnd()}
                }
            }
            27 -> {
                run {
                    // Indices 27 and 28 make exactly the same call as index 16.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            28 -> {
                run {
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
            else -> {
                run {
                    // The else branch catches every index above 28 and every negative index, so an
                    // out-of-range value renders the ms_quitar label instead of throwing.
                    if (current.shouldExecute(changed and 1, changed and 0x11 != 16)) Text(AppText.getString(R.string.ms_quitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 262142) else{current.skipToGroupEnd()}
                    Unit
                }
            }
        }
    }
}
