/*
 * Lays out the chat screen inside a padded column for the padding it receives. The column holds a
 * short-lived event overlay, an optional loading dialog, an optional notice dialog, and then
 * either a two-pane tablet row or a single phone box. The ScreenSwitcher content, wrapped as body,
 * always fills the tablet list pane, while on phones ChatDetail takes its place whenever
 * selectedChat is non-null. The local holders showEvent, countState and sizeState are created only
 * when the value read back equals empty, and showEvent is shared by the count effect, the overlay
 * condition and its dismiss action. tabState, loadingState and dialogVisible belong to the caller
 * and are read here or handed to dismiss and selection actions.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeHelpers
import u0.*
import n3.*
import y1.*
import b2.*
import android.content.res.Configuration
import app.chat.panes.PaneComposables
import app.call.CallState2
import com.lanledor.chat.kids.R
import c1.LayoutWeightElement
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Content that receives the inner padding, the composer and the change flags. The casts below
 * throw unless tabState holds a TabType and loadingState and dialogVisible hold Booleans.
 */
class ChatScreenContent(
    val chatState: CallEngineState,
    val callbacks: ChatViewModel,
    val tabState: b2.l1_2<Any?>,
    val chatListState: CallState2,
    val isTablet: Boolean,
    val selectedChat: ChatViewState?,
    val onChatEvent: Function2<Any?, Any?, Unit>,
    val showChats: Boolean,
    val onNavigate: Function1<Any?, Unit>,
    val showLoading: Boolean,
    val loadingState: b2.l1_2<Any?>,
    val dialogVisible: b2.l1_2<Any?>,
    val tabs: ArrayList<Any?>,
    val configuration: Configuration
) : Function3<c1.v0_2, b2.o_2, Int, Unit> {
    override fun invoke(padding: c1.v0_2, composer: b2.o_2, changed: Int) {
        val topStart = n2.c_2.s
        var flags = changed
        // When bits 1–2 of changed are clear, the padding is checked with f, adding 4 if that
        // returns true and 2 otherwise; for example, changed 0 with f false gives flags 2.
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as b2.v).f(padding)) 4 else 2
        }
        val composerImpl = composer as b2.v
        // The second argument to S is false only when flags masked by 0x13 equals 18. For example,
        // changed 16 with f false gives flags 18 and so false, while flags 2 gives true.
        if (composerImpl.S(flags and 1, (flags and 0x13) != 18)) {
            val focusManager = composerImpl.j(n3.t1_2.i) as androidx.compose.ui.focus.FocusManager
            val focusChanged = composerImpl.f(focusManager)
            var scrollHolder = composerImpl.P()
            val empty = b2.n_2.a
            // A new ScrollHolder is built when the focus-manager check reports a change or nothing
            // has been stored yet; otherwise the value read back is used as is.
            if (focusChanged || scrollHolder == empty) {
                scrollHolder = ScrollHolder(focusManager)
                composerImpl.m0(scrollHolder)
            }
            val nestedScroll = scrollHolder as ScrollHolder
            val state = chatState
            val eventKind = state.kidsStyle
            val items = state.contacts
            val count = state.progress.count
            // showEvent starts false, so the overlay stays hidden until it is set true. countState
            // and sizeState start from the current progress count and contact count.
            var showEventSlot = composerImpl.P()
            if (showEventSlot == empty) {
                showEventSlot = b2.b_2.v(false)
                composerImpl.m0(showEventSlot)
            }
            val showEvent = showEventSlot as b2.l1_2<Any?>
            var countSlot = composerImpl.P()
            if (countSlot == empty) {
                countSlot = b2.b_2.v(count)
                composerImpl.m0(countSlot)
            }
            val countState = countSlot as b2.l1_2<Any?>
            var sizeSlot = composerImpl.P()
            if (sizeSlot == empty) {
                sizeSlot = b2.b_2.v(items.size)
                composerImpl.m0(sizeSlot)
            }
            val sizeState = sizeSlot as b2.l1_2<Any?>
            // A null kidsStyle is keyed as -1, so switching between null and a value still
            // rebuilds the count effect, which is also rebuilt when state changes.
            val keysChanged = composerImpl.d(if (eventKind == null) -1 else eventKind.ordinal) or composerImpl.h(state)
            var countEffect = composerImpl.P()
            if (keysChanged || countEffect == empty) {
                countEffect = i1.e_2(eventKind, state, countState, sizeState, showEvent, null, 1)
                composerImpl.m0(countEffect)
            }
            b2.b_2.g(count, items.size, countEffect as Function2<Any?, Any?, Any?>, composerImpl)
            // The overlay needs showEvent true and a non-null kidsStyle, so a true showEvent with
            // a null kidsStyle shows nothing.
            if ((showEvent.value as Boolean) && eventKind != null) {
                composerImpl.b0(1825145001)
                var animationSlot = composerImpl.P()
                if (animationSlot == empty) {
                    animationSlot = u0.d_2.a(0.0f)
                    composerImpl.m0(animationSlot)
                }
                val animation = animationSlot as u0.c_2
                // The animation value is created once at 0.0f, and only the effect is rebuilt when
                // that object or kidsStyle's ordinal changes.
                val animationChanged = composerImpl.h(animation) or composerImpl.d(eventKind.ordinal)
                var animationEffect = composerImpl.P()
                if (animationChanged || animationEffect == empty) {
                    animationEffect = androidx.lifecycle.p0_2(animation, eventKind, showEvent, null, 12)
                    composerImpl.m0(animationEffect)
                }
                b2.b_2.f(composerImpl, animationEffect as Function2<Any?, Any?, Any?>, Unit)
                var dismissEvent = composerImpl.P()
                if (dismissEvent == empty) {
                    dismissEvent = StateSetter(showEvent, 2)
                    composerImpl.m0(dismissEvent)
                }
                a.a_2.b(dismissEvent as () -> Unit, null, j2.k_2.e(-2061346041, b2.y_2(17, eventKind, animation), composerImpl), composerImpl, 390, 2)
            } else {
                composerImpl.b0(1751562409)
            }
            // Closes the group opened by whichever b0 ran above. Each optional block follows this
            // b0 then p(false) pairing, with a distinct constant per branch.
            composerImpl.p(false)
            // body is only invoked further down: in the tablet list pane, or in the phone box when
            // no chat is selected.
            val body = j2.k_2.e(833914075, ScreenSwitcher(chatState, callbacks, tabState, chatListState, isTablet, selectedChat, onChatEvent, showChats, onNavigate), composerImpl)
            val modifier = n2.p_2.a
            // consumeWindowInsets marks the padding's insets as used for descendants, so
            // imePadding adds only the part of the keyboard inset not already covered.
            val columnModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding).consumeWindowInsets(padding).imePadding()
                .then(androidx.compose.foundation.layout.c_2.c)
            val columnPolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composerImpl, 0)
            val hash = java.lang.Long.hashCode(composerImpl.T)
            val locals = composerImpl.l()
            val columnNode = n2.a_2.c(composerImpl, columnModifier)
            val nodeFactory = m3.j_2.b
            // The column and every pane below are set up in the same order: start, pick k or p0 by
            // S, then set the policy, the locals, the hash (only when S is set or the value read
            // back differs) and finally the modifier.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setPolicy = m3.j_2.e
            b2.b_2.A(composerImpl, setPolicy, columnPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composerImpl, setLocals, locals)
            val setHash = m3.j_2.f
            if (composerImpl.S || composerImpl.P() != hash) {
                NodeHelpers.updateKeyHash(hash, composerImpl, hash, setHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composerImpl, setModifier, columnNode)
            // The loading dialog needs both the caller's loadingState true and showLoading true;
            // its dismiss action is built once around loadingState.
            if ((loadingState.value as Boolean) && showLoading) {
                composerImpl.b0(-1296529590)
                var dismissLoading = composerImpl.P()
                if (dismissLoading == empty) {
                    dismissLoading = StateSetter(loadingState, 3)
                    composerImpl.m0(dismissLoading)
                }
                CallComposables.LoadingDialog(chatListState, dismissLoading as Function0<Any?>, composerImpl, 48)
            } else {
                composerImpl.b0(-1612478881)
            }
            composerImpl.p(false)
            // The notice dialog appears on tablets, or on phones with no selected chat, and only
            // when a notice is available and dialogVisible is false.
            if ((selectedChat == null || isTablet) && chatState.noticeAvailable && !(dialogVisible.value as Boolean)) {
                composerImpl.b0(-1296525478)
                val expanded = chatState.noticeExpanded
                var dismissNotice = composerImpl.P()
                if (dismissNotice == empty) {
                    dismissNotice = StateSetter(dialogVisible, 4)
                    composerImpl.m0(dismissNotice)
                }
                CallComposables.NoticeDialog(expanded, dismissNotice as Function0<Any?>, composerImpl, 48)
            } else {
                composerImpl.b0(-1612478881)
            }
            composerImpl.p(false)
            // Both tablet panes and the phone box share this modifier, so the scroll holder and
            // the pointer handler, both built from the focus manager, apply to each.
            val scrollModifier = androidx.compose.foundation.layout.c_2.b.nestedScroll(nestedScroll)
            val focusChangedAgain = composerImpl.h(focusManager)
            var pointerHandler = composerImpl.P()
            if (focusChangedAgain || pointerHandler == empty) {
                pointerHandler = PointerHandler(0, focusManager)
                composerImpl.m0(pointerHandler)
            }
            val contentModifier = scrollModifier.pointerInput(Unit, pointerHandler as PointerInputEventHandler)
            // The tablet layout is a full-height row holding, in order, the tab rail, the list
            // pane, a y1.x5_2.j element and the detail pane.
            if (isTablet) {
                composerImpl.b0(-1296517508)
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier.fillMaxHeight(1.0f), 1.0f)
                val rowPolicy = c1.c1_2.a(c1.l_2.a, n2.c_2.T, composerImpl, 0)
                val rowHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocals = composerImpl.l()
                val rowNode = n2.a_2.c(composerImpl, rowModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                b2.b_2.A(composerImpl, setPolicy, rowPolicy)
                b2.b_2.A(composerImpl, setLocals, rowLocals)
                if (composerImpl.S || composerImpl.P() != rowHash) {
                    NodeHelpers.updateKeyHash(rowHash, composerImpl, rowHash, setHash)
                }
                b2.b_2.A(composerImpl, setModifier, rowNode)
                // The rail's selected index is the ordinal of the current TabType; the selection
                // callback is rebuilt when tabState changes.
                val selectedTab = (tabState.value as TabType).ordinal
                val tabChanged = composerImpl.f(tabState)
                var onTabSelected = composerImpl.P()
                if (tabChanged || onTabSelected == empty) {
                    onTabSelected = l1.m_2(tabState, 25)
                    composerImpl.m0(onTabSelected)
                }
                PaneComposables.TabRail(tabs, selectedTab, onTabSelected as Function1<Any?, Any?>, composerImpl, 0)
                // List pane: 36% of the screen width, kept between 320 and 400
                val listModifier = androidx.compose.foundation.layout.c_2.r(contentModifier,
                    k8.b_2.v((configuration.screenWidthDp * 0.36f).toInt(), 320, 400).toFloat())
                // Under the clamp above, screenWidthDp 1000 gives 360, 800 gives 288 raised to
                // 320, and 1280 gives 460 lowered to 400; toInt truncates before clamping.
                val listPolicy = c1.r_2.d(topStart, false)
                val listHash = java.lang.Long.hashCode(composerImpl.T)
                val listLocals = composerImpl.l()
                val listNode = n2.a_2.c(composerImpl, listModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                b2.b_2.A(composerImpl, setPolicy, listPolicy)
                b2.b_2.A(composerImpl, setLocals, listLocals)
                if (composerImpl.S || composerImpl.P() != listHash) {
                    NodeHelpers.updateKeyHash(listHash, composerImpl, listHash, setHash)
                }
                b2.b_2.A(composerImpl, setModifier, listNode)
                // On tablets body is shown here whatever selectedChat is.
                body.invoke(composerImpl, 6)
                composerImpl.p(true)
                y1.x5_2.j(null, 0.0f, (composerImpl.j(y1.h1_2.a) as y1.g1_2).B, composerImpl, 0)
                if (!(1.0f > 0.0)) {
                    d1.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1.0 with fill true gives the detail pane all width left after the rail,
                // the list pane and the element between them.
                val detailModifier = contentModifier.then(LayoutWeightElement(1.0f, true))
                val detailPolicy = c1.r_2.d(topStart, false)
                val detailHash = java.lang.Long.hashCode(composerImpl.T)
                val detailLocals = composerImpl.l()
                val detailNode = n2.a_2.c(composerImpl, detailModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                b2.b_2.A(composerImpl, setPolicy, detailPolicy)
                b2.b_2.A(composerImpl, setLocals, detailLocals)
                if (composerImpl.S || composerImpl.P() != detailHash) {
                    NodeHelpers.updateKeyHash(detailHash, composerImpl, detailHash, setHash)
                }
                b2.b_2.A(composerImpl, setModifier, detailNode)
                // With a selected chat, ChatDetail follows a Z call carrying the account, and that
                // call needs its own extra p(false); otherwise EmptyPane shows the
                // ms_elige_chat_tablet string.
                if (selectedChat != null) {
                    composerImpl.b0(1096141171)
                    composerImpl.Z(-1624768592, selectedChat.account)
                    CallComposables.ChatDetail(selectedChat, callbacks, onChatEvent, composerImpl, 8)
                    composerImpl.p(false)
                    composerImpl.p(false)
                } else {
                    composerImpl.b0(-1624765693)
                    PaneComposables.EmptyPane(AppContext.getString(R.string.ms_elige_chat_tablet), null, composerImpl, 0, 2)
                    composerImpl.p(false)
                }
                // Closes the detail pane, then the row, then the tablet group, mirroring the order
                // they were opened.
                composerImpl.p(true)
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                // The phone layout is one full-size box showing either ChatDetail for the selected
                // chat or body, never both.
                composerImpl.b0(-1296495562)
                val boxModifier = androidx.compose.foundation.layout.c_2.d(contentModifier.fillMaxHeight(1.0f), 1.0f)
                val boxPolicy = c1.r_2.d(topStart, false)
                val boxHash = java.lang.Long.hashCode(composerImpl.T)
                val boxLocals = composerImpl.l()
                val boxNode = n2.a_2.c(composerImpl, boxModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                b2.b_2.A(composerImpl, setPolicy, boxPolicy)
                b2.b_2.A(composerImpl, setLocals, boxLocals)
                if (composerImpl.S || composerImpl.P() != boxHash) {
                    NodeHelpers.updateKeyHash(boxHash, composerImpl, boxHash, setHash)
                }
                b2.b_2.A(composerImpl, setModifier, boxNode)
                if (selectedChat != null) {
                    composerImpl.b0(1211438924)
                    CallComposables.ChatDetail(selectedChat, callbacks, onChatEvent, composerImpl, 8)
                } else {
                    composerImpl.b0(1211440461)
                    body.invoke(composerImpl, 6)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                composerImpl.p(false)
            }
            // Closes the column opened before the dialogs.
            composerImpl.p(true)
        } else {
            // When S rejects the flags, V is called and nothing above is laid out on this call.
            composerImpl.V()
        }
    }
}
