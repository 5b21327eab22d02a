package app.chat.ui3

/*
 * Other names under which the files of this package call classes that stand here once.
 */

/** The string lookups. */
typealias AppContext = AppText
typealias AppStrings = AppText
typealias Strings = AppText
typealias LanguagePack = AppText
typealias AndroidResolver = AppText

/** The list rows' pieces, under the name the account screen (ComposeLambda3) draws its avatar by. */
typealias Avatars = UiHelpers

/** The facade of chat helpers. */
typealias ChatUtils2 = ChatMemberLoader

/** The shrunk static helpers (names, ids, avatars, the incoming-call notification, the tampered-copy check). */
typealias CallHelpers = app.util.Helpers

/** This account's name and handle, its contacts and its group chats. */
typealias AddressBook = Book

/** A group chat, as the organization actions read it. */
typealias GroupInfo = GroupChat

/** The shrunk static helpers, under the name the record checks call them by. */
typealias AppContext2 = app.util.Helpers

/** A message of the chat history. */
typealias ChatEntry = app.call.HistoryEntry

/** A message as its list key reads it (ResourceDecodeFunction 26): the key it asks for, its side (1 = this phone's), its text. */
val app.call.HistoryEntry.customKey: String get() = id
val app.call.HistoryEntry.type: Int get() = if (outgoing) 1 else 0
val app.call.HistoryEntry.content: Any? get() = text

/** A family reminder. */
typealias EventRecord = FamilyReminder

/** The change that sets a family reminder. */
typealias ReminderSet = EventWrapper

/** The invite-link reader. */
typealias InviteLinks = InvitationParser

/** The state of the backup screen. */
typealias BackupState = BackupUi
typealias BackupUiState = BackupUi

/** The engine, under the name the chat and call tasks use. */
typealias ChatViewModel = ChatSessionManager

/** What gives the object downloader a RemoteApi on the current session. */
typealias ObjectApiProvider = () -> app.call.RemoteApi

/** The engine, under the name the attachment import uses. */
typealias AttachmentViewModel = ChatSessionManager

/** The published state of the engine. */
typealias CallEngineState = UiState

/** The link-code reader, under the name the device-link action uses. */
typealias Link = LinkCodeParser

/** A link attempt as the link screen shows it. */
typealias ChatDialogState = LinkUi

/** The number both phones must show alike, under the name the link screen shows it by. */
val LinkUi.headline: String? get() = fingerprint

/** The engine, under the name the chat tasks of app.chat.task use. */
typealias ChatController = ChatSessionManager

/** An emergency of the family group, under the name its view uses. */
typealias LocationMessage = FamilyEmergency

/** A raised hand of a meeting, under the name the meeting chat uses. */
typealias ContactItem = HandInfo

/** A listed peer, under the name the account actions read its account by. */
typealias AccountEntry = PeerView

/** A line glyph, under the name the badges use. */
typealias GlyphKind = CanvasState

/** A line glyph, under the names the chats header and its search field use. */
typealias HeaderIcon = CanvasState
typealias Glyph = CanvasState

/** The room of a meeting as the UI shows it (RoomView, as Java names it). */
typealias View = RoomView

/** The object-id check, under the name the meeting state uses. */
typealias Handles = app.call.ObjectIdValidator

/** What a wallpaper is drawn from, under the name the wallpaper book uses. */
typealias WallpaperKind = ThemeType

/** The quick reactions' store, under the name the settings action uses. */
typealias ReactionStore = QuickReactionStore

/** The small one-argument functions (a `kind` switch), under the name the guardian redeem calls use. */
typealias ChatLambdas = ItemFunction

/** The lookup of strings by resource name, under the name the mascot's semantics use. */
val localizedStrings: TextFormatter get() = ChatMemberLoader.cachedState

/** Callbacks that a background request hands its answer and message to, on the main thread (DispatchTask 15 to 17). */
typealias ContentLambda = (Any?, Any?) -> Any?
typealias SessionCallback = (app.call.SessionInfo?, String?) -> Unit

/** The engine's small tasks (a `kind` switch), under the name the onboarding and battery prompts use. */
typealias AppLockPostAction = FamilyActionTask

/** The merged runtime and ui statics (the outlines R8 made of library calls). */
typealias ComposeHelpers = app.chat.task.ComposeRuntime

/** The text colour of the filled family and close buttons (white on the button's colour), packed. */
val androidx.compose.ui.graphics.Color.Companion.buttonText: Long get() = androidx.compose.ui.graphics.Color.White.value.toLong()

/** The line glyph's compiled form, under the name the call log's row calls it by. */
typealias AppIconView = ComponentsBridge

/** A row of the chats panel (CallLogItemContent 1): a chat and its last message. */
typealias ChatSummary = PeerView

/** The engine, under the name the chats panel's rows use. */
typealias ChatListController = ChatSessionManager

/** A chat row's chat id (an account, or "g:" and a group id), under the names its row and its click read. */
val PeerView.id: String get() = account
val PeerView.myId: String get() = account

/** A chat row's last message, its time and its unread count, under the names the chats panel's row reads. */
val PeerView.lastMessage: String? get() = lastText
val PeerView.lastTimestamp: Long get() = lastTimeMillis
val PeerView.unreadCount: Int get() = unread

/** The string lookups of the wallpaper picker: by resource id, or by name ([AppText.byKey]). */
typealias UiStrings = AppText

/** A pattern wallpaper, as the wallpaper picker names its presets. */
typealias ThemePaletteEntry = BitmapHolder
/** A contact request's account, as the request actions read it. */
typealias AccountRef = PeerView

/** The contact-request call a request action runs (ContactActions: 1 accepts, another kind deletes). */
typealias ContactRequestCall = ContactActions

/** A suggestion chip's label (kind 16: the text on one line). */
typealias TextSlot = ChatContentLambda

/** ChatTask2, under the name a chat row's block toggle (AccountAction 2) builds it by: kind 0 blocks or lets the account be. */
internal typealias ChatActionTask2Flag = ChatTask2

/** ChatAction under the name a chat row's leave (AccountAction 1) builds it by: kind 1 leaves the group. */
fun ChatActionTask2(chatId: String, engine: ChatSessionManager, kind: Int): () -> Unit = ChatAction(chatId, engine, kind)

/** ActionLambda under the name the checkout and the organization screen build its kinds 10 (the order's payment link) and 7 (the export's file name) by. */
typealias PairCaptureLambda = ActionLambda

/** The string lookups, under the name ActionLambda's meeting link share reads its title by. */
typealias ResHelpers = AppText

/** The meeting's controller, under the name ActionLambda's meeting chat sends by (its send, [CallController2.sendText]). */
typealias CallScreen = CallController2

fun CallController2.sendMessage(text: String) = sendText(text)

/** A meeting's state, under the name ActionLambda reads its link by. */
typealias Meeting = MeetingUi

/** An organization's name, under the name the export's file name (ActionLambda 7) reads it by. */
val app.call.Org.title: String get() = name

/** An order's one link, its WhatsApp contact, under the name the payment link (ActionLambda 10) opens it by. */
val app.call.Order.payload: String get() = whatsApp

/** The parents' PIN's approval of a kid's waiting contacts (ResultCallback2 1), under the name the kid's contacts view builds it by. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ApprovalLambda(engine: ChatSessionManager, dialog: androidx.compose.runtime.MutableState<*>, kind: Int) =
    ResultCallback2(engine, dialog as androidx.compose.runtime.MutableState<Any?>, kind)

/** How many contacts wait for a guardian's approval on a kid's phone, as the kid's contacts view (app.chat.ui2.ComposeLambda 4) reads it. */
val UiState.pendingCount: Int get() = waitingCount
