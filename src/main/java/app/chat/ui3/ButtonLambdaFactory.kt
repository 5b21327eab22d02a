/*
 * Packs many small callbacks into one three-argument function type, and the integer kind given at
 * construction picks which body runs. Kinds 0 through 26 treat the arguments as a row scope, a
 * composer and an int of change flags. They either emit one AppButton with a fixed label, color
 * and icon or skip the group, and they return Unit. Kind 27 measures a child and reports that
 * child's own size through layoutWithRulers. Kind 28 and every other value measure a child with
 * padding-adjusted constraints and shrink the reported width or height by twice that padding, and
 * callers must pass arguments of the types the chosen kind casts to and cast the Any? result
 * themselves.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import b2.*
import app.chat.task.ComposerImpl as Composer2
import app.geometry.RulerBlock
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.material.AppButton
import app.theme.EditionPalette as ColorPalette
import app.theme.ThemeColorsKey as ThemeColors
import x.c_2.stringResource
import app.spacing.AlignmentSpacing
import app.spacing.OffsetPlacement
import app.text.ButtonIcons
import androidx.compose.foundation.layout.RowScope as ButtonScope
import app.ui.PlaceBlock
import androidx.compose.ui.unit.Constraints
import app.unit.offset
import com.lanledor.chat.kids.R

class ButtonLambdaFactory(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on kind without fallthrough: each branch casts its own arguments and returns on
     * its own. An argument of the wrong type fails with ClassCastException at the cast, before any
     * button or layout is produced.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        // Kinds 0 to 28 are matched one by one. Any other value, including negatives, does not
        // raise an error; it takes the else branch's vertical layout.
        when (kind) {
            0 -> {
                // p1 is only checked by this cast and never read again. A value that is not a
                // RowScope still throws here, even though the button code does not need it.
                p1 as ButtonScope
                val composer = p2 as Composer2
                // p3 must be a boxed Int, so a null p3 fails this cast.
                val changed = p3 as Int
                // Both arguments come from the change flags. With changed = 17, the call gets (1,
                // true) because 17 and 0x11 is 17, not 16. With changed = 16 it gets (0, false),
                // and with changed = 0 it gets (0, true). Every button kind repeats this same
                // test.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label comes from AppText.getString, which is called without the
                    // composer. The third argument is the contentColor read through
                    // composer.consume(ThemeColors.colors) and cast to EditionPalette, so a
                    // different value under that key would throw.
                    AppButton(
                        AppText.getString(R.string.app_activar), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    // Runs when shouldExecute returns false: no button is emitted on this pass and
                    // the composer skips to the end of the group.
                    composer.skipToGroupEnd()
                }
                // Every button kind returns Unit, so callers get no useful value from kinds 0 to
                // 26.
                return Unit
            }

            1 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Kind 1 and kind 13 are the only kinds that pass ButtonIcons.refresh in the
                    // icon position. They leave the color at 0L and use trailing integers that
                    // differ from the plain buttons.
                    AppButton(
                        stringResource(composer, R.string.pc_renovar), null, 0L, 0L, ButtonIcons.refresh, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as kind 0, with the theme content color, but the label is
                    // resolved with stringResource through the composer.
                    AppButton(
                        stringResource(composer, R.string.pc_whatsapp), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same call as kind 2 except for the label resource.
                    AppButton(
                        stringResource(composer, R.string.pc_agregar), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A plain button: no color, no icon, and the label comes from stringResource.
                    // Kinds 9 and 11 make exactly the same call, so changing one of them alone
                    // makes the three diverge.
                    AppButton(
                        stringResource(composer, R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the same arguments as kind 4, differing only in its label.
                    AppButton(
                        stringResource(composer, R.string.pc_atras), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A literal label needs no resource lookup. Kinds 6, 7 and 26 are the only
                    // ones with fixed strings, and all three pass the same trailing integers,
                    // which differ from the resource-labelled plain buttons.
                    AppButton(
                        "\u2212", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Counterpart of kind 6 with a plus sign; apart from the text, the arguments
                    // are the same.
                    AppButton(
                        "+", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the plus_ver_planes label and the shared plain-button
                    // arguments.
                    AppButton(
                        stringResource(composer, R.string.plus_ver_planes), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kind 4 and kind 11.
                    AppButton(
                        stringResource(composer, R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Uses the ms_cancelar label; kinds 16 and 18 make the same call.
                    AppButton(
                        stringResource(composer, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kinds 4 and 9.
                    AppButton(
                        stringResource(composer, R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Colored variant like kinds 0, 2, 3, 15 and 19, which read the theme content
                    // color.
                    AppButton(
                        stringResource(composer, R.string.pc_retomar), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            13 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same icon and trailing integers as kind 1, with the pc_comprar label in
                    // place of pc_renovar.
                    AppButton(
                        stringResource(composer, R.string.pc_comprar), null, 0L, 0L, ButtonIcons.refresh, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kind 20.
                    AppButton(
                        stringResource(composer, R.string.pl_canjear), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            15 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Colored variant that reads the theme content color, with the pl_tengo_codigo
                    // label.
                    AppButton(
                        stringResource(composer, R.string.pl_tengo_codigo), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kinds 10 and 18.
                    AppButton(
                        stringResource(composer, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            17 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the pc_conservar_kids label.
                    AppButton(
                        stringResource(composer, R.string.pc_conservar_kids), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kinds 10 and 16.
                    AppButton(
                        stringResource(composer, R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Colored variant that reads the theme content color, with the pl_comprar_web
                    // label.
                    AppButton(
                        stringResource(composer, R.string.pl_comprar_web), null,
                        (composer.consume(ThemeColors.colors) as ColorPalette).contentColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to kind 14.
                    AppButton(
                        stringResource(composer, R.string.pl_canjear), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Kinds 21 to 25, like kind 0, take their label from AppText.getString instead
                    // of stringResource, so they do not pass the composer for the lookup.
                    AppButton(
                        AppText.getString(R.string.app_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            22 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same plain-button arguments as kind 21, with a different resource.
                    AppButton(
                        AppText.getString(R.string.ui_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            23 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the ui_guardar label, resolved through AppText.
                    AppButton(
                        AppText.getString(R.string.ui_guardar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            24 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the ui_usar_fondo_general label, resolved through AppText.
                    AppButton(
                        AppText.getString(R.string.ui_usar_fondo_general), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            25 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain button with the ui_usar_foto label, resolved through AppText.
                    AppButton(
                        AppText.getString(R.string.ui_usar_foto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            26 -> {
                p1 as ButtonScope
                val composer = p2 as Composer2
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Fixed literal label with the same trailing integers as kinds 6 and 7.
                    AppButton(
                        "Desbloquear", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            27 -> {
                // From here on the three arguments are a measure scope, one measurable child and
                // its constraints, and the result is the layout value, not Unit.
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The child is measured with the incoming constraints unchanged, so the reported
                // size equals the child's size. For example, a child measuring 120 by 48 gives a
                // 120 by 48 layout.
                val placeable = measurable.measure(constraints)
                val width = placeable.width
                val height = placeable.height
                // Unlike kind 28 and the else branch, which call layout, this kind calls
                // layoutWithRulers. It builds a new RulerBlock(4) and PlaceBlock(placeable, 10) on
                // every measure pass.
                return measureScope.layoutWithRulers(
                    width, height, emptyMap(), RulerBlock(4), PlaceBlock(placeable, 10)
                )
            }

            28 -> {
                // The child gets extra room on both sides; the reported width leaves that room out.
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Converts AlignmentSpacing.start to pixels with the scope's own conversion, so
                // the value depends on that scope's density.
                val padding = measureScope.toPx(AlignmentSpacing.start)
                val doubledPadding = padding * 2
                // Only the horizontal axis is changed, by twice the padding; the vertical offset
                // is 0, so height constraints pass through as they are.
                val childConstraints = constraints.offset(doubledPadding, 0)
                val placeable = measurable.measure(childConstraints)
                val height = placeable.height
                // With padding 8, doubledPadding is 16, so a child measuring 136 wide is reported
                // as 120. The height is the child's own.
                val totalWidth = placeable.width - doubledPadding
                // OffsetPlacement receives the single padding, not the doubled one, with 1. The
                // else branch passes 0 in that position, and this is the only difference between
                // the two placement calls.
                return measureScope.layout(totalWidth, height, emptyMap(), OffsetPlacement(padding, 1, placeable))
            }

            else -> {
                // The child gets extra room above and below; the reported height leaves that room out.
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Takes AlignmentSpacing.end, not start, and converts it the same way.
                val padding = measureScope.toPx(AlignmentSpacing.end)
                val doubledPadding = padding * 2
                // Mirror of kind 28: the horizontal offset is 0 and only the vertical axis changes
                // by twice the padding.
                val childConstraints = constraints.offset(0, doubledPadding)
                val placeable = measurable.measure(childConstraints)
                // With padding 6, doubledPadding is 12, so a child measuring 60 tall is reported
                // as 48. The width passes through unchanged.
                val height = placeable.height - doubledPadding
                val totalWidth = placeable.width
                // Places the child through OffsetPlacement with the single padding and 0, where
                // kind 28 passes 1.
                return measureScope.layout(totalWidth, height, emptyMap(), OffsetPlacement(padding, 0, placeable))
            }
        }
    }
}
