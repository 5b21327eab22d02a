/*
 * Draws the inside of a button or list row from one Function3 object, so many call sites can share
 * one class. The index fixed at construction picks one of 29 numbered cases (0 to 28) or a
 * fallback. Each call brings a layout scope, a composer and a changed mask. A case checks the
 * scope's type, narrows the composer, and asks shouldRun whether to draw. When it draws, it
 * resolves a string and passes it, with any theme colour or size, to Text.render.
 */
package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope as ButtonScope
import n2.p_2 as Modifiers
import x.c_2 as ResourceStrings
import app.chat.task.Composer as UiComposer
import app.chat.task.ComposerImpl as UiComposerImpl
import app.theme.EditionPalette as ColorScheme
import y1.g8_2 as Text
import app.theme.ThemeColorsKey
import u7.a_2 as SizeUnits
import com.lanledor.chat.kids.R

// Content of a button or list item; index selects the label that is drawn.
// Each branch draws only when the composer asks for it and skips the group otherwise.
class ActionButtonContent(val index: Int) : Function3<Any, UiComposer, Int, Unit> {
    /**
     * The branch is chosen by index on every call, so an instance always draws the same label. The
     * return is Unit: everything drawn goes through the composer passed in.
     */
    override fun invoke(scope: Any, composer: UiComposer, changed: Int) {
        // Several indexes draw the same text. Cases 0 and 2 give ms_continuar; 1, 3, 12 and 14
        // give ms_cancelar uncoloured; 16, 27 and 28 give ms_cerrar uncoloured; 11 matches the
        // fallback's ms_guardar. Each case is written out on its own, so a change to one of them
        // leaves the others as they are.
        when (index) {
            0 -> {
                // This bare cast works as a check: it throws ClassCastException if the caller
                // passes a scope that is not a RowScope. The cast value itself is not used
                // afterwards.
                scope as ButtonScope
                // Every later call in this case goes to UiComposerImpl, so a Composer of any other
                // class makes this cast throw ClassCastException.
                val composerImpl = composer as UiComposerImpl
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 16 gives 16 and 0x11 = 16, so false, with a first
                // argument of 0. Changed = 0 or 17 masks to 0 or 17, neither equal to 16, so true;
                // 17 also passes 1 as the first argument.
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    // Only the text is given a real value; every other parameter keeps its
                    // placeholder (null, 0L, 0 or false). The final 262142 appears in every case
                    // that passes text alone. The empty spread array fetches the resource with no
                    // format arguments.
                    Text.render(
                        AppStrings.get(R.string.ms_continuar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    // On this path AppStrings is never consulted, so the string lookup only
                    // happens for calls that actually draw.
                    composerImpl.skipGroup()
                }
            }

            // Same steps as case 0, but with the ms_cancelar resource.
            1 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cancelar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Produces exactly the same output as case 0: same resource and same arguments.
            2 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_continuar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Identical to case 1.
            3 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cancelar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Unlike its neighbours, this case reads the string through ResourceStrings.string
            // with the composer passed in, not through AppStrings.get. The render arguments are
            // still the plain text-only set.
            4 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(
                        ResourceStrings.string(composerImpl, R.string.ms_continuar),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // First coloured case. The palette is read from the composer under
            // ThemeColorsKey.local on every draw, so the accent comes from the palette current for
            // this call. A value there that is not an EditionPalette makes the cast throw.
            5 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    // The colour goes in the third position. The final value becomes 262138, which
                    // is 4 less than the text-only 262142. Every case that passes a colour and
                    // nothing else uses 262138.
                    Text.render(
                        AppStrings.get(R.string.ms_cerrar, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).accent,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Cancel text drawn in the palette's muted colour, unlike the uncoloured ms_cancelar
            // cases 1, 3, 12 and 14.
            6 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cancelar, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // This case expects a LazyItemScope, so it fits list content only; a RowScope passed
            // here makes the cast throw.
            7 -> {
                scope as LazyItemScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    // Drawing is handed off here: the text comes from ChatUtils2.formatString, and
                    // DrawParts.showLabel2 renders it with the composer and a changed value of 0,
                    // not Text.render.
                    DrawParts.showLabel2(ChatUtils2.formatString(R.string.ms_mis_contactos), composerImpl, 0)
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Also list content; it draws ms_aun_no_tienes_contactos_2 in the muted colour.
            8 -> {
                scope as LazyItemScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    // This is the only case with a non-null modifier, built by a_2.l from
                    // Modifiers.none with 20f and 8f. With it, the first int slot becomes 48 and
                    // the final value 262136, which is 2 below the colour-only 262138.
                    Text.render(
                        AppStrings.get(R.string.ms_aun_no_tienes_contactos_2, *arrayOf<Any>()),
                        androidx.compose.foundation.layout.a_2.l(Modifiers.none, 20f, 8f),
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).muted,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 48, 0, 262136
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Draws a fixed glyph instead of a resource string, so no string lookup happens and
            // the text never changes with resources.
            9 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    // The size is computed on each call from 22 through SizeUnits.sp. With a size
                    // passed, the first int slot is 24582 and the final value 262122, the same
                    // pair case 10 uses.
                    val fontSize = SizeUnits.sp(22)
                    Text.render(
                        "⋮",
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).accent,
                        fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 24582, 0, 262122
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Same shape as case 9, with the glyph ‹ at 28 sp in the accent colour.
            10 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val fontSize = SizeUnits.sp(28)
                    Text.render(
                        "‹",
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).accent,
                        fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 24582, 0, 262122
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Draws ms_guardar with the same arguments as the fallback branch, so both give the
            // same output.
            11 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_guardar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Identical to case 1.
            12 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cancelar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Uses the danger colour, as case 26 does; these are the only two cases that read it.
            13 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_eliminar, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).danger,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Identical to case 1.
            14 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cancelar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Plain text-only case for the ms_compartir_2 resource.
            15 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_compartir_2, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Uncoloured ms_cerrar, the same as cases 27 and 28. Case 5 draws the same text in the
            // accent colour.
            16 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cerrar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Cases 17, 18, 24 and 25 are the only ones that colour their text with outlineText.
            17 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_editar_nombre, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).outlineText,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Same shape as case 17, with the ms_editar_alias resource.
            18 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_editar_alias, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).outlineText,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Plain text-only case for ms_quitar_foto.
            19 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_quitar_foto, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Plain text-only case for ms_desbloquear.
            20 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_desbloquear, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Like case 4, this reads through ResourceStrings.string, but with R.string.cancel
            // instead of the ms_cancelar used by the AppStrings cases. The two cancel labels
            // therefore come from different resources.
            21 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(
                        ResourceStrings.string(composerImpl, R.string.cancel),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Plain text-only case for fx_reacciones_restablecer.
            22 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.fx_reacciones_restablecer, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Plain text-only case for ms_actualizar.
            23 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_actualizar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Search label in outlineText, the same colour setup as case 17.
            24 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_buscar, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).outlineText,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Allow label in outlineText, the same colour setup as cases 17 and 24.
            25 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_permitir, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).outlineText,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Uses the danger colour, like case 13, with the ms_borrar_mis_datos_este resource.
            26 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_borrar_mis_datos_este, *arrayOf<Any>()),
                        null,
                        (composerImpl.read(ThemeColorsKey.local) as ColorScheme).danger,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Uncoloured ms_cerrar; same output as cases 16 and 28.
            27 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cerrar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            // Uncoloured ms_cerrar; same output as cases 16 and 27.
            28 -> {
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_cerrar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipGroup()
                }
            }

            else -> {
                // Reached for any index outside 0 to 28, negatives included. It still casts to
                // RowScope, so an out-of-range index given a scope that is not a RowScope throws
                // instead of drawing.
                scope as ButtonScope
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val context: Context? = AppStrings.context
                    Text.render(
                        AppStrings.get(R.string.ms_guardar, *arrayOf<Any>()),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142
                    )
                } else {
                    // Last skip path: as in every case, nothing is looked up or rendered when
                    // shouldRun returns false.
                    composerImpl.skipGroup()
                }
            }
        }
    }
}
