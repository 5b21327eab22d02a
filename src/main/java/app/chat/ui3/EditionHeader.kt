/*
 * Builds a header's action area inside a row scope. First comes a search button whose action
 * captures the search text and filter states, and which is enabled only while chats.contacts has
 * entries. Then comes a box holding an overflow button and the menu from y1.r_2.a, whose expanded
 * flag is read from menuExpanded. The menu content is an EditionMenuContent that receives chats,
 * navigator, onBack, menuExpanded and selection.
 */
package app.chat.ui3

import k3.*
import y1.*
import b2.*
import app.chat.widgets.HeaderButtons
import com.lanledor.chat.kids.R

class EditionHeader(
    val searchText: b2.l1_2<Any?>,
    val searchFilter: b2.l1_2<Any?>,
    val chats: CallEngineState,
    val menuExpanded: b2.l1_2<Any?>,
    val navigator: ChatSessionManager,
    val onBack: () -> Unit,
    val selection: b2.l1_2<Any?>,
) : Function3<c1.e1_2, b2.o_2, Int, Unit> {
    override fun invoke(receiver: c1.e1_2, composer: b2.o_2, changed: Int) {
        // The check masks changed with 0x11 and is false only when the result is exactly 16. For
        // example, changed 16 gives false, while 0, 1 or 17 give true. A failed S check runs only
        // V().
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as b2.v
        if (composerImpl.S(changed and 1, shouldRender)) {
            val searchIcon = HeaderIcon.SEARCH
            val searchLabel: String = x.c_2.V(composerImpl, R.string.chats_search)
            val textState = searchText
            val textChanged = composerImpl.f(textState)
            val filterState = searchFilter
            val statesChanged = textChanged or composerImpl.f(filterState)
            var searchAction: Any? = composerImpl.P()
            val empty: b2.f1_2 = b2.n_2.a
            // StatePairAction is rebuilt when f flags either searchText or searchFilter, or when
            // P() returns the sentinel.
            if (statesChanged || searchAction === empty) {
                searchAction = StatePairAction(textState, filterState, 0)
                composerImpl.m0(searchAction)
            }
            HeaderButtons.headerIconButton(
                searchIcon, searchLabel, searchAction as () -> Unit, !chats.contacts.isEmpty(), composerImpl, 6, 0)

            // Box holding the overflow button and its dropdown menu
            val boxPolicy: k3.n0_2 = c1.r_2.d(n2.c_2.s, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: b2.a2_2 = composerImpl.l()
            val boxModifier: n2.s_2 = n2.a_2.c(composerImpl, n2.p_2.a)
            val nodeFactory: m3.i_2 = m3.j_2.b
            // This f0 opens the box that the final p(true) closes; the overflow button and the
            // menu are emitted between the two.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, m3.j_2.e, boxPolicy)
            b2.b_2.A(composerImpl, m3.j_2.d, localMap)
            val setHash = m3.j_2.f
            if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
            }
            b2.b_2.A(composerImpl, m3.j_2.c, boxModifier)

            val moreIcon = HeaderIcon.MORE
            val moreLabel: String = x.c_2.V(composerImpl, R.string.more_options)
            var openMenu: Any? = composerImpl.P()
            val expandedState = menuExpanded
            if (openMenu === empty) {
                openMenu = StateSetter(expandedState, 0)
                composerImpl.m0(openMenu)
            }
            HeaderButtons.headerIconButton(moreIcon, moreLabel, openMenu as () -> Unit, false, composerImpl, 390, 8)
            // menuExpanded must hold a Boolean, or this cast throws.
            val expanded = expandedState.value as Boolean
            // openMenu and closeMenu differ only in the integer given to StateSetter (0 versus 1).
            // Both are created once on the sentinel, with no change check.
            var closeMenu: Any? = composerImpl.P()
            if (closeMenu === empty) {
                closeMenu = StateSetter(expandedState, 1)
                composerImpl.m0(closeMenu)
            }
            y1.r_2.a(
                expanded, closeMenu as () -> Unit, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                j2.k_2.e(846151263, EditionMenuContent(chats, navigator, onBack, expandedState, selection), composerImpl),
                composerImpl, 48)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
    }
}
