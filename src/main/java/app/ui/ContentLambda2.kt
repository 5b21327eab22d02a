/*
 * Packs six captured values and a mode into one single-argument callback and casts them according
 * to that mode. Mode 0 is the placement block that BoxMeasurePolicy2.measure passes to layout. It
 * places each measured child inside the box size held by two IntRefs. Mode 1 fills a LazyListScope
 * with history entries and their per-entry grouping flags, then adds a typing item when needed.
 * Any other mode takes a String, clears a boolean state and starts an audio/video permission
 * request that carries the text.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.call.HistoryEntry
import app.chat.ui3.AnimationLevel
import app.chat.ui3.BubblePlace
import app.chat.ui3.ChatItemLambda
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatViewState
import app.chat.ui3.ListCallbackLambda
import app.chat.ui3.ListIndexGetter
import app.chat.ui3.MeetingComposables
import app.chat.ui3.OpenLinkAction
import app.chat.ui3.ReminderHelper
import app.chat.ui3.ResourceDecodeFunction
import app.chat.ui3.SelectionTracker
import app.dispatch2.CameraHandle
import app.lambdas.ComposeLambda
import app.ui3.item
import app.ui3.items
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.TimeZone

/**
 * The meaning of first through sixth depends entirely on mode, and the caller must pass exactly
 * the types that mode casts to, or invoke throws ClassCastException.
 */
class ContentLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val scope = third as MeasureScope
                val ref1 = fourth as Ref.IntRef
                val ref2 = fifth as Ref.IntRef
                val measurePolicy = sixth as BoxMeasurePolicy2
                val placementScope = p1 as Placeable.PlacementScope
                // placeables and measurables share indices, so placeables[i] is placed using the
                // parent data of measurables[i]. Every slot is filled at this point, because
                // measure fills each index in either its normal pass or its matchParentSize pass.
                var i = 0
                var k = placeables.size
                while (i < k) {
                    val placeable = placeables[i]
                    // ref1 and ref2 hold the final box width and height, read at placement time
                    // after measure has finished updating them.
                    NavigationContent.placeInBox(
                        placementScope,
                        placeable as Placeable,
                        measurables[i],
                        scope.layoutDirection,
                        ref1.element,
                        ref2.element,
                        measurePolicy.alignment
                    )
                    i += 1
                }
                return
            }

            1 -> {
                val historyEntries = first as ArrayList<HistoryEntry>
                val chatViewState = second as ChatViewState
                val onCallbackReceived = third as AnimationLevel
                val chatSessionManager = fourth as SelectionTracker
                val chatSessionManager2 = fifth as ChatSessionManager
                val meetingVisibility = sixth as MutableState<Boolean>
                val lazyListScope = p1 as LazyListScope
                val zoneId = TimeZone.getDefault()
                // Builds one BubblePlace per entry from its neighbours: whether it starts a group,
                // whether it ends one, and whether it begins a new date.
                val arrayList = historyEntries.mapIndexed { i2, historyEntry ->
                    val previousEntry = historyEntries.getOrNull(i2 - 1)
                    val nextEntry = historyEntries.getOrNull(i2 + 1)
                    val timestampMillis: Long = historyEntry.timestampMillis
                    val text: String = historyEntry.text
                    val dateKey: Long = ReminderHelper.toDateKey(timestampMillis, zoneId)
                    val isGroupStart: Boolean
                    val isLastInGroup: Boolean
                    // A text starting with '\u0002' always breaks the grouping with its neighbours
                    val z3: Boolean = if (previousEntry != null) {
                        val previousDate: String? = if (text.length > 0 && text[0] == '\u0002') text.substring(1) else null
                        if (previousDate == null) {
                            val previousText = previousEntry.text
                            val annotation: String? = if (previousText.length > 0 && previousText[0] == '\u0002') previousText.substring(1) else null
                            if (annotation != null) {
                                isGroupStart = true
                            } else {
                                isGroupStart = !ReminderHelper.isSameReminder(previousEntry, historyEntry, zoneId)
                            }
                        } else {
                            isGroupStart = true
                        }
                        isGroupStart
                    } else {
                        true
                    }
                    // Mirrors the group-start test against the next entry, so the last entry
                    // always ends its group.
                    val z4 = if (nextEntry != null) {
                        val text2 = text
                        val nextDate: String? = if (text2.length > 0 && text2[0] == '\u0002') text2.substring(1) else null
                        if (nextDate == null) {
                            val nextText = nextEntry.text
                            val annotation2: String? = if (nextText.length > 0 && nextText[0] == '\u0002') nextText.substring(1) else null
                            if (annotation2 != null) {
                                isLastInGroup = true
                            } else {
                                isLastInGroup = !ReminderHelper.isSameReminder(historyEntry, nextEntry, zoneId)
                            }
                        } else {
                            isLastInGroup = true
                        }
                        isLastInGroup
                    } else {
                        true
                    }
                    // True only for the first entry of each date key and never when the key is 0.
                    // For keys A, A, B the flags are true, false, true.
                    val z5 = (dateKey != 0L) &&
                            (previousEntry == null || ReminderHelper.toDateKey(
                                previousEntry.timestampMillis,
                                zoneId
                            ) != dateKey)
                    BubblePlace(z3, z4, z5, dateKey)
                }
                val list2 = arrayList
                // Each entry's key is computed once into cacheKeyFor, and the same function is
                // also passed to b2.x_2 for the per-index key.
                val recreateWithLiveData = ResourceDecodeFunction(26)
                val list = ArrayList<Any?>(historyEntries.size)
                val inputCount = historyEntries.size
                var idx = 0
                while (idx < inputCount) {
                    list.add(recreateWithLiveData.invoke(historyEntries[idx]))
                    idx++
                }
                val cacheKeyFor = list
                val itemKey = b2.x_2(14, recreateWithLiveData)
                val size = historyEntries.size
                // In the argument positions LazyListScope.items expects, blurAndPixelate is the
                // key function and handleDiff the content-type function. Both index into
                // historyEntries.
                val blurAndPixelate = ListCallbackLambda(9, itemKey, historyEntries)
                val handleDiff = ListIndexGetter(historyEntries, 2)
                // The BubblePlace list and the precomputed keys line up by index with
                // historyEntries, so itemContent can read all three for one position.
                val itemContent = ChatItemLambda(
                    historyEntries,
                    list2,
                    cacheKeyFor,
                    onCallbackReceived,
                    chatSessionManager,
                    chatViewState,
                    chatSessionManager2,
                    meetingVisibility,
                    0
                )
                val canReuse = j2.f_2(2039820996, itemContent, true)
                lazyListScope.items(size, blurAndPixelate, handleDiff, canReuse)
                // The typing row comes after every history item under the fixed key "typing", so
                // it is always last.
                if (chatViewState.typing) {
                    val renderNode = ComposeLambda(5, onCallbackReceived)
                    val typingIndicatorId = j2.f_2(1603060760, renderNode, true)
                    lazyListScope.item(key = "typing", content = typingIndicatorId)
                }
                return
            }

            else -> {
                val cb = first as MutableState<Boolean>
                val requestTvSwitch = second as Function0<*>
                val chatInput = third as ChatSessionManager
                val imagePickerLauncher = fourth as CameraHandle
                val applicationContext = fifth as Context
                val meetingHudVisible = sixth as MutableState<Boolean>
                val text = p1 as String
                // cb is cleared first. The action itself is wrapped in OpenLinkAction and handed
                // to requestAvPermissions with the launcher, the context and the HUD state.
                cb.value = false
                MeetingComposables.requestAvPermissions(
                    imagePickerLauncher,
                    applicationContext,
                    meetingHudVisible,
                    OpenLinkAction(requestTvSwitch, chatInput, text)
                )
                return
            }
        }
    }
}
