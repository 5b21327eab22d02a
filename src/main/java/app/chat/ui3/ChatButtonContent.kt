/*
 * Supplies the content that the chat screens place inside buttons, icon buttons and list headers,
 * using one class whose integer kind selects what to emit. Each call casts its three untyped
 * arguments to the expected scope, the Int change flags and the composer. It then either emits a
 * single label, glyph or icon, or skips the group, and always returns the shared VoidResult
 * instance. Labels come from AppText, and colors and text styles are read from the composer's
 * ColorSchemeLocals and TypographyLocals entries, so those locals must be provided higher in the
 * tree. The file-level opt-in permits InternalComposeApi use anywhere below.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import androidx.compose.foundation.lazy.LazyItemScope
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function3 as Lambda3
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import y1.k9_2 as AppTypography
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey as ColorSchemeLocals
import y1.g8_2 as Texts
import y1.l9_2 as TypographyLocals
import u9.q_2 as VoidResult
import app.chat.task.Composer
import app.chat.task.ComposerImpl
import n2.p_2 as Modifier
import u7.a_2 as SizeUnits

/** Slot content for the chat screens' buttons, icons and list headers, selected by [kind]. */
class ChatButtonContent(val kind: Int) : Lambda3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch follows the same steps: cast the scope, unbox the flags, and gate on
     * composerImpl.shouldExecute. When the gate passes, exactly one text, icon or header call
     * runs. When it fails, skipToGroupEnd is called instead, so nothing new is emitted for that
     * group. The scope argument is only cast and never used further. Its cast still decides which
     * callers can use a kind: a caller passing the wrong scope type fails before anything is
     * drawn.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Kind is fixed when the object is constructed, so one instance always takes the same
        // branch. Several kinds produce identical output: 0, 2, 7, 9, 10 and 13 all show
        // ms_cancelar, and 5 and 28 both show ms_aceptar. Merging or renumbering kinds therefore
        // changes which callers share a look.
        when (kind) {
            0 -> {
                // If a caller passes anything other than a RowScope, this cast throws
                // ClassCastException, and the flags and composer are never read.
                scope as RowScope
                // The flags must arrive boxed as an Int. A null or non-Int value throws here,
                // before the composer is touched.
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                // The gate receives the low bit of the flags and whether bits 0x11 differ from 16.
                // Worked cases: flags 16 gives 16 and 0x11 = 16, so the second argument is false.
                // Flags 17 gives 17, so it is true. Flags 0 gives 0, so it is also true. Only
                // flags whose masked value is exactly 16 pass false, together with a low bit of 0.
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    // Only the label string and the composer are supplied here; every other slot
                    // keeps its zero or null placeholder. The trailing 262142 appears in every
                    // call of this shape. Calls that also fill the color slot use 262138, so the
                    // final integer moves with which slots are filled.
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    // Without this call the composer would get no instruction for the group when
                    // the gate fails. Every branch pairs its emit with this skip for that reason.
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 1 shows the ms_salir label with default styling.
            1 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_salir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 2 renders the same cancel label as kind 0.
            2 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 3 draws a fixed "‹" glyph rather than a localized string, so it does not
            // consult AppText.
            3 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A 30 sp size is passed directly. It is larger than the 22 used by the
                    // fallback glyph.
                    val fontSize = SizeUnits.sp(30)
                    // Iconcolor comes from the color scheme local. Both glyph branches use the
                    // argument pair 24582 and 262122, which differ from the plain-label calls
                    // because the color and size slots are filled.
                    Texts.text("‹", null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).iconColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 24582, 0, 262122)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 4 is the only kind used inside a ColumnScope.
            4 -> {
                // A RowScope caller reaching this cast would throw.
                scope as ColumnScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    // The style is bodyStyle from the typography local, placed in the style slot
                    // instead of a color. The trailing 131070 pairs with that filled slot, unlike
                    // the 262142 used for plain labels.
                    Texts.text(AppText.str(R.string.ms_fondo_este_chat), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.consume(TypographyLocals.LocalTypography) as AppTypography).bodyStyle, composerImpl, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 5 shows ms_aceptar, the same output as kind 28.
            5 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_aceptar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 6 shows ms_eliminar with default color.
            6 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_eliminar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 7 repeats the cancel label.
            7 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 8 is the only branch that uses secondaryTextColor.
            8 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    // Because the color slot is filled, the final argument is 262138 rather than
                    // 262142. Other calls pass a color in the same position with the same 262138.
                    Texts.text(AppText.str(R.string.kid_restablecer), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).secondaryTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 9 repeats the cancel label.
            9 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 10 repeats the cancel label.
            10 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 11 shows ms_cerrar in the default color. Kind 19 shows the same string in
            // outlinedTextColor, so the two are not interchangeable.
            11 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cerrar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 12 shows ms_enviar_reporte.
            12 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_enviar_reporte), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 13 repeats the cancel label.
            13 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cancelar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 14 shows ms_tengo_pin in outlinedTextColor. It shares that color with kinds 19,
            // 21, 24 and 25.
            14 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_tengo_pin), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).outlinedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 15 shows ms_borrar_historial with default color.
            15 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_borrar_historial), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 16 is a list header built inline. Kind 20 shows the same ms_contactos title
            // through SectionTitles instead, so the two can differ in look.
            16 -> {
                // This kind requires a LazyItemScope, so it only works when invoked as a lazy list
                // item.
                scope as LazyItemScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    val title = AppText.str(R.string.ms_contactos)
                    // Both the sectionStyle and the label color are read from composition locals.
                    // Switching themes changes this header without any change here.
                    val style = (composerImpl.consume(TypographyLocals.LocalTypography) as AppTypography).sectionStyle
                    val color = (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).labelColor
                    // This is the only call that passes a modifier. It is built from
                    // Modifier.EMPTY with the arguments 20, 16, 0.0f, 4 and 4. The 48 after the
                    // composer and the final 131064 accompany that filled modifier slot together
                    // with the color and style slots.
                    Texts.text(title, androidx.compose.foundation.layout.a_2.o(Modifier.EMPTY, 20, 16, 0.0f, 4, 4), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 131064)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 17 draws an icon instead of text.
            17 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The icon uses CanvasState.PHONE in accentColor with the values 22 and 1.5f.
                    // Kind 18 passes the same numbers and the same flags 3462 and 48, changing
                    // only the shape.
                    ComponentsBridge.icon(CanvasState.PHONE, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).accentColor, 22, 1.5f, null, null, composerImpl, 3462, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 18 matches kind 17 except that it uses the VIDEO shape.
            18 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    ComponentsBridge.icon(CanvasState.VIDEO, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).accentColor, 22, 1.5f, null, null, composerImpl, 3462, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 19 shows ms_cerrar in outlinedTextColor.
            19 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_cerrar), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).outlinedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 20 is a lazy-list header that delegates to SectionTitles.showSectionTitle. It
            // passes null as the second argument and 0 as the flags.
            20 -> {
                scope as LazyItemScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    // The title is resolved before the call, so this header always uses the
                    // current AppText string.
                    SectionTitles.showSectionTitle(AppText.str(R.string.ms_contactos), null, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 21 shows ms_mi_madre_padre_esta in outlinedTextColor.
            21 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_mi_madre_padre_esta), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).outlinedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 22 shows ms_actualizar.
            22 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_actualizar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 23 shows ms_enviar_solicitud.
            23 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_enviar_solicitud), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 24 shows ms_invitar_enlace in outlinedTextColor.
            24 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_invitar_enlace), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).outlinedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 25 shows ms_escanear_qr_invitacion in outlinedTextColor.
            25 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_escanear_qr_invitacion), null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).outlinedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 26 shows ms_usar with default styling.
            26 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_usar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 27 is a lazy-list header that goes through SectionTitles.showHeader.
            27 -> {
                scope as LazyItemScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // This branch alone resolves its string with AppText.get instead of
                    // AppText.str, and it does not read AppText.context first.
                    SectionTitles.showHeader(AppText.get(R.string.ms_solicitudes), composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 28 repeats the accept label of kind 5.
            28 -> {
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = AppText.context
                    Texts.text(AppText.str(R.string.ms_aceptar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind not listed above ends up here, including negative values and values of
                // 29 or more. Such a kind must be used in a RowScope, or this cast throws.
                scope as RowScope
                val flags = changed as Int
                val composerImpl = (composer as Composer) as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The fallback glyph uses 22 sp, smaller than the 30 sp of kind 3.
                    val fontSize = SizeUnits.sp(22)
                    // This call mirrors kind 3 with the glyph "⋮": the same iconColor and the same
                    // 24582 and 262122 pair, so the two glyph branches stay consistent.
                    Texts.text("⋮", null, (composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).iconColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 24582, 0, 262122)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // The same VoidResult.INSTANCE is returned on both the emit path and the skip path, so
        // callers get no signal about which one ran.
        return VoidResult.INSTANCE
    }
}
