package app.chat.ui3

/*
 * The names DeferredActionRunner gives what the tree holds under others: the call log's row (kind 1), and
 * the meeting's controller as its host's taps read it (kinds 4 and 5: SheetAction's path, by other names).
 */

/** A row of the call log (CallLogItemContent 0's item): whom to call back, and whether it was a video call. */
typealias CallLogEntry2 = CallEntry

val CallEntry.account: String get() = id

val CallEntry.video: Boolean get() = isVideo

/** The meeting's state, as the host's taps read it. */
fun CallController2.state(): MeetingUi = getState()

/** What the host may do in the meeting: its view (host, open, tiles…), once the room was read. */
val MeetingUi.settings: View? get() = view

/** Whether this phone hosts the meeting. */
val View.enabled: Boolean get() = host

/** This phone's member id in the meeting. */
val CallController2.localAccount: () -> String get() = { getState().me }

/** The meeting joined: its link (its id is the meeting's). */
val CallController2.target: InviteLink? get() = peerSession

val InviteLink.id: String get() = peerId

/** The meeting's requests go through the engine's actions. */
val CallController2.repository: ChatActions get() = dispatcher

fun ChatActions.enqueue(action: () -> Any?) = registerKeyApi(action)

/** The meeting's state read again (after a host's action), as SheetAction does. */
fun CallController2.refresh() = cancelRequest()

/**
 * A member's request to the meeting (PeerActionCallback: 0 admit, 1 remove, 2 remove a guest); a tile with no
 * account names none, which PeerActionCallback refuses as it refuses any id that is not one.
 */
@Suppress("FunctionName")
fun RepositoryAction(actions: ChatActions, session: ChatSessionManager, meeting: String, account: String?, kind: Int) =
    PeerActionCallback(actions, session, meeting, account ?: "", kind)

/** Who raised a hand: the member's id. */
val HandInfo.id: String get() = from

/** A bubble's end of entrance (kind 3: the message's key joins the chat's entered ones), under the name ChatItemLambda builds it by. */
typealias EnterCallbacks = DeferredActionRunner
