/*
 * Builds the contact screen's lazy list in a fixed order: a top entry, then the header composable
 * that receives the search, loading, error, busy and menu states, then the pinned section, then
 * the chats section. Pinned and chat rows come from scope.pinned and scope.chats. Both are read
 * once per invocation, and each is drawn by its own item content class.
 */
package app.chat.ui3

import e1.*
import n3.*
import app.chat.ui2.ComposeLambda
import app.chat.ui3.ContactListKeys as MenuItemKeys
import java.util.ArrayList

/** Contenido de la LazyColumn de contactos: cabecera, fijados y lista de chats. */
class ContactListContent(
    val scope: CallEngineState,
    val engine: ChatSessionManager,
    val listState: s2.i_2,
    val callbacks: AnimationLevel,
    val loading: b2.l1_2<Boolean>,
    val error: b2.l1_2<String?>,
    val busy: b2.l1_2<Boolean>,
    val menuOpen: b2.l1_2<Boolean>,
    val searchState: n3.p1_2,
    val filter: KeyClaimSet,
    val selection: ArrayList<String>,
    val showEmpty: b2.l1_2<PeerView?>,
    val selectedId: b2.l1_2<PeerView?>,
    val pending: b2.l1_2<AccountRef?>,
    val muted: b2.l1_2<AccountRef?>,
    val hidden: b2.l1_2<Boolean>,
    val dismissed: b2.l1_2<Boolean>,
) : (e1.h) -> Unit {
    override fun invoke(lazyList: e1.h) {
        lazyList.n(null, MenuItemKeys.listTop, 3)
        lazyList.n(null,
            j2.f_2(
                421668824,
                ComposeLambda(scope, engine, listState, callbacks, loading, error, busy, menuOpen, searchState),
                true
            ),
            3
        )
        val pinned = scope.contacts.filter { it.kind != PeerKind.CONTACT }
        val chatOps = scope.contacts.filter { it.kind == PeerKind.CONTACT }
        // The pinned header and its rows are passed only when at least one entry is pinned; with
        // none, the whole section is absent.
        if (pinned.isNotEmpty()) {
            lazyList.n(null, MenuItemKeys.pinnedHeader, 3)
            lazyList.o(
                pinned.size,
                ListCallbackLambda(7, ItemLambda(12), pinned) as (Int) -> Any,
                ListIndexAction(8, pinned),
                j2.f_2(
                    802480018,
                    RequestRowItem(ChatListItemContent(
                        pinned,
                        callbacks,
                        filter,
                        selection,
                        engine,
                        showEmpty,
                        selectedId
                    )),
                    true
                )
            )
        }
        lazyList.n(null, MenuItemKeys.chatsHeader, 3)
        // The chats header is always passed. The empty-chats entry comes before the rows, and the
        // rows are still requested with a count of zero.
        if (chatOps.isEmpty()) {
            lazyList.n(null, MenuItemKeys.emptyChats, 3)
        }
        lazyList.o(
            chatOps.size,
            ListCallbackLambda(8, ItemLambda(13), chatOps) as (Int) -> Any,
            ListIndexAction(9, chatOps),
            j2.f_2(
                802480018,
                ChatItemContent(
                    chatOps,
                    callbacks,
                    engine,
                    filter,
                    selection,
                    pending,
                    muted,
                    hidden,
                    dismissed,
                    selectedId
                ),
                true
            )
        )
    }
}
