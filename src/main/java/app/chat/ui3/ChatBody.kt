/*
 * Renders a chat screen, choosing the content by `part`. Part 0 passes a second ChatBody, with the
 * same fields and part 1, as the content argument of y1.w7_2.a. Every other part builds a column
 * holding a header row, a weighted list, a label, an optional description and an input row. The
 * lambdas handed to the header, list and input widgets capture `callbacks`, `chatState`,
 * `isPrivate` and `titleState`. A lambda is rebuilt when composerImpl.h or g flags a captured
 * input, or when the value read from composerImpl.P() is the b2.n_2.a sentinel. `titleState` also
 * supplies the field's text and decides whether the send button is enabled.
 */
package app.chat.ui3

import y1.*
import b2.*
import android.content.Context
import c1.LayoutWeightElement
import app.bridge.StateSetter
import app.chat.ui3.CallController2 as Meeting
import app.chat.lists.ChatListItems
import app.chat.widgets.HeaderButtons
import app.chat.widgets.HeaderViews
import com.lanledor.chat.kids.R

/**
 * Implements Function2<b2.o_2, Int, Unit>, so an instance can be passed anywhere such a function
 * value is taken, as part 0 does with j2.k_2.e.
 */
class ChatBody(
    val chatState: MeetingState,
    val callbacks: Meeting,
    val isPrivate: Boolean,
    val titleState: b2.l1_2<Any?>,
    // Selects which part of the screen this instance renders
    val part: Int,
) : Function2<b2.o_2, Int, Unit> {
    override fun invoke(composer: b2.o_2, changed: Int) {
        when (part) {
            0 -> {
                // shouldRender is false only when the low two bits of `changed` are exactly 2. For
                // example, changed 2 gives false, while 0, 1 or 3 give true. When the S check
                // fails, only V() runs and this method emits nothing.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, shouldRender)) {
                    // The child ChatBody copies every field and sets part to 1, so the body branch
                    // below runs as this container's content. The key 798739141 and the flags
                    // 12582918 and 122 are passed as they stand, together with the `n` colour of
                    // the value read through y1.h1_2.a.
                    y1.w7_2.a(
                        androidx.compose.foundation.layout.c_2.c, null, (composerImpl.j(y1.h1_2.a) as y1.g1_2).n, 0L,
                        0.0f, 0.0f, null,
                        j2.k_2.e(798739141, ChatBody(chatState, callbacks, isPrivate, titleState, 1), composerImpl),
                        composerImpl, 12582918, 122)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                // Every part other than 0 lands here, so part 1, any larger value and any negative
                // value all render the same body.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, shouldRender)) {
                    val columnModifier: n2.s_2 =
                        c1.f_2.e(c1.f_2.g(androidx.compose.foundation.layout.c_2.c))
                    val columnPolicy: c1.b0_2 = c1.z_2.a(c1.l_2.c, n2.c_2.W, composerImpl, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals: b2.a2_2 = composerImpl.l()
                    val columnMaterialized: n2.s_2 = n2.a_2.c(composerImpl, columnModifier)
                    val nodeFactory: m3.i_2 = m3.j_2.b
                    // Each of the three f0 calls in this branch (column, header row, input row) is
                    // matched by one later p(true), and the b0 group is matched by p(false).
                    // Adding or removing a row must keep these pairs balanced.
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setPolicy: m3.h = m3.j_2.e
                    b2.b_2.A(composerImpl, setPolicy, columnPolicy)
                    val setLocals: m3.h = m3.j_2.d
                    b2.b_2.A(composerImpl, setLocals, columnLocals)
                    val setHash: m3.h = m3.j_2.f
                    // The hash is written through ChatUtils.setCompositeKeyHash only when
                    // composerImpl.S is set or P() returns something other than the hash just
                    // computed. The same check repeats for each row.
                    if (composerImpl.S || composerImpl.P() != columnHash) {
                        ChatUtils.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier: m3.h = m3.j_2.c
                    b2.b_2.A(composerImpl, setModifier, columnMaterialized)

                    // Header row: title, mark and close button
                    val modifier: n2.s_2 = n2.p_2.a
                    val fullWidth: n2.s_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The 16 of horizontal padding is shared by the header row, the list and the
                    // description, so their left and right edges line up. The header row also gets
                    // 10 of vertical padding.
                    val horizontalPadding = 16f
                    val headerModifier: n2.s_2 =
                        androidx.compose.foundation.layout.a_2.l(fullWidth, horizontalPadding, 10f)
                    val centerVertically: n2.i_2 = n2.c_2.U
                    val start: c1.e_2 = c1.l_2.a
                    val headerPolicy: c1.d1_2 = c1.c1_2.a(start, centerVertically, composerImpl, 48)
                    val headerHash = composerImpl.T.hashCode()
                    val headerLocals: b2.a2_2 = composerImpl.l()
                    val headerMaterialized: n2.s_2 = n2.a_2.c(composerImpl, headerModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, setPolicy, headerPolicy)
                    b2.b_2.A(composerImpl, setLocals, headerLocals)
                    if (composerImpl.S || composerImpl.P() != headerHash) {
                        ChatUtils.setCompositeKeyHash(headerHash, composerImpl, headerHash, setHash)
                    }
                    b2.b_2.A(composerImpl, setModifier, headerMaterialized)
                    val context: Context = AppStrings.context
                    val title: String = AppStrings.string(R.string.mt_chat_manos, *arrayOf<Any?>())
                    val typography: b2.l3_2 = y1.l9_2.a
                    val titleStyle: x3.n0_2 = (composerImpl.j(typography) as y1.k9_2).g
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title gets weight 1.0 with fill true, so it takes whatever row width the
                    // mark and the close button leave.
                    y1.g8_2.b(
                        title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, titleStyle, composerImpl, 0, 0, 131068)
                    val gap = 8f
                    // The mark gets `gap` (8) of end padding, which separates it from the close
                    // button.
                    HeaderViews.headerMark(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, gap, 0.0f, 11), 0.0f, false,
                        composerImpl, 6)
                    val meeting = callbacks
                    val meetingChanged = composerImpl.h(meeting)
                    var closeAction: Any? = composerImpl.P()
                    val empty: b2.f1_2 = b2.n_2.a
                    // A new MeetingAction(meeting, 0) replaces the value read back only when h
                    // flags `callbacks` or that value is the sentinel.
                    if (meetingChanged || closeAction === empty) {
                        closeAction = MeetingAction(meeting, 0)
                        composerImpl.m0(closeAction)
                    }
                    HeaderButtons.iconActionButton(
                        closeAction as () -> Unit, null, false, null, ChatComposables.headerButtonContent,
                        composerImpl, 24576, 14)
                    // This closes the header row before the list is added to the column.
                    composerImpl.p(true)

                    // Scrollable list of chat items
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 at full width lets the list fill the column space left by the
                    // header, label, description and input row. The list shares the 16 of
                    // horizontal padding.
                    val listModifier: n2.s_2 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(LayoutWeightElement(1.0f, true), 1.0f),
                        horizontalPadding, 0.0f, 2)
                    val listSpacing: c1.j_2 = c1.l_2.h(gap)
                    val state = chatState
                    // The list content depends on three inputs. A change flagged in chatState or
                    // callbacks (through h), or in isPrivate (through g), creates a new
                    // ChatListItems with the extra argument 2.
                    val listChanged = composerImpl.h(state) or composerImpl.h(meeting)
                    val privateFlag = isPrivate
                    val contentChanged = listChanged or composerImpl.g(privateFlag)
                    var listContent: Any? = composerImpl.P()
                    if (contentChanged || listContent === empty) {
                        listContent = ChatListItems(state, meeting, privateFlag, 2)
                        composerImpl.m0(listContent)
                    }
                    b0.j_2.d(
                        listModifier, null, null, listSpacing, null, null, false, null,
                        listContent as (Any?) -> Unit, composerImpl, 24576, 494)

                    val privateLabel: String = AppStrings.string(R.string.mt_chat_privado, *arrayOf<Any?>())
                    val labelStyle: x3.n0_2 = (composerImpl.j(typography) as y1.k9_2).l
                    val colors: b2.l3_2 = y1.h1_2.a
                    // The label takes the `s` colour and the `l` text style; it is padded by 24
                    // horizontally and 6 vertically.
                    val labelColor: Long = (composerImpl.j(colors) as y1.g1_2).s
                    y1.g8_2.b(
                        privateLabel,
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 24f, 6f),
                        labelColor, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, labelStyle, composerImpl, 48, 0,
                        130040)
                    // Text is added only for a non-null description. The two branches open groups
                    // with different keys (2017414744 and 1998279219), and the p(false) after the
                    // if closes either one.
                    if (state.description != null) {
                        composerImpl.b0(2017414744)
                        val description = state.description
                        val descriptionColor: Long = (composerImpl.j(colors) as y1.g1_2).w
                        val descriptionStyle: x3.n0_2 = (composerImpl.j(typography) as y1.k9_2).l
                        val descriptionModifier: n2.s_2 =
                            androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, 0.0f, 2)
                        var semantics: Any? = composerImpl.P()
                        // IndexedLambdas(19) takes nothing from this instance, so it is created
                        // only when P() yields the sentinel, with no change check.
                        if (semantics === empty) {
                            semantics = IndexedLambdas(19)
                            composerImpl.m0(semantics)
                        }
                        y1.g8_2.b(
                            description, u3.n_2.b(descriptionModifier, false, semantics as (Any?) -> Unit),
                            descriptionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle,
                            composerImpl, 0, 0, 131064)
                    } else {
                        composerImpl.b0(1998279219)
                    }
                    composerImpl.p(false)

                    // Input row: text field and send button
                    val inputRowModifier: n2.s_2 = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 12f)
                    val inputPolicy: c1.d1_2 = c1.c1_2.a(start, centerVertically, composerImpl, 48)
                    val inputHash = composerImpl.T.hashCode()
                    val inputLocals: b2.a2_2 = composerImpl.l()
                    val inputMaterialized: n2.s_2 = n2.a_2.c(composerImpl, inputRowModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, setPolicy, inputPolicy)
                    b2.b_2.A(composerImpl, setLocals, inputLocals)
                    if (composerImpl.S || composerImpl.P() != inputHash) {
                        ChatUtils.setCompositeKeyHash(inputHash, composerImpl, inputHash, setHash)
                    }
                    b2.b_2.A(composerImpl, setModifier, inputMaterialized)
                    val textState = titleState
                    // titleState must hold a String. Any other value makes this cast throw
                    // ClassCastException before the text field is emitted.
                    val text = textState.value as String
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f, true)
                    val keyboardOptions: l1.x0_2 = l1.x0_2(0, 0, 4, 119)
                    val keyboardMeetingChanged = composerImpl.h(meeting)
                    var keyboardAction: Any? = composerImpl.P()
                    if (keyboardMeetingChanged || keyboardAction === empty) {
                        // The keyboard action is rebuilt only when callbacks is flagged or on the
                        // sentinel. textState is not among the inputs checked.
                        keyboardAction = SubmitTextAction(1, meeting, textState)
                        composerImpl.m0(keyboardAction)
                    }
                    val onKeyboardAction = keyboardAction as (Any?) -> Unit
                    val keyboardActions: l1.w0_2 = l1.w0_2(null, null, onKeyboardAction, 31)
                    var onValueChange: Any? = composerImpl.P()
                    if (onValueChange === empty) {
                        // onValueChange is created only on the sentinel. Its StateSetter gets
                        // textState and the argument 7.
                        onValueChange = StateSetter(textState, 7)
                        composerImpl.m0(onValueChange)
                    }
                    y1.m5_2.b(
                        text, onValueChange as (Any?) -> Unit, element, false, null, null,
                        ChatComposables.inputPlaceholder, null, null, null, null, false, null, keyboardOptions,
                        keyboardActions, false, 4, 0, null, null, composerImpl, 12582960, 100859904, 8028024)
                    // A spacer of `gap` (8) separates the text field from the send button.
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.r(modifier, gap))
                    val sendMeetingChanged = composerImpl.h(meeting)
                    var sendAction: Any? = composerImpl.P()
                    if (sendMeetingChanged || sendAction === empty) {
                        sendAction = SendTextAction(5, meeting, textState)
                        composerImpl.m0(sendAction)
                    }
                    // The send button is enabled only when the current text is not blank. For
                    // example, "" and "   " disable it, while " hi " enables it.
                    HeaderButtons.iconActionButton(
                        sendAction as () -> Unit, null, !(textState.value as String).isBlank(), null,
                        ChatComposables.sendButtonContent, composerImpl, 24576, 10)
                    // The first p(true) closes the input row and the second closes the outer
                    // column.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}
