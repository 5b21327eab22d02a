package app.chat.ui3

import app.call.Notice
import app.theme.AppTheme
import app.theme.KidsMascot

/** Everything the chat screens need, as one immutable snapshot. */
data class UiState(
    val phase: AppPhase = AppPhase.SPLASH,
    val connected: Boolean = true,
    val myName: String = "",
    val myHandle: String = "",
    val chats: List<ChatRow> = emptyList(),
    val contacts: List<ChatRow> = emptyList(),
    val requests: List<MessageRequest> = emptyList(),
    val chat: ChatUiState? = null,
    val notice: Notice? = null,
    val invitation: String? = null,
    val updateText: String? = null,
    val busy: Boolean = false,
    val deviceCount: Int = 0,
    val appLock: Boolean = false,
    val attaching: Boolean = false,
    val devices: List<DeviceItem> = emptyList(),
    val ownerLink: LinkUi = LinkUi(),
    val newLink: LinkUi = LinkUi(),
    val backup: BackupUi = BackupUi(),
    val photos: Map<String, ByteArray> = emptyMap(),
    val callLog: List<CallItem> = emptyList(),
    val search: SearchUi = SearchUi(),
    val findable: Findability,
    val blocked: List<String> = emptyList(),
    val updateAvailable: Boolean = false,
    val updating: Boolean = false,
    val attachProgress: Int = 0,
    /** Message ids whose attachment is being downloaded. */
    val downloading: Set<String> = emptySet(),
    val galleryAll: Boolean = false,
    val gallerySupported: Boolean = false,
    val updateLocked: Boolean = false,
    val accountType: AccountType? = AccountType.STANDARD,
    val kids: KidsInfo = KidsInfo(),
    val planState: PlanState,
    val kidsStyle: AgeGroup? = null,
    val kidsIntroPending: Boolean = false,
    /** The chosen adult theme; null = the default. */
    val appTheme: AppTheme? = null,
    val rockyScenes: Boolean = false,
    val rockyNotes: NoteSettings = NoteSettings(),
    /** Shared Family group id; null = not in a family. */
    val familyGroup: String? = null,
    val familyReminders: List<FamilyReminder> = emptyList(),
    val sharingLocationUntil: Long? = null,
    val familyLocations: List<FamilyLocation> = emptyList(),
    val orgs: List<OrgInfo> = emptyList(),
    /** This account's id. */
    val ownAccount: String = "",
    val familyEmergencies: List<FamilyEmergencyView> = emptyList(),
    val ownEmergencyAt: Long? = null,
    val protectCallAddress: Boolean = false,
    val callAddressLocked: Boolean = false,
    val notificationContent: Boolean = false,
    val notificationContentLocked: Boolean = false,
    /** The chosen Kids mascot; null = the default. */
    val kidsMascot: KidsMascot? = null,
    val childRules: ChildRules = ChildRules(),
    val releaseAsked: Boolean = false,
    val plan: PlanView = PlanView(null, 0, 0, 0L),
    val familyMembers: Int = 0,
    val familyAddable: List<FamilyAddable> = emptyList(),
    val plusNotice: Boolean = false,
    val kidStart: KidChatList = KidChatList(),
    /** Who is in the family group. */
    val familyPeople: List<FamilyPerson> = emptyList(),
    val familyLeft: FamilyInvite? = null,
    /** Days of the paused-Plus notice; -1 hides it. */
    val pausedPlusDays: Int = -1,
    /** "child" on a kid's phone, else the adult's role. */
    val role: String = "",
    /** Onboarding went past its first steps to the account form. */
    val onboardingStarted: Boolean = false,
    /** A guardian must set the parents' PIN before using the app. */
    val pinRequired: Boolean = false,
    val pin: String? = null,
    /** The accent colour picked in the settings (ARGB); null = the theme's own. */
    val accent: Int? = null,
    val largeText: Boolean = false,
    /** The key of the home's effect and a value its top bar takes (TabbedHomeContent); nothing in the tree fills it. */
    val callId: Long? = null,
    /** What the home counts to cheer a kid on (ChatScreenContent's celebration); nothing in the tree fills it. */
    val progress: Progress = Progress(),
    /** A notice the home shows once as a dialog, and its form (ChatScreenContent); nothing in the tree fills them. */
    val noticeAvailable: Boolean = false,
    val noticeExpanded: Boolean = false,
    /** On a kid's phone: how many contacts wait for a guardian's approval (the chats panel's banner). */
    val waitingCount: Int = 0,
    /** On a kid's phone: the server took its request that its guardians let it be wiped (ActionRunner's last kind). */
    val wipeRequested: Boolean = false,
    /** Whether the chats panel offers to invite contacts, and this account's request still waiting for an answer; nothing in the tree fills them. */
    val invites: Invites = Invites(),
    val pendingRequest: String? = null,
    /** The chat on screen (the engine's activeConversationId) with its messages; null when none is open. */
    val openChat: ChatViewState? = null,
) {
    /** The engine has read what the phone stored and knows which screen to show. */
    fun isComplete(): Boolean = phase != AppPhase.SPLASH
}
