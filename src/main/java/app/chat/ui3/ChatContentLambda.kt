/*
 * Renders one of several text-based Compose bodies for a single optional string. The body is
 * picked by an integer kind that is fixed at construction. invoke casts its first argument to the
 * composer and, for most kinds, its second to the changed-flags Int. It then asks
 * ComposerImpl.shouldExecute whether to run, and calls skipToGroupEnd when it should not. Most
 * kinds emit one TextComposables.Text call, some format a LanguagePack string with text, kinds 5,
 * 13 and 14 build a Column node by hand, and kinds 7, 12, 15, 17 and 21 delegate to other
 * composables. text and kind are vals, so an instance always renders the same branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeNodes
import app.theme.*
import y1.*
import b2.*
import c1.HorizontalAlignElement
import com.lanledor.chat.kids.R
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.functions.Function2 as Lambda2
import u9.q_2 as UnitValue
import c1.l_2 as Arrangements
import c1.z_2 as ColumnLayout
import c1.f_2 as Spacers
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey as ColorSchemeLocals
import y1.g8_2 as TextComposables
import y1.k9_2 as Typography
import y1.l9_2 as TypographyLocals
import m3.j_2 as NodeUpdaters
import x.c_2 as ComposeStrings
import app.chat.task.ComposeRuntime as ComposeHelpers
import app.chat.task.Composer
import app.chat.task.ComposerImpl
import screens.ScreenSections
import ka.a_2 as Scrolling
import strings.StringJoins
import androidx.compose.ui.text.style.TextAlign
import n2.c_2 as Alignment
import n2.a_2 as ComposedModifiers
import n2.p_2 as ModifierCompanion

// Composable bodies that render [text]; [kind] selects which one runs.
class ChatContentLambda(
    @JvmField val text: String?,
    @JvmField val kind: Int,
) : Lambda2<Any?, Any?, Any?> {

    // The middle argument is accepted but not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(text: String?, flags: Int, kind: Int) : this(text, kind)

    /**
     * Both arguments arrive untyped. o must be a Composer, and for non-delegating kinds also a
     * ComposerImpl; o1 must be a boxed Int. Otherwise the casts throw ClassCastException.
     * Delegating kinds never read o1. The when lists kinds 0 through 21, and every other value,
     * negatives included, falls to the else branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        // modifier is the base that the layout builders in kinds 3, 4, 5, 11, 13, 14 and the else
        // branch extend; it is also materialized directly for the columns of kinds 5 and 13.
        val modifier = ModifierCompanion.INSTANCE
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                // Only the low two bits of changed reach shouldExecute. changed = 2 passes (0,
                // false), changed = 3 passes (1, true) and changed = 0 passes (0, true); changed =
                // 6 behaves exactly like 2. Every non-delegating branch uses this same check.
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // text goes in as the format argument of fam131_quitar_confirmar without !!,
                    // so a null text does not throw here.
                    TextComposables.Text(
                        LanguagePack.getString(R.string.fam131_quitar_confirmar, text), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    // Skipping moves the composer past this group, so nothing is emitted on this
                    // pass and the previously composed output stays in place.
                    impl.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val label = text
                    // Null text is allowed in this branch: it opens an empty replace group, so
                    // start and end stay paired either way.
                    if (label == null) {
                        // The null and non-null paths use different group keys, so the composer
                        // can tell the two layouts apart when text switches between null and a
                        // value.
                        impl.startReplaceGroup(-1694858495)
                    } else {
                        impl.startReplaceGroup(-1694858494)
                        TextComposables.Text(
                            label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0,
                            262142
                        )
                    }
                    // A single end closes whichever replace group was opened above; removing it
                    // would leave the group stack unbalanced.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            2 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Precondition: text must be non-null, or !! throws NullPointerException
                    // before anything is emitted. Kind 16 has an identical body.
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, impl, 0, 24576, 245758
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            3 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Built from modifier with arguments 12f and 4f; kind 4 makes the same call
                    // inline.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 12f, 4f)
                    // Theme values are read through consume only on the executing path, so a
                    // skipped pass never reads them.
                    val style = (impl.consume(TypographyLocals.LocalTypography) as Typography).bodySmall
                    val color = (impl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    val align = TextAlign.Center
                    TextComposables.Text(
                        text!!, padded, color, 0L, null, null, 0L, align, 0L, 0, false, 0, 0, style, impl, 48, 0, 130040
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            4 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val label = text!!
                    // Kind 4 differs from kind 3 only in using labelMedium and in passing no
                    // center alignment.
                    val style = (impl.consume(TypographyLocals.LocalTypography) as Typography).labelMedium
                    val color = (impl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    TextComposables.Text(
                        label, androidx.compose.foundation.layout.a_2.l(modifier, 12f, 4f), color, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, style, impl, 48, 0, 131064
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            5 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The header is emitted before startReusableNode, so it belongs to the current
                    // parent rather than to the column that follows.
                    DialogParts.header(impl, 0)
                    // Column node
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignment.start, impl, 0)
                    // The key hash, local map and materialized modifier are computed before the
                    // node starts, then applied through updateNode once the node exists.
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(impl, modifier)
                    val factory = NodeUpdaters.nodeFactory
                    // A node is created from the factory only while inserting. On recomposition,
                    // useNode reuses the existing node, so the factory is not called again.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy and composition locals are pushed to the node on every
                    // execution; updateNode receives the setter and the new value.
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setMeasurePolicy, measurePolicy)
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setCompositionLocals, localMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The key hash is written on first insertion, and afterwards only when the
                    // remembered value differs from the current hash.
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        ComposeNodes.applyKeyHash(hashCode, impl, hashCode, setKeyHash)
                    }
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setModifier, materialized)
                    if (text != null) {
                        impl.startReplaceGroup(-1380679658)
                        // text is prefixed before formatting, so text = "team" gives "@team" as
                        // the argument of ms_invitacion_de_x. The text is bold (SemiBold).
                        val invitation = LanguagePack.getString(R.string.ms_invitacion_de_x, "@" + text)
                        TextComposables.Text(
                            invitation,
                            androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L,
                            FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 1572912, 0, 262076
                        )
                    } else {
                        // A null text still opens a replace group, with its own key, so the
                        // end(false) below always has a matching start.
                        impl.startReplaceGroup(-1450070957)
                    }
                    impl.end(false)
                    // The confirmation text is emitted whether or not text is null, as the last
                    // child of the column.
                    TextComposables.Text(
                        LanguagePack.getString(R.string.ms_invitacion_confirmar_texto), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                    // end(true) closes the node opened by startReusableNode. It must come after
                    // every child, or later children would land outside the column.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            6 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 6, 8, 18 and 20 share this exact body, including the non-null
                    // requirement on text.
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            7 -> {
                val composer = o as Composer
                // Delegating kinds ignore o1 and pass updateChangedFlags(1) rather than the
                // incoming flags. Kinds 12, 15, 17 and 21 follow the same shape, and each hands
                // text through unchanged, null included.
                ChatLabels.PrimaryLabel(text, composer, ComposeHelpers.updateChangedFlags(1))
            }

            8 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            9 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // text is the format argument of ms_quitar_x without !!, so null text does not
                    // throw in this branch.
                    TextComposables.Text(
                        LanguagePack.getString(R.string.ms_quitar_x, text), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            10 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same shape as kind 9, with ms_reportar_x as the format string.
                    TextComposables.Text(
                        LanguagePack.getString(R.string.ms_reportar_x, text), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            11 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kind 11 uses onTertiaryContainer rather than onSurfaceVariant and builds its
                    // modifier with 20f and 8f instead of 12f and 4f.
                    val color = (impl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).onTertiaryContainer
                    val style = (impl.consume(TypographyLocals.LocalTypography) as Typography).bodySmall
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 20f, 8f)
                    TextComposables.Text(
                        text!!, padded, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 48, 0, 131064
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            12 -> {
                val composer = o as Composer
                ChatLabels.SecondaryLabel(text, composer, ComposeHelpers.updateChangedFlags(1))
            }

            13 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Column node with 12dp spacing
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(12f), Alignment.start, impl, 6)
                    // The same node sequence as kind 5: gather the values, create or reuse the
                    // node, then apply the policy, locals, key hash and modifier in that order.
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(impl, modifier)
                    val factory = NodeUpdaters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setMeasurePolicy, measurePolicy)
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setCompositionLocals, localMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        ComposeNodes.applyKeyHash(hashCode, impl, hashCode, setKeyHash)
                    }
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setModifier, materialized)
                    // The 0.8f modifier is chained with HorizontalAlignElement(centered), so the
                    // column's horizontal alignment for the QR code comes from this element and
                    // not from the column's start alignment.
                    val widthModifier = androidx.compose.foundation.layout.c_2.d(modifier, 0.8f)
                    val centered = Alignment.centerHorizontally
                    // AliasQrCode receives text as-is, null included; the branch itself applies no
                    // !! to it.
                    AliasViews.AliasQrCode(text, widthModifier.then(HorizontalAlignElement(centered)), impl, 0)
                    // Two strings are joined with a single space: one comes from LanguagePack, the
                    // other is read with stringResource through the composer.
                    TextComposables.Text(
                        StringJoins.join(
                            LanguagePack.getString(R.string.ms_otra_persona_escanee_chat), " ",
                            ComposeStrings.stringResource(impl, R.string.alias_share_warning)
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, impl, 0, 0, 262142
                    )
                    // Closes the column node that holds the QR code and the text; both must be
                    // emitted before this call.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            14 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The scroll state comes from rememberScrollState, so it is kept across
                    // recompositions of this group. The modifier passed in is built from modifier
                    // with 0.0f, 420f and 1.
                    val scrollModifier = Scrolling.verticalScroll(
                        androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 420f, 1),
                        Scrolling.rememberScrollState(impl),
                        true
                    )
                    // Scrollable column node
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignment.start, impl, 0)
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    // Here the scroll modifier is materialized in place of the base modifier, so
                    // scrolling applies to the whole column and its two texts.
                    val materialized = ComposedModifiers.materialize(impl, scrollModifier)
                    val factory = NodeUpdaters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setMeasurePolicy, measurePolicy)
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setCompositionLocals, localMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        ComposeNodes.applyKeyHash(hashCode, impl, hashCode, setKeyHash)
                    }
                    ComposeHelpers.updateNode(impl, NodeUpdaters.setModifier, materialized)
                    val detail = LanguagePack.getString(R.string.ms_registro_fallos_detalle)
                    // The typography local is held in a variable and consumed twice, once for each
                    // Text below.
                    val typographyLocal = TypographyLocals.LocalTypography
                    val style = (impl.consume(typographyLocal) as Typography).bodySmall
                    // The detail text takes its color from onSurfaceVariant; the log text below
                    // passes 0L for color instead.
                    TextComposables.Text(
                        detail, null,
                        (impl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 131066
                    )
                    // The Spacer sits between the two texts inside the column, built from modifier
                    // with 8f.
                    Spacers.Spacer(impl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    val logStyle = (impl.consume(typographyLocal) as Typography).bodySmall
                    // Precondition: text is non-null. FontFamily.Monospace is passed explicitly
                    // alongside the bodySmall style.
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, FontFamily.Monospace, 0L, null, 0L, 0, false, 0, 0, logStyle,
                        impl, 0, 0, 130942
                    )
                    // end(true) closes the scrollable column after both texts and the spacer.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            15 -> {
                val composer = o as Composer
                // The changed flags in o1 are not forwarded here either; AliasDetails receives
                // updateChangedFlags(1).
                AliasViews.AliasDetails(text, composer, ComposeHelpers.updateChangedFlags(1))
            }

            16 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Identical to kind 2: text must be non-null, and it is rendered with the same
                    // arguments.
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, impl, 0, 24576, 245758
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            17 -> {
                val composer = o as Composer
                AliasViews.AliasStrengthSection(text, composer, ComposeHelpers.updateChangedFlags(1))
            }

            18 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            19 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // text is the format argument of org_baja_confirmar without !!, so a null text
                    // is passed through to LanguagePack.
                    TextComposables.Text(
                        LanguagePack.getString(R.string.org_baja_confirmar, text), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            20 -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposables.Text(
                        text!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            21 -> {
                val composer = o as Composer
                // Section receives text unchanged, null included, with updateChangedFlags(1) in
                // place of o1.
                ScreenSections.Section(text, composer, ComposeHelpers.updateChangedFlags(1))
            }

            else -> {
                val composer = o as Composer
                val changed = o1 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Any kind outside 0..21 lands here. It renders non-null text with bodyMedium,
                    // SemiBold weight and a modifier built from 14f and 8f.
                    val style = (impl.consume(TypographyLocals.LocalTypography) as Typography).bodyMedium
                    val weight = FontWeight.SemiBold
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 14f, 8f)
                    TextComposables.Text(
                        text!!, padded, 0L, 0L, weight, null, 0L, null, 0L, 2, false, 2, 0, style, impl, 1572912,
                        24960, 110524
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // Every branch that completes returns the same UnitValue.INSTANCE, whatever the kind; a
        // failed cast or !! throws before this point.
        return unit
    }
}
