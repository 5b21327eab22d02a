package app.chat.ui3

import androidx.compose.runtime.MutableState

/*
 * The names the contact list's pieces (ContactMenuContent, StateUpdateAction...) call the tree's classes by.
 */

/** The contacts (not the groups) of the chats panel, whose count enables the menu's "new group" (ContactMenuContent). */
val UiState.items: List<ChatRow> get() = contacts.filter { it.kind == PeerKind.CONTACT }

/** ContentLambda 10: what the plans' refresh (StateUpdateAction 3) hands the plan's status to, [state]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContentLambda(state: MutableState<Any?>, kind: Int): (Any?) -> Any? = { state.value = it }

/** The chats panel's overflow menu items, under the name its header (EditionHeader) draws them by. */
typealias EditionMenuContent = ContactMenuContent

/** A contact's row, as ItemComparator 4, 5 (by name) and 7 (the latest first) sort them. */
typealias ContactRow = PeerView

val PeerView.recency: Long get() = lastTimeMillis
