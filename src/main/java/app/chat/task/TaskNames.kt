/*
 * The names ChatTask's app kinds call the engine and its pieces by, joined to the tree's: the engine is
 * ChatSessionManager (ChatController), its address book the Book (the "profile"), a chat's MLS group the
 * engine's GroupRef; a state is the runtime's MutableState (l1_2) or State (k3_2), read and written as
 * getValue/setValue.
 */
package app.chat.task

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.call.ErrorCode
import app.call.ErrorParser
import app.call.GifMediaResult
import app.call.GroupMember
import app.call.GuardedSession
import app.call.Order
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.call.SignalMessage
import app.call.SoundPlayer
import app.chat.ui3.AccountSession
import app.chat.ui3.Book
import app.chat.ui3.ChatActions
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.Peer
import app.chat.ui3.ScaledImage
import app.chat.ui3.UiState
import uniffi.chatoperia_mls_ffi.MlsGroupHandle

/** The runtime's MutableState and State, as ChatTask's kinds cast to them (without their value's type). */
typealias l1_2 = MutableState<Any?>
typealias k3_2 = State<Any?>

fun State<Any?>.getValue(): Any? = value

fun MutableState<Any?>.setValue(value: Any?) {
    this.value = value
}

/** FocusRequester.requestFocus, as the shrunk static call names it. */
fun FocusRequester.Companion.a(requester: FocusRequester) = requester.requestFocus()

// The engine (ChatController) under the names ChatTask calls.

/** A usable session (a stored one is taken up when the last window ran out). */
fun ChatSessionManager.isOnline(): Boolean = isGroupFresh()

/** The MLS group of a chat: a group by its id, a "g:" chat key or an account's chat. */
fun ChatSessionManager.findGroup(chatId: String): ChatSessionManager.GroupRef? =
    groupHandles[chatId]?.let { ChatSessionManager.GroupRef(chatId, it) } ?: findGroupHandle(chatId)

/** Starts the chat [account] (its MLS group) when this phone has none. */
fun ChatSessionManager.openGroup(account: String) = fetchKeyPackages(account)

/** The id this phone keeps [group] under. */
fun ChatSessionManager.groupIdOf(group: MlsGroupHandle): String? = groupHandles.entries.firstOrNull { it.value === group }?.key

/** Hands [ciphertext] to the phones of the group [groupId] ([wake] wakes them), as the engine's sends do. */
fun ChatSessionManager.sendGroupMessage(ciphertext: ByteArray, groupId: String?, wake: Boolean) {
    val group = groupId?.let { groupHandles[it] } ?: return
    if (!isGroupFresh()) return
    deliverToMembers(ciphertext, getGroupMembers(group), wake)
}

/** Keeps the groups' state once a message of theirs went (its epoch's secrets move on). */
fun ChatSessionManager.flushOutbox() = saveState()

/**
 * A call's signal, sealed for the chat [account] ([device] the peer's phone), to that chat's phones, waking them; an
 * offer ([offer]) wakes them as a call.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatSessionManager.sendCallSignal(ciphertext: ByteArray, account: String, device: String, offer: Boolean) {
    val group = findGroup(account)?.handle ?: return
    if (!isGroupFresh()) return
    deliverToMembers(ciphertext, getGroupMembers(group), true, offer)
}

/** The shop's order waiting for its payment. */
fun ChatSessionManager.currentOrder(): Order? = info

/** A contact kept through an alias change ([keep]) is one still; false when it no longer is. */
fun ChatSessionManager.confirmContact(account: String, keep: Boolean): Boolean = !keep || account in allowedIds

fun ChatSessionManager.removeContact(account: String): Boolean = deleteContact(account)

fun ChatSessionManager.registerAlias(current: AccountSession, alias: String, digits: String, create: Boolean): String? =
    reserveHandle(current, alias, digits, create)

fun ChatSessionManager.saveProfile(): Boolean = saveState2()

fun ChatSessionManager.reloadContacts() = syncContacts()

/** Tells the contact [account] this account's name and alias. */
fun ChatSessionManager.syncContact(account: String, photoRemoved: Boolean) = sendProfileUpdate(account, photoRemoved)

fun ChatSessionManager.selectedContactId(): String? = activeConversationId

fun ChatSessionManager.showApiError(code: ErrorCode?, messageId: Int) = showErrorMessage(code, messageId)

fun ChatSessionManager.reloadOrgs() = syncOrgs()

/** The address book as ChatTask reads it: the book, this account's alias in it, and its contacts. */
class AccountProfile(val book: Book, val contacts: List<Peer>) {
    fun findContact(account: String): Peer? = book.findPeer(account)

    fun copy(alias: String?): AccountProfile = AccountProfile(book.copy(ownHandle = alias), contacts)
}

/** The address book ([ChatSessionManager.groupState]), with this account's contacts. */
var ChatSessionManager.profile: AccountProfile
    get() = groupState.let { book -> AccountProfile(book, allowedIds.map { book.findPeer(it) ?: Peer(it) }) }
    set(value) {
        groupState = value.book
    }

/** A contact's account, and its chat's group. */
val Peer.id: String get() = account
val Peer.groupId: String? get() = groups.firstOrNull()

// The pieces ChatTask reads by other names.

/** The session's connections: its own guard opens them. */
val GuardedSession.connector: GuardedSession get() = this

/** A GIF or WebP the server gave. */
val GifMediaResult.value: ByteArray get() = bytes

/** RemoteApi.fetchGifMedia: the GIF a search result names. */
fun RemoteApi.download(baseUrl: String, id: String) = fetchGifMedia(baseUrl, id)

/** A member's label as its account and device. */
fun ProtocolCodec.Companion.parse(label: ByteArray): Pair<String, String>? = parseAccountPair(label)

/** ErrorParser.classifyResponse. */
fun ErrorParser.fromResponse(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray?): ErrorCode =
    classifyResponse(status, contentType, cacheControl, contentEncoding, body ?: ByteArray(0))

/** A call signal's bytes. */
fun SignalMessage.encode(): ByteArray = toBytes()

/** A picture picked, as a photo. */
val ScaledImage.data: ByteArray get() = bytes

/** A voice note stops (its player lets go). */
fun SoundPlayer.stop() = release()

/** The family's contacts that can be added (the family section's pending items). */
val UiState.pendingItems: List<*> get() = familyAddable

/** The client a room's leave goes through. */
fun ChatActions.client(): RemoteApi? = getRemoteConnection()

/** A 1:1 call's peer: the chat it is in (its account) and its phone. */
val app.call.CallPeer.roomId: String get() = account
val app.call.CallPeer.callId: String get() = device

/** A conference signal's kind and bytes. */
val app.call.ConferenceInvite.type: app.call.CallEventKind get() = host

fun app.call.ConferenceInvite.encode(): ByteArray = toBytes()

/** IntSize equality on packed sizes. */
fun androidx.compose.ui.unit.IntSize.Companion.a(size: Long, other: Long): Boolean = size == other

/** The conference's maker of a pair call's media hub. */
val app.chat.ui3.ChatClient.peerFactory: () -> Any? get() = sessionProvider

/** A text annotation's item, and a URL link's address. */
val androidx.compose.ui.text.AnnotatedString.Range<*>.a: Any? get() = item
val androidx.compose.ui.text.LinkAnnotation.Url.a: String get() = url
