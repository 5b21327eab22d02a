package app.chat.ui3

/*
 * The parts of [UiState] that the engine fills. They hold only what the screens read of them.
 */

/** A row of the chats and of the contacts (the home counts its unread messages and incoming requests). */
typealias ChatRow = PeerView

class MessageRequest

/** A count whose growth the home cheers a kid for (ChatScreenContent). */
class Progress(val count: Int = 0)

/** Whether the chats panel shows its card for inviting contacts. */
class Invites(private val available: Boolean = false) {
    fun isAvailable(): Boolean = available
}

/** The pairing step of a kid's phone: a message, whether a check is running, and the next step. */
data class ChatUiState(
    val message: String? = null,
    val busy: Boolean = false,
    val step: ScanMode? = null,
) {
    /** [step] under the name the kid's start screen reads (KidStartContent 2): the code until the code asked for the guardian's PIN. */
    val mode: KidStartMode get() = step ?: ScanMode.CODE
}

/** What the pairing screen shows: the code, then (SCAN) the guardian's PIN when the code asks for it (ChatAction 3). */
enum class ScanMode {
    CODE,
    SCAN,
}

/** [ScanMode] under the name the kid's start screen reads. */
typealias KidStartMode = ScanMode

/** One of the account's phones (GET /v1/devices), and whether it is this one. */
class DeviceItem(val id: String, val isCurrent: Boolean)

/** The backup screen: its step, the recovery key while it is shown, a message, and whether a step runs. */
data class BackupUi(val stage: Int = 0, val key: String? = null, val message: String? = null, val busy: Boolean = false)

class CallItem

class SearchUi

/** Who can find this account in the directory; [value] is what the server stores. */
enum class Findable(val value: String) {
    EVERYONE("everyone"),
    LINK_ONLY("link_only"),
    NOBODY("nobody"),
}

typealias Findability = Findable

enum class AccountType {
    STANDARD,
    TEEN,
}

/** A guardian's kids as the home reads them: the contacts they wait to have approved, and each kid with its contacts. */
class KidsInfo(val approvals: List<app.call.ContactRequest> = emptyList(), val children: List<ChildContactsUi> = emptyList())

class PlanState

/** A family member's shared location: who, and their last fix (LocationCodec). */
class FamilyLocation(val account: String, val name: String, val lastFix: SharedLocation)

typealias OrgInfo = app.call.Org

class FamilyAddable

class KidChatList

class FamilyPerson

class FamilyInvite
