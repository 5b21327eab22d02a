/*
 * Draws one lazy-list item as one of five row types chosen by kind: a call log entry, a chat
 * summary, a message preview, a mention candidate, or an option tile for any kind other than 0 to
 * 3. Each branch unpacks the untyped invoke arguments and builds change flags for the scope and
 * the index. It then either emits its row or skips to the group end. Emitted rows open a replace
 * group, then create or reuse layout nodes and set each node's measure policy, locals, key hash
 * and modifier, closing every node and group in reverse order. items, holder and extra carry
 * per-kind data read through casts, so pairing a kind with the wrong payload fails with a
 * ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeHelpers
import app.theme.*
import y1.*
import b2.*
import c1.LayoutWeightElement
import u9.q_2 as UnitValue
import app.util.ValuePair
import borders.BorderModifiers
import callbacks.CallAction
import callbacks.LazyItemContent
import callbacks.OptionAction
import checks.Requirements
import com.lanledor.chat.kids.R
import components.ChatComponents
import c1.l_2 as Arrangements
import c1.r_2 as BoxPolicies
import c1.z_2 as ColumnPolicies
import c1.c1_2 as RowPolicies
import draw.ClipModifiers
import java.text.DateFormat
import java.util.Date
import j2.k_2 as ComposableLambdas
import y1.x5_2 as Dividers
import app.theme.EditionPalette as Palette
import app.theme.ThemeColorsKey as PaletteLocal
import y1.g8_2 as TextViews
import y1.k9_2 as TypeScale
import y1.l9_2 as TypeScaleLocal
import m3.j_2 as NodeOps
import rows.RowContent
import app.chat.task.ComposerDefaults
import app.chat.task.ComposeRuntime as NodeUpdater
import app.chat.task.Composer as UiComposer
import app.chat.task.ComposerImpl as UiComposerImpl
import k1.e_2 as RoundedShapes
import strokes.Strokes
import textutil.StringJoins
import n2.c_2 as Alignments
import n2.a_2 as ModifierMaterializer
import n2.p_2 as ModifierRoot

// Item content for several lazy lists; kind selects which row is drawn.
class CallLogItemContent(
    @JvmField val items: List<*>,
    @JvmField val holder: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : LazyItemContent {

    /**
     * All four parameters arrive untyped and each branch casts them itself: lazyItem is the item
     * scope, index is the position into items, composer is the active composer and changed holds
     * the caller's change bits. Every branch returns the same UnitValue instance, whether it drew
     * its row or skipped it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val modifierRoot = ModifierRoot.INSTANCE
        val unit = UnitValue.INSTANCE
        // rememberedValue returns this sentinel for a slot that holds nothing yet. Comparing
        // against it makes each click action get built on first composition.
        val empty = ComposerDefaults.Empty
        // kind is fixed at construction, so an instance always draws the same row type. Each
        // branch repeats the same change-flag and skip logic before drawing.
        when (this.kind) {
            0 -> {
                val scope = lazyItem as androidx.compose.foundation.lazy.a_2
                val position = (index as Number).toInt()
                val composerHandle = composer as UiComposer
                // When the bits under mask 6 are zero, the caller did not report the scope's
                // state. The composer is then asked, and 4 is merged in if the scope changed or 2
                // if it is the same.
                val changedFlags = (changed as Number).toInt()
                val onCallBack = this.extra as CallAction
                // Work out which parameters changed since the last composition
                var flags = if ((changedFlags and 6) == 0) {
                    (if ((composerHandle as UiComposerImpl).changed(scope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Bits 0x30 belong to the index. When the caller left them zero, the composer
                // compares position with its stored int and sets 32 if it differs or 16 if it is
                // equal.
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if ((composerHandle as UiComposerImpl).changedInt(position)) 32 else 16
                }
                // Worked example: with scope-same 2, index-same 16 and bit 128 set, flags and 0x93
                // gives 0x92, which is 146, so shouldRun is false. If the caller's bit 1 were also
                // set, the masked value would be 147 and shouldRun would be true. The low bit is
                // handed to shouldExecute together with this result.
                val shouldRun = (flags and 0x93) != 146
                val c = composerHandle as UiComposerImpl
                if (c.shouldExecute(flags and 1, shouldRun)) {
                    // position indexes items directly. An index out of range throws, and an
                    // element that is not a CallEntry fails the cast.
                    val call = items[position] as CallEntry
                    // Opens this item's replace group, which is closed by the c.end(false) after
                    // the divider.
                    c.startReplaceGroup(743833874)
                    val status = call.status
                    val name = call.name
                    val isVideo = call.isVideo
                    val isMissed = status == CallStatus.MISSED
                    val chats = (this.holder as HomeState).chats
                    // isCalled is true only when some chat has the call's id and is not blocked,
                    // so an empty chat list gives false. It is passed as the second argument of
                    // the call that builds clickableModifier.
                    val isCalled = chats.any { it.id == call.id && !it.isBlocked }

                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    // Using or instead of || runs both changed calls on every pass. Each
                    // comparison consumes its slot, so later slots stay aligned even when the
                    // first call returns true.
                    val invalid = c.changed(onCallBack) or c.changed(call)
                    var onClick = c.rememberedValue()
                    // The click action is rebuilt only when the callback or the call changed, or
                    // when the slot is empty. Otherwise the stored instance is reused, so the
                    // modifier receives the same lambda object.
                    if (invalid || onClick === empty) {
                        onClick = ClickAction(1, onCallBack, call)
                        c.updateRememberedValue(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.a_2.e(
                        rowModifier, isCalled, null, onClick as Function0<Unit>, 14
                    )
                    // spacing 20 is passed together with 10 to build paddedModifier. It is reused
                    // as the third argument of AppIconView.show.
                    val spacing = 20f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, spacing, 10f)
                    val centerVertically = Alignments.centerVertically
                    // Children of this row are spaced by 14 and centered vertically.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(14f), centerVertically, c, 54)
                    // The key hash, local map and materialized modifier read here are written into
                    // the row node as soon as it is created or reused.
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(c, paddedModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    // This node pattern repeats for every layout below: startReusableNode, then
                    // createNode when inserting or useNode otherwise. Each node opened this way is
                    // later closed by a c.end(true).
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(c, setPolicy, rowPolicy)
                    val setLocals = NodeOps.setLocalMap
                    NodeUpdater.set(c, setLocals, localMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so a reused node with an unchanged hash skips the update.
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(c, setModifier, rowMaterialized)

                    // The avatar, built from the name and call.id, is the row's first child.
                    UiHelpers.avatar(name, null, false, call.id, 0, c, 0, 22)

                    // The weight must be greater than zero. Since 1.0 passes, this check never
                    // throws here.
                    if (!(1.0f > 0.0)) {
                        Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with the fill flag true gives the text column the row space
                    // left between the avatar and the trailing icon.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, c, 0)
                    val columnKeyHash = c.compoundKeyHash.hashCode()
                    val columnLocalMap = c.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(c, weight)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, setPolicy, columnPolicy)
                    NodeUpdater.set(c, setLocals, columnLocalMap)
                    if (c.inserting || c.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.updateKeyHash(columnKeyHash, c, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, setModifier, columnMaterialized)

                    val typographyKey = TypeScaleLocal.LOCAL
                    val titleStyle = (c.consume(typographyKey) as TypeScale).titleMedium
                    // Missed calls draw the name in the palette's error color and all others in
                    // onSurface. Each branch opens its own replace group so its consume call keeps
                    // its own slot, and the single c.end(false) that follows closes whichever
                    // group was opened.
                    val nameColor = if (isMissed) {
                        c.startReplaceGroup(1535837568)
                        (c.consume(PaletteLocal.LOCAL) as Palette).error
                    } else {
                        c.startReplaceGroup(1535838756)
                        (c.consume(PaletteLocal.LOCAL) as Palette).onSurface
                    }
                    c.end(false)
                    // The name line uses the titleMedium style and the color chosen above.
                    TextViews.text(
                        name, null, nameColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, c,
                        0, 24960, 110586
                    )

                    // One arrow character prefixes the summary for outgoing calls, and a different
                    // one is used when isOutgoing is false.
                    val arrow = if (call.isOutgoing) "\u2197" else "\u2199"
                    val typeLabel = if (isVideo) Strings.get(R.string.ms_videollamada) else Strings.get(R.string.ms_llamada)
                    // Each CallStatus case maps to a string resource, picking the video or voice
                    // variant where one exists. Only COMPLETED adds a duration.
                    val statusLabel = when (call.status) {
                        CallStatus.COMPLETED -> {
                            // Duration example: 125 seconds gives minutes 2 and remainder 5, which
                            // builds "2 min 5 s". 45 seconds skips the minutes part and gives "45
                            // s", and 0 gives "0 s".
                            var seconds = call.durationSeconds
                            val builder: StringBuilder
                            if (seconds >= 60) {
                                val minutes = seconds / 60
                                seconds %= 60
                                builder = StringBuilder()
                                builder.append(minutes)
                                builder.append(" min ")
                            } else {
                                builder = StringBuilder()
                            }
                            // The result is the type label, then ", ", then the duration, for
                            // example the call label followed by ", 2 min 5 s".
                            StringJoins.concat(typeLabel, ", ", builder.append(seconds).append(" s").toString())
                        }
                        CallStatus.MISSED -> Strings.get(if (isVideo) R.string.ms_videollamada_perdida else R.string.ms_llamada_perdida)
                        CallStatus.REJECTED -> Strings.get(if (isVideo) R.string.ms_videollamada_rechazada else R.string.ms_llamada_rechazada)
                        CallStatus.NO_ANSWER -> Strings.get(R.string.ms_sin_respuesta)
                        CallStatus.FAILED -> Strings.get(R.string.ms_no_pudo_conectar)
                    }

                    // The summary is the arrow, a space, the status label, a spaced middle dot and
                    // the formatted call time, all on one line.
                    val summary = arrow + " " + statusLabel + " \u00b7 " + UiHelpers.formatTime(call.timestamp)
                    val bodyStyle = (c.consume(typographyKey) as TypeScale).bodySmall
                    val paletteKey = PaletteLocal.LOCAL
                    TextViews.text(
                        summary, null, (c.consume(paletteKey) as Palette).onSurfaceVariant, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, bodyStyle, c, 0, 0, 131066
                    )
                    // Closes the text column node, so the icon that follows becomes the row's
                    // third child.
                    c.end(true)

                    // call type icon
                    AppIconView.show(
                        if (isVideo) AppIcon.VIDEO else AppIcon.PHONE,
                        (c.consume(paletteKey) as Palette).onSurfaceVariant, spacing, 1.5f, null, null, c, 3456, 48
                    )
                    // Closes the row node. The divider below is emitted after the row, inside the
                    // item's group.
                    c.end(true)
                    Dividers.divider(null, 0.0f, (c.consume(paletteKey) as Palette).outline, c, 0, 3)
                    // Closes the replace group opened for this call entry.
                    c.end(false)
                } else {
                    // When skipping is allowed, the composer keeps the output of the previous
                    // composition for this item.
                    c.skipToGroupEnd()
                }
                return unit
            }

            1 -> {
                val scope = lazyItem as androidx.compose.foundation.lazy.a_2
                val position = (index as Number).toInt()
                val composerHandle = composer as UiComposer
                val changedFlags = (changed as Number).toInt()
                // holder is the chat list controller, which is captured by the remembered click
                // action.
                val controller = this.holder as ChatListController
                var flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composerHandle as UiComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if ((composerHandle as UiComposerImpl).changedInt(position)) 32 else 16
                }
                val shouldRun = (flags and 0x93) != 146
                val c = composerHandle as UiComposerImpl
                if (c.shouldExecute(flags and 1, shouldRun)) {
                    val item = items[position] as ChatSummary
                    c.startReplaceGroup(-1969777347)
                    val title = item.title
                    val lastMessage = item.lastMessage
                    // A null lastMessage is shown as an empty summary.
                    val summary = lastMessage ?: ""
                    val timestamp = UiHelpers.formatTime(item.lastTimestamp)
                    val unread = item.unreadCount
                    // Both checks run every time for the same slot-alignment reason as the call
                    // row. The click action is rebuilt when either the controller or the item
                    // changed.
                    val invalid = c.changedInstance(controller) or c.changed(item)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ChatClickAction(controller, item, 0)
                        c.updateRememberedValue(onClick)
                    }
                    // The selection flag is true only when item.id equals extra, which is read as
                    // a nullable String. The trailing content is remembered under a fixed key and
                    // built from the item and its position.
                    ChatComponents.chatRow(
                        title, summary, timestamp, unread, onClick as Function0<Unit>,
                        item.id == this.extra as String?,
                        ComposableLambdas.remember(1022529951, RowContent(item, position, 3), c), c, 1572864
                    )
                    // Closes the chat row's replace group. chatRow emits all of its own nodes.
                    c.end(false)
                } else {
                    c.skipToGroupEnd()
                }
                return unit
            }

            2 -> {
                val scope = lazyItem as androidx.compose.foundation.lazy.a_2
                val position = (index as Number).toInt()
                val composerHandle = composer as UiComposer
                val changedFlags = (changed as Number).toInt()
                val controller = this.holder as ChatListController
                var flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composerHandle as UiComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if ((composerHandle as UiComposerImpl).changedInt(position)) 32 else 16
                }
                val shouldRun = (flags and 0x93) != 146
                val c = composerHandle as UiComposerImpl
                if (c.shouldExecute(flags and 1, shouldRun)) {
                    // Message previews use an outer column holding a title/date row above the
                    // message text.
                    val item = items[position] as MessagePreview
                    c.startReplaceGroup(-1215057160)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    val invalid = c.changedInstance(controller) or c.changed(item)
                    var onClick = c.rememberedValue()
                    // The click action captures the controller and the preview, and is rebuilt
                    // when either changes.
                    if (invalid || onClick === empty) {
                        onClick = MessageClickAction(controller, item)
                        c.updateRememberedValue(onClick)
                    }
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.e(rowModifier, false, null, onClick as Function0<Unit>, 15),
                        20f, 12f
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, c, 0)
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(c, paddedModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(c, setPolicy, columnPolicy)
                    val setLocals = NodeOps.setLocalMap
                    NodeUpdater.set(c, setLocals, localMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(c, setModifier, columnMaterialized)

                    // The inner row uses plain start arrangement and top alignment. Its title
                    // child is weighted, so the date keeps its own width at the end.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, c, 0)
                    val rowKeyHash = c.compoundKeyHash.hashCode()
                    val rowLocalMap = c.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(c, modifierRoot)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, setPolicy, rowPolicy)
                    NodeUpdater.set(c, setLocals, rowLocalMap)
                    if (c.inserting || c.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.updateKeyHash(rowKeyHash, c, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, setModifier, rowMaterialized)

                    // Same positive-weight check as in the call row, and 1.0 always passes.
                    if (!(1.0f > 0.0)) {
                        Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    val typographyKey = TypeScaleLocal.LOCAL
                    TextViews.text(
                        item.title, weight, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        (c.consume(typographyKey) as TypeScale).titleMedium, c, 0, 24960, 110588
                    )
                    // extra must be a DateFormat. Date reads item.timestamp as milliseconds since
                    // the epoch, so 0 formats as the epoch instant in the formatter's time zone.
                    val dateText = (this.extra as DateFormat).format(Date(item.timestamp))
                    val dateStyle = (c.consume(typographyKey) as TypeScale).labelSmall
                    val paletteKey = PaletteLocal.LOCAL
                    TextViews.text(
                        dateText, null, (c.consume(paletteKey) as Palette).onSurfaceVariant, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, dateStyle, c, 0, 0, 131066
                    )
                    // Closes the title/date row. The message text that follows is the column's
                    // second child.
                    c.end(true)
                    val bodyStyle = (c.consume(typographyKey) as TypeScale).bodySmall
                    TextViews.text(
                        item.text, null, (c.consume(paletteKey) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0, bodyStyle, c, 0, 24960, 110586
                    )
                    // Closes the outer column node, and the line after it closes the item's
                    // replace group.
                    c.end(true)
                    c.end(false)
                } else {
                    c.skipToGroupEnd()
                }
                return unit
            }

            3 -> {
                val scope = lazyItem as androidx.compose.foundation.lazy.a_2
                val position = (index as Number).toInt()
                val composerHandle = composer as UiComposer
                val changedFlags = (changed as Number).toInt()
                // extra holds the MentionActions that the action button's click action receives.
                val mentionActions = this.extra as MentionActions
                var flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composerHandle as UiComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if ((composerHandle as UiComposerImpl).changedInt(position)) 32 else 16
                }
                val shouldRun = (flags and 0x93) != 146
                val c = composerHandle as UiComposerImpl
                if (c.shouldExecute(flags and 1, shouldRun)) {
                    // Unlike the other branches, this one requires items to be an ArrayList. Any
                    // other List type fails the cast.
                    val mentionCandidate = (items as ArrayList<*>)[position] as MentionCandidate
                    c.startReplaceGroup(1364973524)
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f), 0.0f, 4f, 1
                    )
                    val centerVertically = Alignments.centerVertically
                    // The row centers its children vertically, so the label and the optional
                    // button line up.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, c, 48)
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(c, rowModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, NodeOps.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(c, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, NodeOps.setModifier, rowMaterialized)

                    // The everyone entry shows one fixed string. Other entries show displayName,
                    // falling back to the guest string when it is null.
                    val text: String = if (mentionCandidate.isEveryone) {
                        Strings.get(R.string.ms_text)
                    } else {
                        mentionCandidate.displayName ?: Strings.get(R.string.mt_invitado)
                    }
                    if (!(1.0f > 0.0)) {
                        Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The label takes weight 1.0, so the optional button is pushed to the row's
                    // end.
                    TextViews.text(
                        text, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false,
                        1, 0, null, c, 0, 24960, 241660
                    )
                    // The button appears only when all three hold: holder's canManage is true, the
                    // entry is not the everyone entry, and its userId is not null.
                    if ((this.holder as ComposerHolder).canManage && !mentionCandidate.isEveryone && mentionCandidate.userId != null) {
                        c.startReplaceGroup(-728983013)
                        val invalid = c.changedInstance(mentionActions) or c.changed(mentionCandidate)
                        var onClick = c.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = ClickAction(5, mentionActions, mentionCandidate)
                            c.updateRememberedValue(onClick)
                        }
                        ChatComponents.iconButton(
                            onClick as Function0<Unit>, null, false, null, IconContents.mentionActionIcon, c, 24576, 14
                        )
                    } else {
                        // The branch without a button still opens a replace group, so the
                        // c.end(false) after the if always has a group to close.
                        c.startReplaceGroup(-1148738179)
                    }
                    c.end(false)
                    // Closes the row node, and the line after it closes the item's replace group.
                    c.end(true)
                    c.end(false)
                } else {
                    c.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                val scope = lazyItem as androidx.compose.foundation.lazy.a_2
                val position = (index as Number).toInt()
                val composerHandle = composer as UiComposer
                val changedFlags = (changed as Number).toInt()
                // extra is the OptionAction that the tile's click action passes the tapped option
                // to.
                val onSelect = this.extra as OptionAction
                var flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composerHandle as UiComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if ((composerHandle as UiComposerImpl).changedInt(position)) 32 else 16
                }
                val shouldRun = (flags and 0x93) != 146
                val skipFlag = flags and 1
                val c = composerHandle as UiComposerImpl
                if (c.shouldExecute(skipFlag, shouldRun)) {
                    // Each element pairs an option with its label text. A non-ValuePair element,
                    // or parts of other types, fail the casts.
                    val entry = items[position] as ValuePair<*, *>
                    c.startReplaceGroup(-1537249983)
                    val option = entry.first as SelectableOption
                    val label = entry.second as String
                    val selected = this.holder as SelectableOption
                    // Selection requires both type and value to match, so options with equal
                    // values but different types stay unselected.
                    val isSelected = selected.type == option.type && selected.value == option.value
                    val tileWidth = 76f
                    val root = ModifierRoot.INSTANCE
                    val widthModifier = androidx.compose.foundation.layout.c_2.r(root, tileWidth)
                    // The click action is rebuilt when the callback or the option changed. Both
                    // checks always run.
                    val invalid = c.changed(onSelect) or c.changed(option)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ClickAction(6, onSelect, option)
                        c.updateRememberedValue(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.a_2.e(
                        widthModifier, false, null, onClick as Function0<Unit>, 15
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    // The tile is a column with its children centered horizontally: the bordered
                    // preview box above the label.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, c, 48)
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(c, clickableModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(c, setPolicy, columnPolicy)
                    val setLocals = NodeOps.setLocalMap
                    NodeUpdater.set(c, setLocals, localMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(c, setModifier, columnMaterialized)

                    val boxSize = androidx.compose.foundation.layout.c_2.o(root, 68f, 96f)
                    val cornerRadius = 12f
                    // Clipping and the border share the 12 corner radius, so the stroke follows
                    // the clipped corners.
                    val clipped = ClipModifiers.clip(boxSize, RoundedShapes.rounded(cornerRadius))
                    // thicker primary border marks the selected option
                    val stroke = if (isSelected) {
                        // A selected tile uses primary at width 3 and others use outline at width
                        // 1. Each branch opens its own replace group, which the following end
                        // closes.
                        c.startReplaceGroup(346491763)
                        Strokes.solid((c.consume(PaletteLocal.LOCAL) as Palette).primary, 3f)
                    } else {
                        c.startReplaceGroup(346493651)
                        Strokes.solid((c.consume(PaletteLocal.LOCAL) as Palette).outline, 1f)
                    }
                    c.end(false)
                    val shape = RoundedShapes.rounded(cornerRadius)
                    val bordered = BorderModifiers.border(clipped, stroke.width, stroke.brush, shape)
                    // The box aligns its only child, the option preview, to the top-start corner.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = c.compoundKeyHash.hashCode()
                    val boxLocalMap = c.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(c, bordered)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, setPolicy, boxPolicy)
                    NodeUpdater.set(c, setLocals, boxLocalMap)
                    if (c.inserting || c.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.updateKeyHash(boxKeyHash, c, boxKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, setModifier, boxMaterialized)
                    // Draws the option's preview inside the clipped, bordered box.
                    OptionPreview.draw(option, null, androidx.compose.foundation.layout.b_2.a.b(), c, 48)
                    // Closes the box node. The label below is the column's second child.
                    c.end(true)

                    val labelStyle = (c.consume(TypeScaleLocal.LOCAL) as TypeScale).labelSmall
                    // The label uses labelSmall and is built from the root modifier with 2 as its
                    // second value.
                    TextViews.text(
                        label, androidx.compose.foundation.layout.a_2.o(root, 0.0f, 2f, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, 0L, null, 0L, 2, false, 2, 0, labelStyle, c, 48, 24960, 110588
                    )
                    // Closes the tile column node, and the line after it closes the item's replace
                    // group.
                    c.end(true)
                    c.end(false)
                } else {
                    // When skipping is allowed, the previous output of this tile is kept.
                    c.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
