/*
 * Packs many small two-argument callbacks into one function object, where the captured `kind`
 * picks a branch, `first` and `second` are the values that branch captured, and `p1`/`p2` are
 * supplied by whoever calls it. Kind 0 sorts slot values during slot-table bookkeeping. Kinds 1 to
 * 3 run measure passes. Kind 4 drives scrolling, and kind 7 forwards a call signal. Every
 * remaining kind emits UI. Those UI branches take the composer in `p1` and either delegate to one
 * composable or check the change flags in `p2`. After passing that check, they open layout nodes
 * in a fixed order (start or reuse the node, set measure policy, locals, reconciled key, modifier,
 * then children, then close).
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.task

import app.theme.*
import y1.*
import b2.*
import app.chat.task.ComposeRuntime as Updater
import android.content.Context
import android.graphics.drawable.Drawable
import app.anim.Animatable
import app.call.CallInfo
import app.call.ChatMessage
import app.call.Constants
import app.call.Signal
import app.call.SignalTarget
import app.checks.Preconditions
import app.family.FamilyPanel
import app.field.KeyboardSettings
import app.font.FontWeights
import app.grid.GridColumnSpec
import app.grid.GridColumns
import app.image.DrawableContent
import app.image.PainterViews
import app.input.HiddenTextTransform
import app.kids.CelebrationViews
import app.layout.LayoutPolicy
import app.layout.SubcomposeScope
import app.lazygrid.GridLayouts
import app.lazylayout.ItemContentFactory
import app.lazylayout.LazyMeasurePolicy
import app.lazylayout.LazyMeasureScope
import app.lazylist.ListLayouts
import app.material.AppTypography
import app.material.ButtonKt
import app.material.ColorScheme
import app.material.InputFields
import app.material.ThemeColorsKey
import app.material.TypographyKey
import app.modifier.Alignment
import app.modifier.Modifier
import app.modifier.Ranges
import app.modifier.UiModifier
import app.node.ComposeNodes
import app.painter.PainterOptions
import app.painter.PainterSource
import app.pairs.ResultPair
import app.platform.Clipboard
import app.res.StringResources
import app.runtime.RememberTracker
import app.runtime.TrackedLambda
import app.chat.ui3.AgeGroup
import app.screens.AlbumState
import app.screens.AlbumUiState
import app.screens.AppStrings
import app.screens.CallSignals
import app.screens.ChatScreens
import app.screens.ChatWidgets
import app.screens.ClipboardAction
import app.screens.ComposableSingletons
import app.screens.ComposeUtils
import app.screens.ControllerAction
import app.screens.ControllerTask
import app.screens.DialogState
import app.screens.FamilyDialogs
import app.screens.GlyphIcons
import app.screens.IconKind
import app.screens.LaunchAction
import app.screens.MeetingState
import app.screens.MemberInfo
import app.screens.MessageReactionItem
import app.screens.ParticipantTile
import app.screens.ProfileInfo
import app.screens.PromptDialog
import app.screens.ScreenController
import app.screens.StateSetter
import app.scroll.ScrollDriver
import app.shape.Shapes
import app.strings.StringConcat
import app.ui.Arrangements
import app.ui.BoxConstraintsScope
import app.ui.BoxContentLambda
import app.ui.ColumnLayout
import app.ui.FamilyRouter
import app.ui.HorizontalArrangement
import app.ui.RowLayout
import app.unit.Constraints
import app.unit.Density
import app.unit.LayoutDirection
import app.units.TextUnits
import app.widgets.AppButtons
import app.widgets.Palette
import com.lanledor.chat.kids.R
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Screen lambda with a kind tag and two captured values.
 */
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    // The leading int is ignored; the trailing one selects the branch.
    constructor(unusedKind: Int, first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    /**
     * Each branch casts `first`, `second`, `p1` and `p2` to the types it needs, so a ScreenLambda
     * built with mismatched values fails with ClassCastException when invoked rather than when
     * constructed. Kinds 0 through 28 have their own branches, and every other kind value falls
     * through to the participant-tile branch at the bottom.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 receives a slot index in `p1` and the slot's value in `p2`. Lifecycle
            // callbacks are only collected into the tracker, while observer holders and scope
            // entries get their removal recorded in the editor at that index. Any other value type
            // is ignored.
            val tracker = first as RememberTracker
            val editor = second as SlotEditor
            val index = p1 as Int
            when (p2) {
                is NodeLifecycleCallback -> tracker.lifecycleCallbacks.add(p2)
                is ObserverHolder -> if (p2.observer !is ReusableObserver) {
                    // The removal is recorded against the editor before the tracker forgets the
                    // holder; the scope-entry case below keeps the same order, recording first and
                    // releasing second.
                    SlotOps.recordRemoval(editor, index, p2)
                    tracker.forget(p2)
                }
                is ScopeEntry -> {
                    SlotOps.recordRemoval(editor, index, p2)
                    p2.release()
                }
                else -> {}
            }
            Unit
        }

        1 -> {
            // Kind 1 wraps the subcompose scope and incoming constraints into a
            // BoxConstraintsScope so the captured content can read them. It subcomposes that
            // content under the constant key Unit and hands the resulting measurables, with the
            // same constraints, to the captured policy; the policy's result is returned as is.
            val policy = first as LayoutPolicy
            val content = second as TrackedLambda
            val scope = p1 as SubcomposeScope
            val cst = p2 as Constraints
            val boxScope = BoxConstraintsScope(scope, cst)
            val itemProvider = BoxContentLambda(0, content, boxScope)
            policy.measure(scope, scope.subcompose(Unit, TrackedLambda(-431986394, itemProvider, true)), cst)
        }

        2 -> {
            // Kind 2 computes the column layout for a vertical grid from the span spec and the
            // horizontal arrangement. It returns a ResultPair of the column sizes and the offsets
            // that `arrange` writes.
            val spans = first as GridColumnSpec
            val slots = second as HorizontalArrangement
            val density = p1 as Density
            val cst = p2 as Constraints
            // An unbounded width (Int.MAX_VALUE) is reported through Preconditions.fail, because
            // the cell sizes are derived from the available width and an infinite width gives
            // nothing to divide.
            if (cst.maxWidth == Int.MAX_VALUE) {
                Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
            }
            val maxSize = cst.maxWidth
            // Spacing is converted from the arrangement's unit to whole pixels before the cells
            // are sized. `cellSizes` returns boxed numbers, which are narrowed to Int on the next
            // line.
            val xs = spans.cellSizes(density, maxSize, density.roundToPx(slots.spacing))
            val x = IntArray(xs.size) { i -> (xs[i] as Number).toInt() }
            // `w` starts as zeros of the same length as `x` and is filled in place by `arrange`;
            // for example, three cells give two arrays of length three.
            val w = IntArray(xs.size)
            // The direction is always passed as Ltr here, whatever the surrounding layout
            // direction is.
            slots.arrange(density, maxSize, x, LayoutDirection.Ltr, w)
            ResultPair(9, x, w)
        }

        3 -> {
            // Kind 3 combines the captured item factory with the subcompose scope into a
            // LazyMeasureScope and lets the captured policy measure under the given constraints.
            val factory = first as ItemContentFactory
            val policy = second as LazyMeasurePolicy
            val scope = p1 as SubcomposeScope
            val cst = p2 as Constraints
            policy.measure(LazyMeasureScope(factory, scope), cst)
        }

        4 -> {
            // Kind 4 treats `p1` as an absolute target position and `state.element` as the
            // position reached so far, and scrolls only by the difference. Whatever `scrollBy`
            // returns is added back into the state.
            val state = first as Ref.FloatRef
            val spec = second as ScrollDriver
            val delta = (p1 as Float) - state.element
            val next = spec.scope.scrollBy(delta)
            // For example, with state 10 and a target of 25, the delta is 15. If `scrollBy`
            // returns 12, the state becomes 22, and a repeat call with 25 asks for only 3.
            state.element += next
            Unit
        }

        5 -> {
            // Kind 5, like kinds 6, 9, 11, 12, 13, 16, 19, 25 and 27, forwards its two captured
            // values and the composer in `p1` to one composable with fixed change flags. These
            // delegating kinds ignore `p2`.
            val source = first as PainterSource
            val options = second as PainterOptions
            PainterViews.Render(source, options, p1 as Composer, Updater.changedFlags(1))
            Unit
        }

        6 -> {
            val host = first as DrawableContent
            val drawable = second as Drawable
            host.Show(drawable, p1 as Composer, Updater.changedFlags(49))
            Unit
        }

        7 -> {
            // Kind 7 forwards a signal and its target to the captured `onSignal` handler,
            // prefixing the peer id captured at creation, so the caller only supplies the signal
            // and the target.
            val signals = first as CallSignals
            val peerId = second as String
            val signal = p1 as Signal
            val to = p2 as SignalTarget
            signals.onSignal.invoke(peerId, signal, to)
            Unit
        }

        8 -> {
            // Kind 8 draws a row holding a label and, for groups, a member count. `p2` carries the
            // change flags from the parent composition.
            val label = first as String
            val members = second as Set<*>
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            // Bit 1 of the flags and whether the low two bits equal 2 are passed to `shouldSkip`,
            // and content is emitted only when it returns true. For example, flags 2 gives (0,
            // false), flags 3 gives (1, true) and flags 0 gives (0, true); the other composing
            // branches below use the same test.
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val rowModifier = androidx.compose.foundation.layout.a_2.l(Modifier, 7f, 2f)
                val verticalAlignment = Alignment.CenterVertically
                val rowPolicy = RowLayout.policy(Arrangements.Start, verticalAlignment, v1, 48)
                // The composer key's hash is captured before the node is opened. The reconcile
                // step below runs only when a node is newly inserted or the remembered key no
                // longer equals this hash.
                val hash = v1.key.hashCode()
                val locals = v1.currentCompositionLocalMap()
                val materialized = Ranges.materializeModifier(v1, rowModifier)
                val factory = ComposeNodes.setter
                v1.startNode()
                // While inserting, a fresh node is created from the setter factory; otherwise the
                // node already in the slot is reused so its state survives recomposition.
                if (v1.inserting) {
                    v1.createNode(factory)
                } else {
                    v1.useNode()
                }
                // Measure policy and composition locals are set before the key is reconciled and
                // the modifier is applied last. Every node-emitting branch in this class keeps
                // this same order.
                Updater.set(v1, ComposeNodes.measurePolicy, rowPolicy)
                Updater.set(v1, ComposeNodes.density, locals)
                val reconcile = ComposeNodes.reconcile
                if (v1.inserting || v1.rememberedKey() != hash) {
                    ComposeUtils.reconcileKey(hash, v1, hash, reconcile)
                }
                Updater.set(v1, ComposeNodes.modifier, materialized)
                ChatWidgets.Label(label, 18, null, v1, 48, 4)
                // The count appears only for more than one member. Three members produce text
                // built from 3 and a space, tinted with the theme accent at 13 sp, and one member
                // shows just the label. Each path opens its own replace group so both alternatives
                // are keyed distinctly before the shared `endNode(false)`.
                if (members.size > 1) {
                    v1.startReplaceGroup(639889506)
                    val countText = StringConcat.of(members.size, " ")
                    val fontSize = TextUnits.sp(13)
                    ButtonKt.Text(
                        countText, null, (v1.consume(ThemeColorsKey.local) as ColorScheme).accent, fontSize, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, v1, 24576, 0, 262122,
                    )
                } else {
                    v1.startReplaceGroup(630142517)
                }
                // The first call closes the conditional group and the second, with true, closes
                // the row node opened above.
                v1.endNode(false)
                v1.endNode(true)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        9 -> {
            val bytes = first as ByteArray
            val imageModifier = second as UiModifier
            ChatWidgets.ImageFromBytes(bytes, imageModifier, p1 as Composer, Updater.changedFlags(49))
            Unit
        }

        10 -> {
            // Kind 10 shows the album: an empty photo list yields a muted message, otherwise a
            // vertical grid with 4-unit gaps between rows and columns.
            val album = first as AlbumState
            val controller = second as ScreenController
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                if (album.photos.isEmpty()) {
                    v1.startReplaceGroup(-355300285)
                    ButtonKt.Text(
                        StringResources.get(v1, R.string.fam_album_vacio), null,
                        (v1.consume(ThemeColorsKey.local) as ColorScheme).mutedText, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, v1, 0, 0, 262138,
                    )
                    v1.endNode(false)
                } else {
                    v1.startReplaceGroup(1870763927)
                    val columns = GridColumns()
                    val gridModifier = androidx.compose.foundation.layout.c_2.h(Modifier, 0.0f, 460f, 1)
                    val gap = 4f
                    val rowGap = Arrangements.spacedBy(gap)
                    val columnGap = Arrangements.spacedBy(gap)
                    // `or` evaluates both checks on every pass, so each instance is compared even
                    // when the first already reports a change. The grid's item content is rebuilt
                    // only when either instance changed or nothing has been remembered yet.
                    val changed = v1.changedInstance(album) or v1.changedInstance(controller)
                    var content = v1.rememberedKey()
                    // ComposerDefaults.Empty marks a slot that has never held a value, so the
                    // first composition always creates the content lambda.
                    if (changed || content === ComposerDefaults.Empty) {
                        content = ContentLambda(22, album, controller)
                        v1.updateRememberedValue(content)
                    }
                    GridLayouts.Vertical(
                        columns, gridModifier, null, null, columnGap, rowGap, null, false, null,
                        content as (Any?) -> Unit, v1, 1769520, 924,
                    )
                    v1.endNode(false)
                }
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        11 -> {
            // Kind 11 passes the dismiss callback and the three-argument dialog content straight
            // to the confirmation dialog.
            val onDismiss = first as () -> Unit
            val content = second as (Any?, Any?, Any?) -> Unit
            FamilyDialogs.ConfirmDialog(onDismiss, content, p1 as Composer, Updater.changedFlags(7))
            Unit
        }

        12 -> {
            val dialog = first as DialogState
            val onClose = second as () -> Unit
            FamilyDialogs.DetailDialog(dialog, onClose, p1 as Composer, Updater.changedFlags(1))
            Unit
        }

        13 -> {
            val panel = first as FamilyPanel
            val panelModifier = second as UiModifier
            panel.Content(panelModifier, p1 as Composer, Updater.changedFlags(7))
            Unit
        }

        14 -> {
            // Kind 14 shows an action icon whose click handler captures the controller and text.
            // The handler is remembered and replaced only when the controller instance or the text
            // changes.
            val controller = first as ScreenController
            val text = second as String
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val changed = v1.changedInstance(controller) or v1.changed(text)
                var onClick = v1.rememberedKey()
                if (changed || onClick === ComposerDefaults.Empty) {
                    onClick = ControllerAction(controller, text, 23)
                    v1.updateRememberedValue(onClick)
                }
                AppButtons.IconAction(
                    onClick as () -> Unit, null, false, null, ComposableSingletons.actionIcon, v1, 24576, 14,
                )
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        15 -> {
            // Kind 15 lists contacts, showing a plain message when the list is empty. Otherwise it
            // shows a vertical list whose item content captures the list and the selection
            // callback.
            val contacts = first as ArrayList<*>
            val onSelect = second as (Any?) -> Unit
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                if (contacts.isEmpty()) {
                    v1.startReplaceGroup(1278921196)
                    ButtonKt.Text(
                        AppStrings.get(R.string.ms_aun_no_tienes_contactos), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, v1, 0, 0, 262142,
                    )
                    v1.endNode(false)
                } else {
                    v1.startReplaceGroup(1278923604)
                    val listModifier = androidx.compose.foundation.layout.c_2.h(Modifier, 0.0f, 360f, 1)
                    // The callback is compared with `changed` and the list with `changedInstance`,
                    // and both checks run on every pass because of `or`.
                    val changed = v1.changedInstance(contacts) or v1.changed(onSelect)
                    var content = v1.rememberedKey()
                    if (changed || content === ComposerDefaults.Empty) {
                        content = ContentLambda(27, contacts, onSelect)
                        v1.updateRememberedValue(content)
                    }
                    ListLayouts.Vertical(
                        listModifier, null, null, null, null, null, false, null, content as (Any?) -> Unit, v1, 6,
                        510,
                    )
                    v1.endNode(false)
                }
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        16 -> {
            // Kind 16 hands a title and its section content to the section composable.
            val title = first as String
            val content = second as (Any?, Any?) -> Any?
            ChatScreens.Section(title, content, p1 as Composer, Updater.changedFlags(1))
            Unit
        }

        17 -> {
            // Kind 17 draws the celebration banner. The child text is used only for
            // AgeGroup.CHILD, and any other age group gets the teen text.
            val ageGroup = first as AgeGroup
            val progress = second as Animatable
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                CelebrationViews.Banner(
                    ageGroup,
                    StringResources.get(
                        v1,
                        if (ageGroup == AgeGroup.CHILD) R.string.kids_celebrate_child else R.string.kids_celebrate_teen,
                    ),
                    (progress.currentValue() as Number).toFloat(), v1, 0,
                )
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        18 -> {
            // Kind 18 shows the add icon only while the album is not busy; while busy an empty
            // replace group is opened so the slot structure stays balanced.
            val albumUi = first as AlbumUiState
            val controller = second as ScreenController
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                if (!albumUi.busy) {
                    v1.startReplaceGroup(-1896226430)
                    val changed = v1.changedInstance(controller)
                    var onClick = v1.rememberedKey()
                    if (changed || onClick === ComposerDefaults.Empty) {
                        // The task handler depends only on the controller, so it is rebuilt only
                        // when that instance changes.
                        onClick = ControllerTask(0, controller)
                        v1.updateRememberedValue(onClick)
                    }
                    AppButtons.IconAction(
                        onClick as () -> Unit, null, false, null, ComposableSingletons.addIcon, v1, 24576, 14,
                    )
                } else {
                    v1.startReplaceGroup(1313308920)
                }
                v1.endNode(false)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        19 -> {
            // Kind 19 forwards the call details and click handler to the call card.
            val call = first as CallInfo
            val onClick = second as () -> Unit
            ChatScreens.CallCard(call, onClick, p1 as Composer, Updater.changedFlags(49))
            Unit
        }

        20 -> {
            // Kind 20 builds a column spaced by 8 units: a leading icon, the title and a
            // hidden-text input bound to the captured state.
            val title = first as String
            val input = second as ValueState
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val columnPolicy = ColumnLayout.policy(Arrangements.spacedBy(8f), Alignment.Start, v1, 6)
                val hash = v1.key.hashCode()
                val locals = v1.currentCompositionLocalMap()
                val materialized = Ranges.materializeModifier(v1, Modifier)
                val factory = ComposeNodes.setter
                v1.startNode()
                if (v1.inserting) {
                    v1.createNode(factory)
                } else {
                    v1.useNode()
                }
                Updater.set(v1, ComposeNodes.measurePolicy, columnPolicy)
                Updater.set(v1, ComposeNodes.density, locals)
                val reconcile = ComposeNodes.reconcile
                if (v1.inserting || v1.rememberedKey() != hash) {
                    ComposeUtils.reconcileKey(hash, v1, hash, reconcile)
                }
                Updater.set(v1, ComposeNodes.modifier, materialized)
                ChatWidgets.LeadingIcon(v1, 0)
                ButtonKt.Text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, v1, 0, 0, 262142)
                // The state's value must be a String; any other value throws ClassCastException at
                // this cast.
                val value = input.value as String
                val transform = HiddenTextTransform()
                val keyboard = KeyboardSettings(0, 8, 7, 115)
                // Unlike the other remembered callbacks here, no change check is made, so the
                // setter built on the first pass is reused for as long as the slot holds it.
                var onChange = v1.rememberedKey()
                if (onChange === ComposerDefaults.Empty) {
                    onChange = StateSetter(input, 1)
                    v1.updateRememberedValue(onChange)
                }
                InputFields.OutlinedInput(
                    value, onChange as (Any?) -> Unit, null, false, null, ComposableSingletons.inputLabel, null,
                    null, null, null, null, false, transform, keyboard, null, true, 0, 0, null, null, v1, 1572912,
                    12779520, 8208316,
                )
                v1.endNode(true)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        21 -> {
            // Kind 21 draws a message bubble: the text, an optional deleted-on-phone note, and the
            // formatted time.
            val message = first as ChatMessage
            val text = message.text
            val format = second as DateFormat
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val bubbleModifier = androidx.compose.foundation.layout.a_2.l(Modifier, 12f, 8f)
                val columnPolicy = ColumnLayout.policy(Arrangements.Top, Alignment.Start, v1, 0)
                val hash = v1.key.hashCode()
                val locals = v1.currentCompositionLocalMap()
                val materialized = Ranges.materializeModifier(v1, bubbleModifier)
                val factory = ComposeNodes.setter
                v1.startNode()
                if (v1.inserting) {
                    v1.createNode(factory)
                } else {
                    v1.useNode()
                }
                Updater.set(v1, ComposeNodes.measurePolicy, columnPolicy)
                Updater.set(v1, ComposeNodes.density, locals)
                val reconcile = ComposeNodes.reconcile
                if (v1.inserting || v1.rememberedKey() != hash) {
                    ComposeUtils.reconcileKey(hash, v1, hash, reconcile)
                }
                Updater.set(v1, ComposeNodes.modifier, materialized)
                // A leading 0x02 marker means the rest is shown verbatim; otherwise the 0x01/0x02 markers are stripped.
                var shown: String?
                if (text.length > 0 && text[0] == '\u0002') {
                    shown = text.substring(1)
                } else {
                    shown = null
                }
                if (shown == null) {
                    var suffix = ""
                    val plain = text.replace("\u0001", "").replace("\u0002", "")
                    if (message.edited) {
                        suffix = " (" + AppStrings.get(R.string.ms_editado) + ")"
                    }
                    shown = plain + suffix
                }
                ButtonKt.Text(shown, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, v1, 0, 0, 262142)
                // The note uses the theme's error color and the small label style, and appears
                // only for messages flagged as deleted on the phone.
                if (message.deletedOnPhone) {
                    v1.startReplaceGroup(-1737054550)
                    val deletedText = AppStrings.get(R.string.ms_borrado_en_su_telefono)
                    val style = (v1.consume(TypographyKey.local) as AppTypography).smallLabel
                    ButtonKt.Text(
                        deletedText, null, (v1.consume(ThemeColorsKey.local) as ColorScheme).error, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, style, v1, 0, 0, 131066,
                    )
                } else {
                    v1.startReplaceGroup(-1747567828)
                }
                v1.endNode(false)
                // The timestamp is read as milliseconds since the epoch by Date and rendered with
                // the captured DateFormat, so the caller decides the time format and locale.
                val time = format.format(Date(message.timestamp))
                val style = (v1.consume(TypographyKey.local) as AppTypography).smallLabel
                ButtonKt.Text(
                    time, null, (v1.consume(ThemeColorsKey.local) as ColorScheme).mutedText, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, style, v1, 0, 0, 131066,
                )
                v1.endNode(true)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        22 -> {
            // Kind 22 shows a launch icon whose handler captures the link and context. It is
            // rebuilt when the link text or the context instance changes.
            val link = first as String
            val context = second as Context
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val changed = v1.changed(link) or v1.changedInstance(context)
                var onClick = v1.rememberedKey()
                if (changed || onClick === ComposerDefaults.Empty) {
                    onClick = LaunchAction(link, context)
                    v1.updateRememberedValue(onClick)
                }
                AppButtons.IconAction(
                    onClick as () -> Unit, null, false, null, ComposableSingletons.launchIcon, v1, 24576, 14,
                )
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        23 -> {
            // Kind 23 shows the profile's handle above an input bound to the captured state.
            val profile = first as ProfileInfo
            val input = second as ValueState
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val columnPolicy = ColumnLayout.policy(Arrangements.Top, Alignment.Start, v1, 0)
                val hash = v1.key.hashCode()
                val locals = v1.currentCompositionLocalMap()
                val base = Modifier
                val materialized = Ranges.materializeModifier(v1, base)
                val factory = ComposeNodes.setter
                v1.startNode()
                if (v1.inserting) {
                    v1.createNode(factory)
                } else {
                    v1.useNode()
                }
                Updater.set(v1, ComposeNodes.measurePolicy, columnPolicy)
                Updater.set(v1, ComposeNodes.density, locals)
                val reconcile = ComposeNodes.reconcile
                if (v1.inserting || v1.rememberedKey() != hash) {
                    ComposeUtils.reconcileKey(hash, v1, hash, reconcile)
                }
                Updater.set(v1, ComposeNodes.modifier, materialized)
                var handle = profile.handle
                // A blank handle is treated like a missing one, so whitespace-only handles render
                // nothing.
                if (handle == null || handle.isBlank()) {
                    handle = null
                }
                if (handle == null) {
                    v1.startReplaceGroup(1217616070)
                } else {
                    v1.startReplaceGroup(1217616071)
                    // Exactly one leading "@" is removed and one added back: "ana" and "@ana" both
                    // show "@ana", while "@@x" stays "@@x".
                    val handleText = "@" + handle.removePrefix("@")
                    val color = (v1.consume(ThemeColorsKey.local) as ColorScheme).mutedText
                    ButtonKt.Text(
                        handleText, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, 0.0f, 8f, 7), color,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, v1, 48, 0, 262136,
                    )
                }
                v1.endNode(false)
                val value = input.value as String
                val keyboard = KeyboardSettings(2, 0, 0, 126)
                // The setter is rebuilt whenever the state object changes, so the input always
                // writes into the currently captured state.
                val changed = v1.changed(input)
                var onChange = v1.rememberedKey()
                if (changed || onChange === ComposerDefaults.Empty) {
                    onChange = StateSetter(input, 3)
                    v1.updateRememberedValue(onChange)
                }
                InputFields.OutlinedInput(
                    value, onChange as (Any?) -> Unit, null, false, null, ComposableSingletons.handleLabel, null,
                    null, null, null, null, false, null, keyboard, null, true, 0, 0, null, null, v1, 1572864,
                    12779520, 8224700,
                )
                v1.endNode(true)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        24 -> {
            // Kind 24 shows a paste icon whose handler captures the clipboard and the input state.
            // Only the clipboard instance is checked, so a changed input state alone does not
            // rebuild the handler.
            val clipboard = first as Clipboard
            val input = second as ValueState
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val changed = v1.changedInstance(clipboard)
                var onClick = v1.rememberedKey()
                if (changed || onClick === ComposerDefaults.Empty) {
                    onClick = ClipboardAction(1, clipboard, input)
                    v1.updateRememberedValue(onClick)
                }
                AppButtons.IconAction(
                    onClick as () -> Unit, null, false, null, ComposableSingletons.pasteIcon, v1, 24576, 14,
                )
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        25 -> {
            // Kind 25 forwards member details and the click handler to the member card.
            val member = first as MemberInfo
            val onClick = second as () -> Unit
            ChatScreens.MemberCard(member, onClick, p1 as Composer, Updater.changedFlags(57))
            Unit
        }

        26 -> {
            // Kind 26 shows a copy icon whose handler captures the clipboard and the text, rebuilt
            // when either changes.
            val clipboard = first as Clipboard
            val text = second as String
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val changed = v1.changedInstance(clipboard) or v1.changed(text)
                var onClick = v1.rememberedKey()
                if (changed || onClick === ComposerDefaults.Empty) {
                    onClick = ClipboardAction(0, clipboard, text)
                    v1.updateRememberedValue(onClick)
                }
                AppButtons.IconAction(
                    onClick as () -> Unit, null, false, null, ComposableSingletons.copyIcon, v1, 24576, 14,
                )
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }

        27 -> {
            // Kind 27 hands the dismiss callback and two-argument content to the prompt dialog.
            val onDismiss = first as () -> Unit
            val content = second as (Any?, Any?) -> Any?
            PromptDialog.Show(onDismiss, content, p1 as Composer, Updater.changedFlags(7))
            Unit
        }

        // Kind 28 draws a screen-share header, kept in its own method.
        28 -> renderHeader(p1, p2)

        else -> {
            // Covers every kind not matched above. It draws a participant tile as a box holding
            // the video (when there is a track), the name label and an optional raised-hand badge.
            val tile = first as ParticipantTile
            val meeting = second as MeetingState
            val flags = p2 as Int
            val v1 = p1 as ComposerImpl
            if (v1.shouldSkip(flags and 1, (flags and 3) != 2)) {
                val fill = androidx.compose.foundation.layout.c_2.c
                val topStart = Alignment.TopStart
                val boxPolicy = FamilyRouter(topStart, false)
                val hash = v1.key.hashCode()
                val locals = v1.currentCompositionLocalMap()
                val materialized = Ranges.materializeModifier(v1, fill)
                val factory = ComposeNodes.setter
                v1.startNode()
                if (v1.inserting) {
                    v1.createNode(factory)
                } else {
                    v1.useNode()
                }
                val setPolicy = ComposeNodes.measurePolicy
                Updater.set(v1, setPolicy, boxPolicy)
                val setLocals = ComposeNodes.density
                Updater.set(v1, setLocals, locals)
                val reconcile = ComposeNodes.reconcile
                if (v1.inserting || v1.rememberedKey() != hash) {
                    ComposeUtils.reconcileKey(hash, v1, hash, reconcile)
                }
                val setModifier = ComposeNodes.modifier
                Updater.set(v1, setModifier, materialized)
                // Without a track, only an empty replace group is opened. That group uses the same
                // key as the no-badge branch below.
                if (tile.track != null) {
                    v1.startReplaceGroup(-666548783)
                    Constants.Heading(tile.track, meeting.renderContext, tile.mirrored, fill, null, false, v1, 199680, 16)
                } else {
                    v1.startReplaceGroup(789541409)
                }
                v1.endNode(false)
                val label = tile.label
                val weight = FontWeights.Bold
                val fontSize = TextUnits.sp(13)
                // Example: a tile with a track puts its label at the center start over the video,
                // and a tile without one centers the label.
                val labelAlignment = if (tile.track != null) Alignment.CenterStart else Alignment.Center
                val boxScope = androidx.compose.foundation.layout.b_2.a
                ButtonKt.Text(
                    label, androidx.compose.foundation.layout.a_2.k(boxScope.a(labelAlignment), 8f), 0L, fontSize,
                    weight, null, 0L, null, 0L, 2, false, 1, 0, null, v1, 1597440, 24960, 241580,
                )
                // The badge is its own nested box aligned to the top end, with the badge
                // background and a rounded shape, holding a 16-unit hand icon. It reuses the
                // factory and setters fetched for the outer box.
                if (tile.handRaised) {
                    v1.startReplaceGroup(-666536314)
                    val badgeModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.k(boxScope.a(Alignment.TopEnd), 6f),
                            Palette.badgeBackground,
                            Shapes.rounded(50),
                        ),
                        5f,
                    )
                    val badgePolicy = FamilyRouter(topStart, false)
                    val badgeHash = v1.key.hashCode()
                    val badgeLocals = v1.currentCompositionLocalMap()
                    val badgeMaterialized = Ranges.materializeModifier(v1, badgeModifier)
                    v1.startNode()
                    if (v1.inserting) {
                        v1.createNode(factory)
                    } else {
                        v1.useNode()
                    }
                    Updater.set(v1, setPolicy, badgePolicy)
                    Updater.set(v1, setLocals, badgeLocals)
                    // The badge node has its own hash check, so its key is reconciled
                    // independently of the outer tile box.
                    if (v1.inserting || v1.rememberedKey() != badgeHash) {
                        ComposeUtils.reconcileKey(badgeHash, v1, badgeHash, reconcile)
                    }
                    Updater.set(v1, setModifier, badgeMaterialized)
                    GlyphIcons.Icon(IconKind.HAND, Palette.badgeTint, 16f, 0.0f, null, null, v1, 390, 56)
                    v1.endNode(true)
                } else {
                    v1.startReplaceGroup(789541409)
                }
                // These two calls close the badge's conditional group and then the outer tile box.
                v1.endNode(false)
                v1.endNode(true)
            } else {
                v1.skipToGroupEnd()
            }
            Unit
        }
    }

    /**
     * Draws the header for kind 28 using the captured meeting state and item from `first` and
     * `second`. It applies the same flag check as the other composing branches and emits one box
     * holding the shared video and a bold 12 sp title at center start.
     */
    private fun renderHeader(p1: Any?, p2: Any?): Any? {
        val checkResult = first as MeetingState
        val playerField = second as MessageReactionItem
        val rollbackListener = p2 as Int
        val interruptGuard = (rollbackListener and 3) != 2
        val homography = rollbackListener and 1
        val fragmentState = p1 as ComposerImpl
        if (fragmentState.shouldSkip(homography, interruptGuard)) {
            val params = androidx.compose.foundation.layout.c_2.c
            val box = FamilyRouter(Alignment.TopStart, false)
            val group = fragmentState.key.hashCode()
            val scope = fragmentState.currentCompositionLocalMap()
            val nodeFactory = Ranges.materializeModifier(fragmentState, params)
            val signatureParser = ComposeNodes.setter
            fragmentState.startNode()
            if (fragmentState.inserting) fragmentState.createNode(signatureParser) else fragmentState.useNode()
            Updater.set(fragmentState, ComposeNodes.measurePolicy, box)
            Updater.set(fragmentState, ComposeNodes.density, scope)
            val coroutineExceptionHandler = ComposeNodes.reconcile
            if (fragmentState.inserting || fragmentState.rememberedKey() != group) {
                ComposeUtils.reconcileKey(group, fragmentState, group, coroutineExceptionHandler)
            }
            Updater.set(fragmentState, ComposeNodes.modifier, nodeFactory)
            // The video is drawn unmirrored, filling the box, with the final flag set to true; the
            // tile branch passes false there.
            Constants.Heading(
                checkResult.track,
                checkResult.renderContext,
                false,
                params,
                null,
                true,
                fragmentState,
                200064,
                16,
            )
            // Falls back to the guest label when no display name is known.
            var itemsSlot = playerField.displayName
            if (itemsSlot == null) {
                itemsSlot = AppStrings.get(R.string.mt_invitado)
            }
            // The display name, or its fallback, is inserted as the argument of the formatted
            // screen title string.
            val title = AppStrings.get(R.string.mt_pantalla_de, itemsSlot)
            val fontSize = TextUnits.sp(12)
            val weight = FontWeights.Bold
            val alignment = Alignment.CenterStart
            ButtonKt.Text(
                title,
                androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.b_2.a.a(alignment), 8f),
                0L,
                fontSize,
                weight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                fragmentState,
                1597440,
                0,
                262060,
            )
            // Only the box node is closed here, since this path opens no conditional group inside
            // it.
            fragmentState.endNode(true)
        } else {
            fragmentState.skipToGroupEnd()
        }
        return Unit
    }
}
