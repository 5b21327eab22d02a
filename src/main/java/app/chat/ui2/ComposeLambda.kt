/*
 * Implements several small lambdas behind one three-argument function type, with kind choosing the
 * body and first and second holding the captured values. Kind 0 applies a resolved typeface span
 * to a text range, and kind 1 picks a snap target for a paged layout from a fling velocity. Kinds
 * 2 to 5 are composable bodies that draw a timestamp label, a back-or-cancel label, the contacts
 * header column and a count badge. Any other kind forwards drag pointer offsets to a channel that
 * a coroutine loop reads. The composable kinds take the composer as p2 and change flags as p3, and
 * always close each group they open, so recomposition sees the same group layout.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui2

import y1.*
import app.theme.*
import b2.*
import android.graphics.Typeface
import android.text.Spannable
import app.chat.badges.BadgeLambda
import app.chat.bird.BirdState
import app.theme.LabelledEntry
import app.chat.groups.GroupStore
import app.chat.task.ComposeRuntime
import app.chat.task.ComposerDefaults
import app.chat.task.ComposerImpl
import app.chat.task.MutableState
import app.chat.ui.FontCache
import app.chat.ui.FontCallback
import app.chat.ui3.AnimationLevel
import app.chat.ui3.AppText
import app.chat.ui3.ApprovalLambda
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatUtils
import app.chat.ui3.ComponentRegistry
import app.chat.ui3.KidsUi
import app.chat.ui3.UiState
import app.text.cache.TypefaceTracker
import app.text.font.FontResolver
import app.text.font.FontWeightSpec
import app.text.font.TypefaceLoaded
import app.text.span.TypefaceSpan
import app.text.style.TextStyleParams
import c1.l_2 as Arrangements
import c1.z_2 as ColumnLayout
import app.ui.actions.StateAction
import app.ui.fling.Thresholds
import app.ui.gestures.DragLoop
import app.ui.gestures.DragState
import app.ui.gestures.LinkStartResult
import app.ui.gestures.OffsetValue
import n2.c_2 as Alignment
import app.ui.layout.FillSize
import n2.a_2 as ModifierMaterializer
import app.ui.material.AppButton
import y1.k9_2 as AppTypography
import app.ui.material.Badge
import y1.l9_2 as ChatThemeLocal
import app.theme.EditionPalette as ColorScheme
import y1.g8_2.b as Text
import app.theme.ThemeColorsKey
import app.ui.material.TimestampState
import m3.j_2 as NodeSetters
import app.ui.pager.LazyHalfLayout
import app.ui.pager.Sizes
import j2.k_2 as ComposableLambdas
import app.ui.scroll.ByteArrays
import k1.e_2 as Shapes
import androidx.compose.ui.unit.LayoutDirection
import app.util.ResultHolder
import app.util.channels.Channel
import app.util.geometry.OffsetHolder
import app.util.input.PointerData
import x.c_2 as Preconditions
import app.util.tasks.Delays
import app.util.tracking.AppSignatureInfo
import com.lanledor.chat.kids.R
import app.chat.ui3.backStack
import app.chat.ui3.pendingCount
import app.chat.ui3.pinDialog
import java.text.DateFormat
import java.util.Date

// Several lambdas share this class; [kind] selects which body runs.
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 4 contacts-header lambda, storing uiState as first and sessionManager as
     * second.
     */
    constructor(
        uiState: UiState,
        sessionManager: ChatSessionManager,
        groupStore: s2.i_2,
        animationLevel: AnimationLevel,
        flagState: MutableState<*>,
        charState: MutableState<*>,
        countState: MutableState<*>,
        dialogState: MutableState<*>,
        birdState: n3.p1_2
    ) : this(4, uiState, sessionManager)

    /**
     * Each branch casts first, second and the three arguments to the types its body expects, so a
     * mismatched kind and argument set fails with a ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val spannable = this.first as Spannable
                val callback = this.second as FontCallback
                val style = p1 as TextStyleParams
                val start = p2 as Int
                val end = p3 as Int
                // Missing style fields fall back to defaults before resolving: the default weight,
                // style 0, and a fixed synthesis value.
                val fontFamily = style.fontFamily
                val fontWeight = style.fontWeight ?: FontWeightSpec.DEFAULT
                val fontStyle = style.fontStyle?.value ?: 0
                val fontSynthesis = style.fontSynthesis?.value ?: 65535
                val cache = callback.cache as FontCache
                val result = (cache.fontResolver as FontResolver).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface = if (result !is TypefaceLoaded) {
                    // Results that may still change are tracked so the cache can notice updates
                    val tracker = TypefaceTracker(result, cache.resolvedTypefaces)
                    // The tracker takes the previous resolvedTypefaces value and then replaces it,
                    // so each unfinished result is added in front of those already held.
                    cache.resolvedTypefaces = tracker
                    tracker.typeface as Typeface
                } else {
                    result.value as Typeface
                }
                // The span covers start to end on the caller's Spannable, which this call modifies
                // in place.
                spannable.setSpan(TypefaceSpan(1, typeface), start, end, 33)
                return Unit
            }

            1 -> {
                // Picks which of the two snap bounds a fling or release should settle on,
                // returning one of them as a Float.
                val lzyHalfLayout = this.first as LazyHalfLayout
                val layoutDirection = this.second as LayoutDirection
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                var forward = ByteArrays.isInside(lzyHalfLayout, velocity)
                // For any orientation other than vertical, a layout direction other than
                // left-to-right flips the forward sense, so horizontal right-to-left pagers mirror
                // the choice.
                if (lzyHalfLayout.layout().orientation != LinkStartResult.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    forward = !forward
                }
                val layout = lzyHalfLayout.layout()
                val pageSize = layout.pageSize
                val contentSize =
                    if (pageSize == 0) 0.0f else ByteArrays.contentSize(lzyHalfLayout) / pageSize.toFloat()
                // Overflow is the fractional part and keeps its sign: 2.7 gives 0.7 and -2.7 gives
                // -0.7, since toInt truncates toward zero.
                val overflow = contentSize - contentSize.toInt()
                // Velocities whose magnitude is below this density-converted slop count as no
                // fling.
                val dimension = lzyHalfLayout.density.dimension(Thresholds.SLOP)
                // 0: too slow to count as a fling, 1: positive fling, 2: negative fling
                val direction = if (Math.abs(velocity) < dimension) {
                    0
                } else if (velocity > 0.0f) {
                    1
                } else {
                    2
                }
                if (direction == 0) {
                    // With no fling, the first rule is that a fraction past half a page, such as
                    // 0.7, selects lowerBound when forward is false.
                    val useLower = if (Math.abs(overflow) > 0.5f) {
                        !forward
                    } else if (Math.abs(contentSize) >= Math.abs(
                            Math.min(
                                lzyHalfLayout.density.dimension(
                                    Sizes.HALF
                                ), lzyHalfLayout.size() / 2.0f
                            ) / lzyHalfLayout.size()
                        )
                    ) {
                        forward
                    } else {
                        // In the remaining case, whichever bound has the smaller magnitude wins,
                        // so -30 and 80 choose -30.
                        Math.abs(lowerBound) < Math.abs(upperBound)
                    }
                    return if (useLower) lowerBound else upperBound
                } else if (direction == 1) {
                    // A fling with positive velocity always goes to upperBound, and a negative one
                    // to lowerBound, whatever the position.
                    return upperBound
                } else if (direction == 2) {
                    return lowerBound
                }
                return 0.0f
            }

            2 -> {
                val format = this.first as TimestampState
                val dateFormat = this.second as DateFormat
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // Change flags 16 make the second argument false and 17 make it true. When
                // shouldExecute declines, skipToGroupEnd keeps the previous output of this body.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    var label: String? = null
                    val timestampState = format.timestamp()
                    if (timestampState != null) {
                        // The timestamp is read as milliseconds since the epoch and formatted with
                        // the captured DateFormat.
                        label = dateFormat.format(Date(timestampState.toLong()))
                    }
                    // Without a timestamp, a string resource supplies the label. Each branch opens
                    // its own replace group key, and the single end call after both paths closes
                    // whichever one was opened.
                    if (label == null) {
                        composer.startReplaceGroup(-332827344)
                        label = Preconditions.stringResource(composer, R.string.fam_fecha)
                    } else {
                        composer.startReplaceGroup(-332829607)
                    }
                    composer.end(false)
                    Text(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                var string: String
                val lookup = this.first as UiState
                val mutableState = this.second as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The back label appears only when the state value is 2 and the back stack
                    // holds entries. Any other value, or an empty stack, gives the cancel label.
                    if ((mutableState.value as Number).toInt() == 2 && !lookup.backStack.isEmpty()) {
                        string = AppText.getString(R.string.ms_atras)
                    } else {
                        string = AppText.getString(R.string.ms_cancelar)
                    }
                    Text(string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val contacts = this.first as UiState
                val manager = this.second as ChatSessionManager
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The column gets padding from FillSize.DEFAULT and a measure policy that
                    // spaces children by 10, aligned to the start.
                    val modifier = androidx.compose.foundation.layout.PaddingKt.padding(
                        FillSize.DEFAULT,
                        20,
                        0.0f,
                        2
                    )
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(10), Alignment.START, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Opens a reusable layout node. A new node is created on first insertion, and
                    // otherwise the existing node is reused. The node is closed by the end(true)
                    // at the bottom of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    ComposeRuntime.set(composer, NodeSetters.setLocals, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so unchanged recompositions skip the update.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ChatUtils.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composer, NodeSetters.setModifier, materialized)
                    // Only the "child" role gets the hint text, the approval button and the
                    // dialog. Other roles get the contacts header, and both paths then show the
                    // contacts notice.
                    if (manager.role == "child") {
                    composer.startReplaceGroup(-532190754)
                    val hint = AppText.getString(R.string.kid_contactos_los_agrega)
                    val pending = contacts.pendingCount
                    Text(
                        ChatUtils.concat(
                            hint,
                            if (pending > 0) " " + AppText.getString(R.string.ms_esperando_aprobacion_x, pending) else ""
                        ),
                        null,
                        (composer.consume(ThemeColorsKey.LOCAL) as ColorScheme).hintColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(ChatThemeLocal.LOCAL) as AppTypography).smallStyle,
                        composer,
                        0,
                        0,
                        131066
                    )
                    if (contacts.pendingCount > 0) {
                        composer.startReplaceGroup(-531738681)
                        val empty = ComposerDefaults.EMPTY
                        // Remembered slots are read in call order, so the dialog flag, the open
                        // action, the approve callback and the dismiss action must keep this order
                        // on every pass. The flag starts false on first composition.
                        var stateValue = composer.rememberedValue()
                        if (stateValue === empty) {
                            stateValue = ComposeRuntime.mutableStateOf(false)
                            composer.updateRememberedValue(stateValue)
                        }
                        val showDialog = stateValue as MutableState<*>
                        var openAction = composer.rememberedValue()
                        if (openAction === empty) {
                            // The open and dismiss actions wrap the same dialog state, with codes
                            // 28 and 29 choosing what StateAction does with it.
                            openAction = StateAction(showDialog, 28)
                            composer.updateRememberedValue(openAction)
                        }
                        AppButton(
                            openAction as Function0<*>,
                            null,
                            false,
                            Shapes.rounded(12),
                            null,
                            null,
                            null,
                            ComponentRegistry.approveContent,
                            composer,
                            805306374,
                            502
                        )
                        // The PIN dialog is composed only while the remembered flag is true. The
                        // else branch opens an empty group, so end(false) below always has a group
                        // to close.
                        if (showDialog.value as Boolean) {
                            composer.startReplaceGroup(-294234527)
                            val title = AppText.getString(R.string.ms_pin_madre_padre)
                            val message = AppText.getString(R.string.ms_escriba_madre_padre_despues)
                            val confirm = AppText.getString(R.string.ms_aprobar)
                            val managerChanged = composer.changed(manager)
                            var approve = composer.rememberedValue()
                            // The approve callback is rebuilt whenever the manager instance
                            // changes, so it never holds a stale manager. The dismiss action is
                            // built once and then kept.
                            if (managerChanged || approve === empty) {
                                approve = ApprovalLambda(manager, showDialog, 1)
                                composer.updateRememberedValue(approve)
                            }
                            val onApprove = approve as Function1<*, *>
                            var dismiss = composer.rememberedValue()
                            if (dismiss === empty) {
                                dismiss = StateAction(showDialog, 29)
                                composer.updateRememberedValue(dismiss)
                            }
                            KidsUi.pinDialog(title, message, confirm, onApprove, dismiss as Function0<*>, composer, 24576)
                        } else {
                            composer.startReplaceGroup(-684640012)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-684640012)
                    }
                    // These two end calls close the pending-count group and the child-role group,
                    // in the reverse order they were opened.
                    composer.end(false)
                    composer.end(false)
                    } else app.chat.ui3.CallComposables.contactsHeader(contacts, manager, composer)
                    app.chat.ui3.CallComposables.contactsNotice(contacts, composer)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val entry = this.first as LabelledEntry
                val particle = this.second as ColorScheme
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The badge appears only for a positive count, and the count content is
                    // wrapped as a keyed composable lambda over the entry.
                    if (entry.count > 0) {
                        composer.startReplaceGroup(1593087634)
                        Badge(
                            null,
                            particle.badgeColor,
                            particle.onBadgeColor,
                            ComposableLambdas.composableLambda(127412242, BadgeLambda(11, entry), composer),
                            composer,
                            3072
                        )
                    } else {
                        composer.startReplaceGroup(2132365896)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val dragState = this.first as DragState
                val appSignatureInfo = this.second as AppSignatureInfo
                val signature = p1 as PointerData
                val dragEvent = p2 as PointerData
                val offset = p3 as OffsetHolder
                // The drag offset is cleared on every pointer event before the canDrag check, even
                // when dragging is refused.
                dragState.dragOffset = 0L
                // Events that canDrag rejects are dropped without starting the loop or sending
                // anything.
                if (dragState.canDrag.invoke(signature) as Boolean) {
                    // The listening flag ensures the drag loop coroutine is launched once, and the
                    // channel is created lazily with Int.MAX_VALUE capacity, so trySend does not
                    // fail for lack of space.
                    if (!dragState.listening) {
                        if (dragState.channel == null) {
                            dragState.channel = Channel(Int.MAX_VALUE, 6, null)
                        }
                        dragState.listening = true
                        Delays.launch(dragState.coroutineScope(), null, DragLoop(dragState, null), 3)
                    }
                    ResultHolder.track(
                        appSignatureInfo,
                        signature,
                        0L
                    )
                    // The event position is combined with the holder's packed offset, and the
                    // result is queued for the drag loop. When no channel exists, the safe call
                    // sends nothing.
                    val combine = OffsetHolder.combine(dragEvent.position, offset.packed)
                    val channel = dragState.channel
                    channel?.trySend(OffsetValue(combine))
                }
                return Unit
            }
        }
    }
}
