/*
 * Implements many small three-argument callbacks in one class, choosing the behaviour from an
 * integer case index and a single captured object. The cases cover releasing a lock or an
 * age-group resource, measuring and placing one child inside layout constraints, emitting
 * composable content, and changing a text field's selection. Every composable case checks whether
 * the composer should run the body and skips to the group end otherwise. Values kept in the
 * composer's slots are created once, when the slot holds the empty marker, and some are rebuilt
 * when their captured input changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.lambdas

import y1.*
import b2.*
import android.content.Context
import c1.LayoutWeightElement
import androidx.compose.foundation.layout.a_2 as PaddingKt
import androidx.compose.foundation.layout.c_2 as SizeKt
import checks.Preconditions
import collections.EmptyMap
import collections.ListUtils
import com.lanledor.chat.kids.R
import editing.TextLayoutState
import fields.HandleState
import fields.LinkStatus
import ia.OneArgFunction as Lambda1
import ia.TwoArgFunction as Lambda2
import ia.ThreeArgFunction as Lambda3
import androidx.compose.foundation.gestures.Orientation
import j2.k_2 as ComposableLambdas
import app.ui.BoxHelpers
import app.ui.BoxMeasurePolicy
import layout.PlacementBlock
import material.AppSettings
import y1.k9_2 as AppTypography
import material.ChatSurface
import material.DatePickerState
import material.EventText
import material.Particle
import androidx.compose.foundation.ScrollState
import material.ScrollbarLines
import app.theme.ThemeColorsKey
import material.TimeValue
import y1.l9_2 as TypographyKey
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import nodes.ComposeSlots
import ranges.RangeUtils
import x.c_2 as StringResources
import app.chat.task.ComposableLambdaImpl
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer2
import app.chat.task.ComposerEmpty
import runtime.SlotMarker
import screens.ActionLambda
import app.chat.ui3.AnimationLevel
import screens.AppContext
import app.chat.ui3.ChatUtils
import app.chat.ui3.ChildRow
import screens.HeaderContents
import screens.ListContents
import screens.ListScreenAction
import screens.ListScreenModel
import screens.QrScanPrompt
import screens.RecentsHeader
import screens.SemanticsBlock
import u3.n_2 as SemanticsModifiers
import k1.e_2 as Shapes
import strings.Strings
import text.TextRangeValues
import text.TextRanges
import textinput.SelectionState
import n2.c_2 as Alignment
import ui.AlignmentKey
import n2.p_2 as Modifier
import androidx.compose.ui.unit.Constraints
import units.ConstraintsKt
import units.Dp
import widgets.Buttons
import app.theme.LabelledEntry
import widgets.TextAction

/**
 * The meaning of captured depends on caseIndex. Each branch of invoke casts it to the one type it
 * expects, so a mismatched pair fails with a ClassCastException at call time.
 */
class ComposeLambda(val caseIndex: Int, val captured: Any?) : Lambda3 {

    /**
     * Builds case 0 around the handler, which case 0 later clears and unlocks.
     */
    constructor(handler: CoroutineHandler, waiter: LockWaiter) : this(0, handler)

    /**
     * The meaning of p1, p2 and p3 depends on the case. Layout cases receive a measure scope, a
     * measurable and constraints. Composable cases receive the composer in p2 and change flags in
     * p3. Case 13 receives two offsets and a Boolean. Layout cases return the layout result, case
     * 13 returns a Boolean, and all other cases return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyMap: EmptyMap = EmptyMap.INSTANCE
        // This marker is what rememberedValue returns for a slot not yet written, so comparing
        // against it tells a first composition from a recomposition.
        val empty: SlotMarker = ComposerEmpty.EMPTY
        val unit = base.Unit.INSTANCE
        // Only case 13 reads this, and it stays true unless a selection change is refused.
        var result = true
        when (caseIndex) {
            0 -> {
                val handler = captured as CoroutineHandler
                // The owner field is cleared before unlock is called.
                CoroutineHandler.ownerUpdater.set(handler, null)
                handler.unlock(null)
                return unit
            }

            1 -> {
                (captured as AgeGroup).release()
                return unit
            }

            // Measures the child at a size taken from the captured minimum size, clamped into the
            // incoming bounds.
            2 -> {
                val linkStatus = captured as LinkStatus
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The width is packed in the high 32 bits and the height in the low 32 bits.
                // Example: width 100 and height 50, with a width range of 0..80 and a height range
                // of 40..200, give width 80 and height 50.
                val minSize = linkStatus.minSize
                val value = constraints.value
                val minWidth = Constraints.minWidth(value)
                val current = constraints.value
                val placeable = measurable.measure(
                    Constraints.copy(
                        value,
                        RangeUtils.coerceIn((minSize shr 32).toInt(), minWidth, Constraints.maxWidth(current)),
                        0,
                        RangeUtils.coerceIn((minSize and 0xffffffffL).toInt(), Constraints.minHeight(current), Constraints.maxHeight(current)),
                        0,
                        10
                    )
                )
                // No alignment lines are reported, and the placement block places the measured
                // child.
                return scope.layout(placeable.width, placeable.height, emptyMap, PlacementBlock(placeable, 7))
            }

            3 -> {
                val state = captured as DatePickerState
                val flags = p3 as Int
                val composer = p2 as Composer2
                // The second argument is false only when bit 4 of flags is set and bit 0 is clear.
                // For example, flags 16 gives false, while 17 or 0 gives true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    AppSettings.datePicker(state, null, null, null, null, null, false, null, composer, 0)
                } else {
                    // Skipping keeps the slot table in step with the previous composition when the
                    // body is not run.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            4 -> {
                val time = captured as TimeValue
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    EventText.text(
                        Strings.concat(
                            StringResources.stringResource(composer, R.string.fam_hora),
                            " ",
                            String.format("%02d:%02d", *arrayOf<Any?>(time.hour(), time.minute()))
                        ),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            5 -> {
                val level = captured as AnimationLevel
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val color = (composer.consume(ThemeColorsKey.LOCAL) as Particle).cardColor
                    val shape = Shapes.rounded(20)
                    val modifier = PaddingKt.padding(Modifier.EMPTY, 0.0F, 6.0F, 0.0F, 0.0F, 13)
                    // The semantics block is stored in this group's slot the first time and reused
                    // on later recompositions.
                    var block = composer.rememberedValue()
                    if (block === empty) {
                        block = SemanticsBlock(28)
                        composer.updateRememberedValue(block)
                    }
                    // The surface uses the theme's card colour and a rounded shape of 20. Its
                    // content is a composable lambda wrapping case 15 of ComposableLambdaImpl with
                    // the captured level.
                    ChatSurface.surface(
                        SemanticsModifiers.semantics(modifier, false, block as Lambda1),
                        shape, color, 0L, 0.0F, 0.0F, null,
                        ComposableLambdas.composableLambda(-325597987, ComposableLambdaImpl(15, level), composer),
                        composer, 12582912, 120
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            6 -> {
                val row = captured as ChildRow
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val args = arrayOf<Any?>(row.name)
                    val context: Context = AppContext.context
                    // Formats the resource string with the row's name and draws it in the theme's
                    // primary colour.
                    EventText.text(
                        AppContext.getString(R.string.ms_escribir_llamar_x, *args),
                        null, (composer.consume(ThemeColorsKey.LOCAL) as Particle).primaryColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            7 -> {
                val prompt = captured as QrScanPrompt
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val args = arrayOf<Any?>(prompt.name)
                    val context: Context = AppContext.context
                    EventText.text(
                        AppContext.getString(R.string.ms_escanear_qr_x, *args),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            8 -> {
                val content = captured as Lambda2
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Passes the composer and a zero change mask straight to the captured content.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            9 -> {
                val header = captured as RecentsHeader
                val flags = p3 as Int
                val composer = p2 as Composer2
                // Builds a row layout node by hand. The node must be started, then given its
                // measure policy, local map, key hash and modifier, before any children are
                // emitted. It is closed by end(true) after the last child.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The row fills the maximum width, with horizontal padding of 20 and 8 around
                    // its content.
                    val modifier = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.EMPTY, 1.0F), 20.0F, 0.0F, 8.0F, 0.0F, 10)
                    val alignment = Alignment.centerVertically
                    val measurePolicy = BoxHelpers.rowMeasurePolicy(BoxMeasurePolicy.start, alignment, composer, 48)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHash)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = AlignmentKey.materialize(composer, modifier)
                    val factory = ComposeSlots.factory
                    composer.startReusableNode()
                    // A new node is created while inserting. Otherwise the existing node at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, ComposeSlots.setMeasurePolicy, measurePolicy)
                    ComposeRuntime.set(composer, ComposeSlots.setLocalMap, localMap)
                    val setKeyHash = ComposeSlots.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids redundant updates on recomposition.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ChatUtils.applyCompositeKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composer, ComposeSlots.setModifier, materialized)
                    val args = arrayOf<Any?>()
                    val context: Context = AppContext.context
                    val title = AppContext.getString(R.string.ms_recientes, *args)
                    val style = (composer.consume(TypographyKey.LOCAL) as AppTypography).sectionTitle
                    val color = (composer.consume(ThemeColorsKey.LOCAL) as Particle).mutedColor
                    if (!(1.0F > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The weight of 1 with fill lets the title take all width left over after the
                    // icon button.
                    EventText.text(
                        title, LayoutWeightElement(1.0F, true), color, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, style, composer, 0, 0, 131064
                    )
                    // The click action is rebuilt whenever the header object differs from the last
                    // composition, so it never holds a stale header.
                    val changed = composer.changed(header)
                    var action = composer.rememberedValue()
                    if (changed || action === empty) {
                        action = ActionLambda(16, header)
                        composer.updateRememberedValue(action)
                    }
                    Buttons.iconButton(action as Function0<Unit>, null, false, null, HeaderContents.iconContent, composer, 24576, 14)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            10 -> {
                val model = captured as ListScreenModel
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // As in the header case, the remembered action is recreated only when the
                    // model changes or the slot is still empty.
                    val changed = composer.changed(model)
                    var action = composer.rememberedValue()
                    if (changed || action === empty) {
                        action = ListScreenAction(model, 1)
                        composer.updateRememberedValue(action)
                    }
                    Buttons.iconButton(action as Function0<Unit>, null, false, null, ListContents.buttonContent, composer, 24576, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            11 -> {
                val entry = captured as LabelledEntry
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Shows the entry's count converted to its decimal string.
                    EventText.text(entry.count.toString(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            12 -> {
                val action = captured as TextAction
                val flags = p3 as Int
                val composer = p2 as Composer2
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    EventText.text(action.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Applies a requested selection to the text field and reports whether it was accepted.
            // The result is false when the field is disabled, when the selection is unchanged, or
            // when an offset falls outside the text.
            13 -> {
                val state = captured as TextLayoutState
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                // Offsets given in transformed text are mapped back to the original text
                if (!relativeToOriginal) {
                    start = state.offsetMapping.toOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = state.offsetMapping.toOriginal(end)
                }
                // A disabled field refuses every request and changes nothing.
                if (state.enabled) {
                    val selection = state.value.selection
                    val rangeMarker = TextRangeValues.empty
                    // The current selection packs its start in the high 32 bits and its end in the
                    // low 32 bits. A request equal to it returns false without calling
                    // onValueChange.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both offsets must lie in 0..length. With text of length 5, a request of
                        // 2..5 passes, but 2..7 goes to the else branch.
                        if (Math.min(start, end) >= 0
                            && Math.max(start, end) <= state.value.text.text.length
                        ) {
                            // Only a non-empty range given in transformed offsets enters selecting
                            // mode. A collapsed range, or any range given in original offsets,
                            // hides the handles instead.
                            if (!relativeToOriginal && start != end) {
                                state.selectionManager.setSelecting(true)
                            } else {
                                val manager = state.selectionManager
                                manager.setShowHandles(false)
                                manager.setHandleState(HandleState.None)
                            }
                            // The text is kept as it is, and only a new selection range built from
                            // the start and end is passed on.
                            state.textFieldState.onValueChange.invoke(
                                SelectionState(state.value.text, TextRanges.textRange(start, end), null)
                            )
                        } else {
                            // An out-of-range request also clears any visible handles before
                            // reporting failure.
                            val manager = state.selectionManager
                            manager.setShowHandles(false)
                            manager.setHandleState(HandleState.None)
                            result = false
                        }
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }

            // Measures the child with the incoming constraints unchanged and reports a single
            // alignment line at a computed offset.
            14 -> {
                val scrollState = captured as ScrollState
                val scope = p1 as MeasureScope
                val placeable = (p2 as Measurable).measure((p3 as Constraints).value)
                // When Dp.areEqual reports the two NaN values equal, the offset is half the cross
                // size. For example, a vertical scroll state with a child 12 wide gives 6, and a
                // horizontal one with a child 30 high gives 15.
                val offset = if (Dp.areEqual(Float.NaN, Float.NaN)) {
                    if (scrollState.orientation == Orientation.Vertical) placeable.width / 2 else placeable.height / 2
                } else {
                    scope.roundToPx(Float.NaN)
                }
                val width = placeable.width
                val height = placeable.height
                val line = ScrollbarLines.offsetLine
                val position: Int? = offset
                // The alignment line and its offset are passed as a one-entry map, so a parent can
                // read the offset from the measured result.
                return scope.layout(width, height, ListUtils.mapOf(Size2(line, position)), PlacementBlock(placeable, 12))
            }

            else -> {
                // Every case index above 14 lands here and expects a provider that returns a Dp
                // height.
                val heightProvider = captured as Function0<*>
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val height = (heightProvider.invoke() as Dp).value
                val value = constraints.value
                // A NaN height is treated as 0 pixels. Otherwise the height is rounded to pixels
                // and clamped into the constraint's height range. For example, 48 at density 2
                // gives 96, which a maximum of 80 reduces to 80.
                val minHeight = ConstraintsKt.constrainHeight(
                    if (!Dp.areEqual(height, Float.NaN)) scope.roundToPx(height) else 0,
                    value
                )
                // The clamped height goes into a copy of the incoming constraints, which is used
                // to measure the child.
                val placeable = measurable.measure(Constraints.copy(constraints.value, 0, 0, minHeight, 0, 11))
                // The layout takes the child's measured size, with no alignment lines.
                return scope.layout(placeable.width, placeable.height, emptyMap, PlacementBlock(placeable, 13))
            }
        }
    }
}
