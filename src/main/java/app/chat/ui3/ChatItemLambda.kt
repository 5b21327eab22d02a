/*
 * Draws one lazy-list item in one of two modes chosen by kind: a chat message bubble with an
 * optional date header and a remembered entrance animation, or one month page of a date picker.
 * Both modes first fold the scope and index change checks into a dirty mask. They then either emit
 * a layout node with a top-start measure policy through the composer's node calls, or skip the
 * group. The eight constructor slots get their types only from casts inside invoke, so a caller
 * must fill them to match kind. The bubble mode reads and changes a shared BubbleEnterState, so
 * the animation decision made for a key is kept.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeHelpers
import b2.*
import app.chat.bubble.BubbleContent
import app.call.HistoryEntry
import j2.k_2 as ComposableLambdas
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer3
import app.chat.task.ComposerDefaults
import app.chat.task.MutableState
import n2.c_2 as Alignment
import c1.r_2 as BoxLayout
import callbacks.LazyItemContent
import androidx.compose.ui.Modifier
import n2.a_2 as ModifierMaterializer
import app.ui.calendar.CalendarModel
import app.ui.calendar.CalendarModelImpl
import app.ui.calendar.CalendarMonth
import app.ui.calendar.PickerState
import app.ui.material.MonthGrids
import app.ui.material.PickerColors
import app.ui.material.PickerDates
import app.ui.material.PickerFormatter
import app.theme.ThemeColorsKey as ThemeLocals
import app.theme.EditionPalette as ThemeValues
import app.chat.ui3.BubbleEntrance as BubbleStyle
import m3.j_2 as NodeOps
import java.time.Instant

// Lazy item content: kind 0 draws one message bubble, any other kind draws one month page.
class ChatItemLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Comparable<*>?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val kind: Int,
) : LazyItemContent {

    /**
     * Kind 0 reads first as the HistoryEntry list, second as the BubblePlace list and third as the
     * key list, all at the same index, so the three lists must be parallel and longer than index.
     * Its fourth slot is the AnimationLevel, fifth is the tracker, and sixth to eighth go to
     * BubbleContent. Any other kind expects the calendar model, base month, selection callback,
     * picker state, selected millis, formatter, selectable dates and colors, in that order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val level = fourth as AnimationLevel
                val keys = third as ArrayList<String>
                val tracker = fifth as BubbleEnterState
                var dirty: Int
                // When the caller left the scope bits of changed at zero, the composer compares
                // the scope itself and sets 4 if it changed or 2 if not; otherwise the caller's
                // bits stand.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as Composer3).changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Index bits work the same way, with 32 for changed and 16 for unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer3).changedInt(index)) 32 else 16)
                }
                // mustRun is false only when the masked bits equal exactly 146, for example 2 for
                // an unchanged scope, plus 16 for an unchanged index, plus 128 carried in from
                // changed; any other mix forces the body to run.
                val mustRun = (dirty and 0x93) != 146
                val c = composer as Composer3
                if (c.shouldExecute(dirty and 1, mustRun)) {
                    val entry = (first as ArrayList<HistoryEntry>)[index]
                    // This replace group is closed by the last end(false) of this branch, which
                    // comes after the node's end(true), so those two ends must stay in that order.
                    c.startReplaceGroup(1696570989)
                    val place = (second as ArrayList<BubblePlace>)[index]
                    // Each branch opens its own replace group, so the shapes with and without a
                    // header get distinct slots; the single end(false) below closes whichever one
                    // was opened.
                    if (place.showHeader) {
                        c.startReplaceGroup(1855844111)
                        CallComposables.dateHeader(entry.timestamp, c, 0)
                    } else {
                        c.startReplaceGroup(1593681523)
                    }
                    c.end(false)
                    val key = keys[index]
                    val keyChanged = c.changed(key)
                    // The animation decision is remembered per slot and recomputed only when the
                    // key at this index changes or nothing has been stored yet.
                    var decision = c.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    if (keyChanged || decision === empty) {
                        val mine = entry.mine
                        val text = entry.text
                        val timestamp = entry.timestamp
                        val bigEmoji: Boolean
                        // A text that parseSpecial recognizes never counts as big emoji.
                        if (ChatMemberLoader.parseSpecial(text) == null) {
                            // a text marked with a leading \u0002 never counts as emoji-only
                            val withoutMarker: String? = if (text.length > 0 && text[0] == '\u0002') {
                                text.substring(1)
                            } else {
                                null
                            }
                            bigEmoji = withoutMarker == null && ChatMemberLoader.emojiOnly(text).size > 0
                        } else {
                            bigEmoji = false
                        }
                        val now = System.currentTimeMillis()
                        val armedAt = tracker.armedAt
                        val existing = tracker.existing
                        // delay starts at 0, so new bubbles and REDUCED cascades get no stagger; a
                        // null delay later means the bubble gets no cascade.
                        var delay: Int? = 0
                        if (!tracker.seeded && !keys.isEmpty()) {
                            // the first non-empty list marks every key already present as old
                            tracker.seeded = true
                            existing.addAll(keys)
                        }
                        val off = AnimationLevel.OFF
                        // An OFF level, or a key already recorded in tracker.entered, yields no
                        // animation.
                        if (level != off && !tracker.entered.contains(key)) {
                            // rank counts back from the newest item: with 20 keys, index 19 gives
                            // rank 0, and index 17 gives rank 2, which is a 90 ms delay.
                            val rank = keys.size - 1 - index
                            // A key counts as new when it was missing at seeding and its timestamp
                            // is no more than 10000 ms before armedAt.
                            val isNew = !existing.contains(key) && timestamp >= armedAt - 10000
                            if (isNew && bigEmoji) {
                                decision = Pair(BubbleStyle.BIG_EMOJI, delay)
                            } else if (isNew) {
                                decision = Pair(if (mine) BubbleStyle.SENT else BubbleStyle.RECEIVED, delay)
                            } else if (now - armedAt < 1500L) {
                                // right after arming, the newest bubbles cascade in with a stagger
                                if (level != off && rank >= 0 && rank < 12) {
                                    if (level != AnimationLevel.REDUCED) {
                                        delay = rank * 45
                                    }
                                } else {
                                    delay = null
                                }
                                if (delay != null) {
                                    val delayValue = delay
                                    decision = Pair(if (bigEmoji) BubbleStyle.BIG_EMOJI else BubbleStyle.CASCADE, delayValue)
                                } else {
                                    decision = null
                                }
                            } else {
                                decision = null
                            }
                        } else {
                            decision = null
                        }
                        // A null decision is stored as well, and since null is not Empty it is
                        // only recomputed on a key change, so a bubble that missed the window is
                        // not animated later.
                        c.updateRememberedValue(decision)
                    }
                    val pending = decision as Pair<*, *>?
                    val modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    val style = if (pending != null) pending.first as BubbleStyle else null
                    // Without a decision the style is null and the delay is 0.
                    val delayMs = if (pending != null) (pending.second as Number).toInt() else 0
                    val keyHash = key.hashCode().toLong()
                    val tint = (c.consume(ThemeLocals.localTheme) as ThemeValues).tint
                    val mine = entry.mine
                    // The completion callback is rebuilt only when the tracker instance or the key
                    // changes, so bubbleEnter keeps the same function across recompositions.
                    val callbackChanged = c.changedInstance(tracker) or c.changed(key)
                    var onEntered = c.rememberedValue()
                    if (callbackChanged || onEntered === empty) {
                        onEntered = EnterCallbacks(3, tracker, key)
                        c.updateRememberedValue(onEntered)
                    }
                    val bubbleModifier = BubbleAnimations.bubbleEnter(
                        modifier, style, delayMs, level, keyHash, tint, mine, onEntered as Function0<*>,
                    )
                    val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                    val keyHashCode = c.compoundKeyHash.hashCode()
                    val localMap = c.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(c, bubbleModifier)
                    val factory = NodeOps.constructor
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; the measure policy, local map, key hash and modifier are then
                    // applied in that order.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeRuntime.set(c, NodeOps.measurePolicySetter, measurePolicy)
                    ComposeRuntime.set(c, NodeOps.localMapSetter, localMap)
                    val keyHashSetter = NodeOps.keyHashSetter
                    // The key hash is written only on insert, or when the remembered value differs
                    // from the current compound key hash.
                    if (c.inserting || c.rememberedValue() != keyHashCode) {
                        NodeHelpers.updateKeyHash(keyHashCode, c, keyHashCode, keyHashSetter)
                    }
                    ComposeRuntime.set(c, NodeOps.modifierSetter, materialized)
                    // LocalSentBubble is true only for a SENT decision with a level other than
                    // OFF. The bubble content is composed inside that provision through a
                    // remembered lambda over the entry, handlers, session manager, place and
                    // mutable state.
                    ComposeRuntime.provideLocal(
                        BubbleAnimations.LocalSentBubble.provides(
                            pending?.first == BubbleStyle.SENT && level != AnimationLevel.OFF,
                        ),
                        ComposableLambdas.remember(
                            -1040282999,
                            BubbleContent(
                                entry,
                                sixth as MessageHandlers,
                                seventh as ChatSessionManager,
                                place,
                                eighth as MutableState<*>,
                            ),
                            c,
                        ),
                        c,
                        56,
                    )
                    // end(true) closes the node, then end(false) closes the replace group opened
                    // before the header.
                    c.end(true)
                    c.end(false)
                } else {
                    // When the body does not run, the whole group is skipped and the remembered
                    // decision and callback are left as they were.
                    c.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val model = first as CalendarModel
                var dirty: Int
                // The month mode repeats the same dirty-mask steps for scope and index.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as Composer3).changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer3).changedInt(index)) 32 else 16)
                }
                val mustRun = (dirty and 0x93) != 146
                val c = composer as Composer3
                if (c.shouldExecute(dirty and 1, mustRun)) {
                    val month = second as CalendarMonth
                    val modelImpl = model as CalendarModelImpl
                    // index counts months after the base month. A base in March with index 2 is
                    // moved to May as a local date in CalendarModelImpl.zone and turned into a
                    // CalendarMonth by monthOf; index 0 uses month unchanged.
                    val shownMonth = if (index > 0) {
                        modelImpl.monthOf(
                            Instant.ofEpochMilli(month.startMillis).atZone(CalendarModelImpl.zone).toLocalDate()
                                .plusMonths(index.toLong()),
                        )
                    } else {
                        month
                    }
                    // Each page fills the lazy parent's width.
                    val itemModifier = with(scope) { Modifier.fillParentMaxWidth() }
                    val onDateSelected = third as Function1<*, *>
                    val state = fourth as PickerState
                    val selectedMillis = fifth as Long?
                    val formatter = sixth as PickerFormatter
                    val selectableDates = seventh as PickerDates
                    val colors = eighth as PickerColors
                    val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                    val keyHashCode = c.compoundKeyHash.hashCode()
                    val localMap = c.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(c, itemModifier)
                    val factory = NodeOps.constructor
                    // Node emission matches the bubble mode, but there is no enclosing replace
                    // group, so only one end(true) follows.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeRuntime.set(c, NodeOps.measurePolicySetter, measurePolicy)
                    ComposeRuntime.set(c, NodeOps.localMapSetter, localMap)
                    val keyHashSetter = NodeOps.keyHashSetter
                    if (c.inserting || c.rememberedValue() != keyHashCode) {
                        NodeHelpers.updateKeyHash(keyHashCode, c, keyHashCode, keyHashSetter)
                    }
                    ComposeRuntime.set(c, NodeOps.modifierSetter, materialized)
                    // The grid takes its selection from the picker state and its configuration
                    // from the model.
                    MonthGrids.monthGrid(
                        shownMonth,
                        onDateSelected,
                        state.selection,
                        selectedMillis,
                        formatter,
                        selectableDates,
                        colors,
                        model.config,
                        c,
                        221184,
                    )
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
