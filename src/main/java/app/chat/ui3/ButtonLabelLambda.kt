/*
 * Renders a button's text label as a composable lambda, with one instance per label picked by the
 * integer variant given at construction. On each call, invoke switches on variant, casts the
 * incoming composer to the app's ComposerImpl and asks it through shouldExecute whether to run. If
 * so, the branch emits a single Text; otherwise it calls skipToGroupEnd. Variants 0 and 1 read
 * their strings through the composer-aware stringResource, and the other branches use
 * AppContext.getString. Some branches tint the label with the accent read from
 * ThemeColorsKey.local, and the fallback branch applies labelStyle from ChatThemeLocal.local.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import y1.*
import app.theme.*
import b2.*
import app.chat.task.Composer
import app.chat.task.ComposerImpl as DefaultComposer
import androidx.compose.foundation.layout.RowScope as ButtonScope
import x.c_2 as ResourceStrings
import y1.l9_2 as ChatThemeLocal
import y1.k9_2 as ChatTypography
import y1.g8_2.b as Text
import app.theme.EditionPalette as ThemeColors
import app.theme.ThemeColorsKey
import com.lanledor.chat.kids.R

/**
 * Label content for buttons; [variant] selects which label is shown.
 * Each branch skips to the end of its group when recomposition is not needed.
 */
class ButtonLabelLambda(@JvmField val variant: Int) : Function3<ButtonScope, Composer, Int, Unit> {

    /**
     * Called with the row scope of the button, the composer and the changed bit flags. The result
     * comes from a single dispatch on variant. Every branch either makes exactly one Text call or
     * only calls skipToGroupEnd, so one invocation never emits more than one label. The scope
     * argument is not read by any branch.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // variant is a val set once in the constructor, so an instance always renders the same
        // branch. Values 0 through 28 have explicit branches, and any other value, including
        // negatives, reaches the else branch.
        when (variant) {
            0 -> {
                // The cast is unchecked beyond the language's as operator. A Composer that is not
                // a ComposerImpl makes this throw ClassCastException before anything is drawn, and
                // the same holds in every branch.
                val composerImpl = composer as DefaultComposer
                // Worked values for the two arguments: changed = 16 gives (0, false); changed = 17
                // gives (1, true); changed = 0 gives (0, true). Only the bits 0x01 and 0x10 of
                // changed take part in the decision, and every branch computes it the same way.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Arguments by position: the label string, null, the accent color, then
                    // defaults, with the composer and the trailing ints last. Branches that pass
                    // the accent end with 262138, and branches that pass 0L for the color end with
                    // 262142, so a copied call should keep the trailing value that goes with its
                    // argument pattern.
                    Text(
                        ResourceStrings.stringResource(composerImpl, R.string.link_choose_file), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    // This is the only call on the skip path. No Text is emitted and no theme
                    // local is consumed when shouldExecute returns false.
                    composerImpl.skipToGroupEnd()
                }
            }
            // Like variant 0, this label is fetched with the composer passed in, here for
            // welcome_link, and it is tinted with the accent color.
            1 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        ResourceStrings.stringResource(composerImpl, R.string.welcome_link), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // First branch that reads its string straight from AppContext.getString, without the
            // composer, and passes 0L as the color. It therefore does not consume
            // ThemeColorsKey.local at all.
            2 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ui_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Accent-tinted like variants 0 and 1, but the string comes from AppContext.getString
            // instead of the composer-aware lookup.
            3 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_aceptar), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Plain label: 0L color and trailing 262142, with no theme local read.
            4 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_rechazar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_invitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // ms_cancelar is also rendered by variants 14, 16, 21 and 28. These are separate keys,
            // so callers using one number are not affected if another of them is changed.
            6 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_escribir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // ms_cerrar also appears under variants 22 and 26, each as a plain label with the same
            // arguments.
            8 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Accent-tinted branch: it consumes ThemeColorsKey.local and expects an EditionPalette
            // there, otherwise the cast throws.
            9 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_nuevo_canal), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            10 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_guardar), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // org_dar_baja is shown by both 11 and 13 with identical arguments. Renumbering either
            // would change which label existing callers get.
            11 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_dar_baja), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            12 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.fam_abrir), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_dar_baja), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            14 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // org_crear_boton is also rendered by variant 20 with the same plain arguments.
            15 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_crear_boton), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            16 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Same string as variant 5, but this one passes the accent color and the matching
            // trailing 262138, so the two differ only in tint.
            17 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_invitar), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            18 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_todo_departamento), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Accent-tinted, like 9, 10, 12, 17 and 24. The remaining numbered branches pass 0L
            // for the color.
            19 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_crear), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            20 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_crear_boton), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            21 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            22 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            23 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cambiar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Last branch in order that reads the accent color. From variant 25 on, every numbered
            // branch is plain.
            24 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_exportar), null, (composerImpl.consume(ThemeColorsKey.local) as ThemeColors).accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // org_salir is also rendered by variant 27 with the same arguments.
            25 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_salir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            26 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            27 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.org_salir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Highest explicit variant. Any larger number, for example 29, skips this and renders
            // the permission label in the else branch.
            28 -> {
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        AppContext.getString(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Reached by every variant outside 0 to 28. This is the only branch that sets a
                // text style instead of a color.
                val composerImpl = composer as DefaultComposer
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The color stays 0L, and labelStyle from ChatTypography goes in the style
                    // slot just before the composer. The trailing value here is 131070, unlike the
                    // 262138/262142 used by the color branches. The consume cast throws if
                    // ChatThemeLocal.local holds a different type.
                    Text(
                        AppContext.getString(R.string.app_permitir_todo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.consume(ChatThemeLocal.local) as ChatTypography).labelStyle, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
