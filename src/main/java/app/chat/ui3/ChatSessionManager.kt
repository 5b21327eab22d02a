package app.chat.ui3

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.call.ApiSuccess
import app.call.Available
import app.call.ContactRequestApi
import app.call.DataKeys
import app.call.DeviceLinkCodes
import app.call.DeviceLinkFailure
import app.call.DeviceData
import app.call.DevicesResult
import app.call.DeviceStore
import app.call.EncryptedBlobStore
import app.call.Entitlement
import app.call.AttemptOutcome
import app.call.DeliveryResult
import app.call.EnvelopeClient
import app.call.FlagHolder
import app.call.HistoryEntry
import app.call.MessageCodec
import app.call.PendingSubmission
import app.call.ErrorCode
import app.call.EstablishedSession
import app.call.FoundResult
import app.call.GroupMember
import app.call.GuardianClient
import app.call.HandleValidator
import app.call.LinkChallenge
import app.call.LinkRegistrationClient
import app.call.Notice
import app.call.ObjectIdValidator
import app.call.OkIds
import app.call.Order
import app.call.Org
import app.call.PlanClient
import app.call.RejectedResult6
import app.call.LocalKeyStore
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.call.ResponseParser
import app.call.ResponsePatterns
import app.call.RejectedResult5
import app.call.quoteJson
import app.call.SealedStore
import app.call.Status
import app.capture.DeviceLinkData
import app.util.ValuePair
import crypto.KeyPairSeed
import random.ComposeBox
import app.theme.KidsMascot
import com.google.firebase.messaging.FirebaseMessaging
import com.lanledor.chat.kids.R
import outbox.SubmissionInput
import uniffi.chatoperia_mls_ffi.MlsException
import uniffi.chatoperia_mls_ffi.MlsGroupHandle
import uniffi.chatoperia_mls_ffi.MlsIncomingMessage
import uniffi.chatoperia_mls_ffi.MlsIdentity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.net.ssl.HttpsURLConnection

/**
 * The app's engine, one per process (see [ReminderHelper.getChatClient]). It keeps the account's
 * state in its fields, runs the work that touches the network or the disk on background lanes
 * ([submitTask]) and publishes a [UiState] snapshot that the screens observe ([uiState]).
 */
class ChatSessionManager(context: Context) {

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // Lane 0 and 1 run the engine's own work in order; lane 2 runs transfers. None holds the process up.
    private val lanes: Array<ExecutorService> = arrayOf(
        Executors.newSingleThreadExecutor { Thread(it, "messenger-engine-0").apply { isDaemon = true } },
        Executors.newSingleThreadExecutor { Thread(it, "messenger-engine").apply { isDaemon = true } },
        Executors.newSingleThreadExecutor { Thread(it, "messenger-transfer").apply { isDaemon = true } },
    )

    /** Where onboarding or the running app stands. */
    @Volatile
    var connectionState: AppPhase = AppPhase.SPLASH

    /** The profile (name, alias, photo) is being created; another tap meanwhile does nothing. */
    @JvmField
    @Volatile
    var ready = false

    /** Whether the server's event stream (StreamReader) is open now. */
    @Volatile
    var toggleValue: Boolean = false

    /** The pending link of this phone to an existing account, while it is being completed. */
    @Volatile
    var cachedSettings: TweenAnimation<*, *>? = null

    /** The state of the link screen. */
    @Volatile
    var backupKeys: LinkUi = LinkUi()

    /** The battery-optimisation prompt. */
    @JvmField
    val dialogState = mutableStateOf(false)

    /** Set when a notification asks to open the plans screen. */
    @JvmField
    val locationPrefs = mutableStateOf(false)

    /** Set while the organizations screen is open (the settings' row). */
    @JvmField
    val orgsScreen = mutableStateOf(false)

    /** Text and files shared into the app, waiting for a chat to send them to. */
    @JvmField
    val preferences = mutableStateOf<NamedList?>(null)

    /** [preferences], under the name the "send to" picker's choice clears it by. */
    val forwardTarget: MutableState<NamedList?>
        get() = preferences

    /** An invite link that was opened, waiting for the user's answer. */
    @JvmField
    val lastSeenFlow = mutableStateOf<String?>(null)

    /** A safety number's verify link opened in the app (AppActivity), until the safety number screen compares it. */
    val verifyLinkFlow = mutableStateOf<String?>(null)

    /** The opened invite link and the handle of the account that sent it, once the server has found it. */
    @JvmField
    val entitlementPrefs = mutableStateOf<Pair<String?, String>?>(null)

    /** Reserved for an overlay over the main screen; read by the app's content. */
    @JvmField
    val overlayVisible = mutableStateOf(false)

    /** Raised by ChatTask3 1; nothing in the tree reads it yet. */
    @JvmField
    val backupKeyStore = mutableStateOf(false)

    /** The server every call goes to: the "base_url" setting, empty until one is set. */
    val baseUrl: String
        get() = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("base_url", "") ?: ""

    val serverUrl: String
        get() = baseUrl

    /** The account's session on this phone, once [isGroupFresh] has opened one. */
    @Volatile
    var session: AccountSession? = null

    /** When [session]'s connection window opened (elapsed realtime); 0 makes the next check open a new one. */
    @Volatile
    var lastSyncTime2: Long = 0L

    /** "child" on a kid's phone, else the role the server last gave this account ("guardian", "none"). */
    @Volatile
    var role: String = ""

    /** A guardian's account the server holds no parents' PIN for yet (the status's has_pin). */
    @Volatile
    private var pinMissing: Boolean = false

    /** The parents' PIN set on this phone, kept once it was entered twice alike. */
    @Volatile
    private var guardianPin: String? = null

    /** Who can find this account in the directory, as the server last took it. */
    @Volatile
    var directoryVisibility: Findable = Findable.EVERYONE

    /** Whether a change of this account's alias runs (ChatTask 13). */
    @Volatile
    var savingAlias: Boolean = false

    /** Whether this phone may be wiped: always on an adult's phone, on a kid's phone once a guardian reset it. */
    @Volatile
    var active2: Boolean = false

    /** On a kid's phone: a wipe of it was asked of a guardian and the server took the request. */
    @Volatile
    var wipeRequested: Boolean = false

    /** A message for the user, shown until the next one replaces it. */
    @Volatile
    var notice: String? = null

    /** [notice] under the name the profile creation clears it by. */
    var header: String?
        get() = notice
        set(value) {
            notice = value
        }

    /** The newer version the server offers, if any. */
    @Volatile
    var banner: Available? = null

    /** What the update check or download last had to say. */
    @Volatile
    var activeRole: String? = null

    /** An update is being downloaded. */
    @Volatile
    var updateInProgress: Boolean = false

    /** On a kid's phone: the newest version code a guardian approved. */
    @Volatile
    var retryCount3: Int = 0

    /** Days the paused family plan keeps Plus (GET /v1/account/family/paused); 0 when it is not paused. */
    var retryCount: Int = 0

    /** On a kid's phone: the version code whose approval was last asked of a guardian. */
    @Volatile
    var lastMessageIdOfVersion: Int = 0

    /** The version codes the server marks as mandatory. */
    @Volatile
    var lockToken: List<Int> = emptyList()

    /** The kid-pairing link being completed on this phone. */
    @Volatile
    var activeGroup: String? = null

    /** The kid-pairing screen. */
    @Volatile
    var paired: ChatUiState = ChatUiState()

    /** The accounts this one may write to: its accepted contacts. */
    @Volatile
    var allowedIds: Set<String> = emptySet()

    /** Contacts whose key packages are still to be fetched, a few per pass. */
    @JvmField
    val pendingCheck = ArrayDeque<String>()

    /** Set when the contacts were synced, so the next pass queues them all in [pendingCheck]. */
    @Volatile
    var isReady: Boolean = false

    /** On a kid's phone: the contacts waiting for a guardian's approval. */
    @Volatile
    var copy: List<String> = emptyList()

    /** This account's phones (device ids). */
    @Volatile
    var chatIds2: List<String> = emptyList()

    /** How many phones this account has. */
    @Volatile
    var contactCount: Int = 0

    /** When the list of this account's phones was last fetched (wall clock, ChatLambda 0). */
    @Volatile
    var lastActiveTime: Long = 0L

    /** When this account's phones were last checked against its groups; 0 checks on the next pass. */
    @Volatile
    var lastEventTime: Long = 0L

    /** When each of this account's phones was last offered to each group ("group id:device id", elapsed realtime; GroupSyncTask 1). */
    @JvmField
    val groupMembers: MutableMap<String, Long> = ConcurrentHashMap()

    /** Which contacts' names were told to which of this account's phones (GroupSyncTask 1's "told"). */
    val commitHandler: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("linked_phones", Context.MODE_PRIVATE) }

    /**
     * Adds [device], a phone of this account ([account]) with the key package it holds, to [group]: the
     * group's other phones get the commit, the new one its welcome (GroupSyncTask 1). False when it was not added.
     */
    internal fun addMemberFromKeyPackage(group: MlsGroupHandle, device: DeviceData, account: Any?): Boolean = try {
        addDevices(group, account as String, listOf(device))
        true
    } catch (e: Exception) {
        Log.w(TAG, "phone ${device.deviceId} not added", e)
        false
    }

    /** The rules a guardian sets for [account], its kid, sent again to a phone it gained: the tree keeps none apart from [ChildRules]' defaults ([getRules]), so nothing goes. */
    @Suppress("UNUSED_PARAMETER")
    fun sendRestrictedSettings(account: String) {}

    /** This phone's account; null before it has a session. */
    fun currentAccount(): String? = session?.account

    /** The organizations' channels this phone keeps, by their group's id (the local store's "org_channels" record). */
    fun getOrgChannels(): Map<String, OrgChannel> = HashMap(channels)

    private val channels: MutableMap<String, OrgChannel> by lazy {
        val kept = ConcurrentHashMap<String, OrgChannel>()
        try {
            getLocalState().read(ORG_CHANNELS_RECORD)?.let { bytes ->
                val input = DataInputStream(ByteArrayInputStream(bytes))
                repeat(input.readInt()) {
                    val gid = input.readUTF()
                    val listing = ByteArray(input.readUnsignedShort()).also(input::readFully)
                    PayloadCodec.decodeListingRecord(listing)?.let { kept[gid] = it }
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "org channels", e)
        }
        kept
    }

    /** Keeps the group [gid] as the organization's channel [channel]: the group has its organization from then on. */
    fun keepOrgChannel(gid: String, channel: OrgChannel) {
        channels[gid] = channel
        try {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                val all = HashMap(channels)
                out.writeInt(all.size)
                for ((id, kept) in all) {
                    val listing = PayloadCodec.encodeListingRecord(kept)
                    out.writeUTF(id)
                    out.writeShort(listing.size)
                    out.write(listing)
                }
            }
            getLocalState().write(bytes.toByteArray(), ORG_CHANNELS_RECORD)
        } catch (e: IOException) {
            Log.w(TAG, "org channels", e)
        }
        groupState = groupState.upsertGroupChat((groupState.findGroup(gid) ?: GroupChat(gid, null)).copy(orgId = channel.org))
        saveState2()
        publishStateTimed()
    }

    /**
     * Makes the organization [org]'s channel [name] (the organization screen's new channel form): a group chat with
     * [accounts], in [department], where [mode] says who writes ([writers] when only they do); its members' phones
     * learn it from its listing record. The group's id, or null when it could not be made.
     */
    fun createOrgChannel(org: String, name: String, accounts: List<String>, department: String, mode: Constants, writers: List<String>): String? {
        val gid = createGroup(name, accounts) ?: return null
        val channel = OrgChannel(org, department, mode, writers)
        keepOrgChannel(gid, channel)
        sendToChat(gid, PayloadCodec.encodeListingRecord(channel), false)
        return gid
    }

    /** The members of organization [org] that this phone knows to be active: its own account once it joined (not only invited). */
    fun getActiveMemberIds(org: String?): Set<String> =
        if (orgs.any { it.id == org && !it.invited }) setOfNotNull(currentAccount()) else emptySet()

    // GroupSyncTask's other modes, which nothing in the tree starts: a check for a quiet session, a periodic refresh and the end of a pending wait.

    /** When the session last showed activity (wall clock). */
    @Volatile
    var lastActivityTime: Long = 0L

    /** The session was quiet for half a minute: a sync pass is asked for. */
    fun onInactive() = requestSync(false)

    /** When the last periodic refresh ran (wall clock). */
    @Volatile
    var lastRefreshTime: Long = 0L

    /** A periodic refresh: a sync pass. */
    fun refresh() = requestSync(false)

    /** A wait started at [startedAt] that [onTimeoutExpired] ends. */
    class PendingTimeout(@JvmField val startedAt: Long)

    @Volatile
    var pendingTimeout: PendingTimeout? = null

    /** The pending wait ran out: the screens read the state again. */
    fun onTimeoutExpired() = publishStateTimed()

    /** The chat on screen. */
    @Volatile
    var activeConversationId: String? = null

    /** The message being typed in the chat on screen changed: the chat hears whether this phone is typing (ChatTask2 3). */
    fun onTextInput(text: String) {
        val chatId = activeConversationId ?: return
        submitTask(1, ChatTask2(this, chatId, text.isNotEmpty(), 3))
    }

    /** The chats' histories as last read from the local store, by chat id; a change to a stored history drops its chat here. */
    @JvmField
    val conversationCache: MutableMap<String, List<app.call.HistoryEntry>> = ConcurrentHashMap()

    /** The key of chat [chatId]'s history in the local store: the chat id, as [sendMessage] keeps it (a group chat's, its group id). */
    fun conversationKey(chatId: String): String = chatId.removePrefix("g:")

    @Volatile
    var lastMessageId: String? = null

    /** The MLS groups this phone is in, by group id. */
    @JvmField
    val groupHandles: MutableMap<String, MlsGroupHandle> = ConcurrentHashMap()

    /** The link screen of a new phone for this account. */
    @Volatile
    var dbHandle: LinkUi = LinkUi()

    /** The link code this phone made for a new phone (FamilyActionTask 28), while the new phone links with it. */
    @Volatile
    var mediaConfig: PendingCode? = null

    /** A phone's name that the link screen shows until it is dismissed (ChatEngineTask 6). */
    @Volatile
    var deviceName: String? = null

    /** The backup screen, and the backup key while one is being made. */
    @Volatile
    var mediaState: BackupState = BackupState()

    /** The key of the backup being made. */
    @Volatile
    var keyBytes: ByteArray? = null

    /** The app lock is on. */
    @Volatile
    var initialized: Boolean = false

    /** The shop order waiting for payment, and how its polling goes (see FamilyActionTask). */
    @Volatile
    var info: Order? = null

    @Volatile
    var lastAction: String = ""

    @Volatile
    var offlineCount: Int = 0

    @Volatile
    var lastPollTime: Long = 0L

    /** When the organizations were last fetched; 0 fetches them on the next pass. */
    @Volatile
    var lastPollAt: Long = 0L

    /** The organizations this account belongs to, as the server last listed them. */
    @Volatile
    var orgs: List<Org> = emptyList()

    /** An attachment is being sent from this phone (one at a time); the chat shows it as [UiState.attaching]. */
    @Volatile
    var hasSession: Boolean = false

    /** How far the attachment being sent has gone ([UiState.attachProgress]); -1 once it is through. */
    @Volatile
    var counter: Int = 0

    /** Attachments whose download failed, by object id, with when (elapsed realtime), which a retry (ChatAction 22) forgets; the download (ChatTask4 2) records none. */
    @JvmField
    val cache: MutableMap<String, Long> = ConcurrentHashMap()

    @Volatile
    var active: Boolean = false

    /** Notification settings ("content": show message text in notifications). */
    @JvmField
    val aliasIndex: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("notifications", Context.MODE_PRIVATE) }

    /** Call settings ("protect_address": relay calls so contacts don't see this phone's address). */
    @JvmField
    val groupFlow: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("calls", Context.MODE_PRIVATE) }

    /** The calls' "protect address" switch (the setting "protect_address", UpdateCheckTask 3 keeps it). */
    fun protectCallAddress(): Boolean = groupFlow.value.getBoolean("protect_address", false)

    /** The switch's value sets the paths the calls take (IceCandidateParser.transportPolicy): relay only when on. */
    fun applyCallAddressPolicy() {
        app.call.IceCandidateParser.transportPolicy = if (protectCallAddress()) app.call.IceMode.RELAY else app.call.IceMode.DIRECT
    }

    /** Saves attachments to the phone's gallery and Documents. */
    val journal: MediaSaver by lazy { MediaSaver(context) }

    /** The app's notifications (the ring service, the update and family notices), on the app's context. */
    val notifier: Notifier? get() = Notifier(context)

    /**
     * The attachment [objectId] could not be saved without the user choosing where: [openPicker] opens the
     * save picker on the main thread.
     */
    fun launchPicker(objectId: String, openPicker: (Any?) -> Any?) {
        mainHandler.post { openPicker(objectId) }
    }

    /** Which chats' attachments are also saved to the phone's gallery (a flag per chat id). */
    @JvmField
    val mediaExport: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("media_export", Context.MODE_PRIVATE) }

    /** Whether the attachments of the chat [chatId] are also saved to the phone's gallery; off until set. */
    fun isNotificationBlocked(chatId: String?): Boolean = chatId != null && mediaExport.value.getBoolean(chatId, false)

    @Volatile
    private var localStore: SealedStore? = null

    @Volatile
    private var localStores: DeviceStore? = null

    @Volatile
    private var objects: StoredObject? = null

    @Volatile
    private var reminders: List<FamilyReminder>? = null

    /** The address book once read from the local store (see [groupState]). */
    @Volatile
    private var book: Book? = null

    /** This phone's MLS identity, with the groups it is in, once loaded (see [mlsIdentity]). */
    @Volatile
    private var identity: MlsIdentity? = null

    /** The parts of the app that are in the foreground ("screen", "ring"). */
    private val activeSessions = HashSet<String>()

    private val state = mutableStateOf(UiState(findable = Findable.EVERYONE, planState = PlanState()))

    /** The published state, for the runnable that publishes it on the main thread. */
    val storage: MutableState<UiState>
        @JvmName("publishedState") get() = state

    /** Runs [task] on background lane [lane], in order with the lane's other tasks; one that fails says so (ActionRunnable 3). */
    fun submitTask(lane: Int, task: () -> Any?) {
        lanes[lane.coerceIn(0, lanes.size - 1)].execute(ActionRunnable(3, task, this))
    }

    /** [submitTask] under the other names its callers use. */
    fun runTask(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun launch(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun launchTask(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun runAsync(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun schedule(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun enqueue(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun dispatch(lane: Int, task: () -> Any?) = submitTask(lane, task)

    fun launchAction(lane: Int, task: () -> Any?) = submitTask(lane, task)

    /** Runs [task] on the transfer lane. */
    fun runInBackground(task: () -> Any?) = submitTask(2, task)

    /** The main thread's handler, under the names the Java-style callers use. */
    fun getMainHandler(): Handler = mainHandler

    val uiHandler: Handler
        get() = mainHandler

    /** The latest published state; reading it in a composition recomposes on the next publish. */
    fun uiState(): UiState = state.value

    /** The latest published state, for the splash screen's check that start-up is over. */
    fun pickChannel(): UiState = state.value

    /** The latest published state, for the activity's lifecycle checks. */
    fun getStorage(): UiState = state.value

    /** The main-thread calls of a batch still to run; the last one publishes (MainThreadExecutor). */
    @JvmField
    val callCounter = java.util.concurrent.atomic.AtomicInteger()

    /** Builds the state from the engine's fields and publishes it on the main thread. */
    fun publishStateTimed() {
        // Once the account is on MAIN, the server's event stream is open (it stays so).
        if (!halted) streamReader.startStream()
        val next = buildState()
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = next else mainHandler.post { state.value = next }
    }

    fun setSessionActive(key: String, active: Boolean) {
        synchronized(activeSessions) {
            if (active) activeSessions.add(key) else activeSessions.remove(key)
        }
        // Back on screen with a chat left open: what came to it while the app was away is read now.
        if (key == "screen" && active) activeConversationId?.let { chat -> submitTask(1) { if (activeConversationId == chat) markRead(chat) } }
    }

    // Whether the app's screen is in front (AppActivity between its onStart and onStop).
    private fun isOnScreen() = synchronized(activeSessions) { "screen" in activeSessions }

    fun getKidsPrefs(): SharedPreferences = context.getSharedPreferences("kids", Context.MODE_PRIVATE)

    fun getAccountPrefs(): SharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    /** [role] under the name the shop actions use. */
    val accountRole: String
        get() = role

    /** The kid-pairing screen, under the name the cancel action uses. */
    var activePolicy: ChatUiState
        get() = paired
        set(value) {
            paired = value
        }

    /** How many phones this account has, under the name the device list uses. */
    var chatCount: Int
        get() = contactCount
        set(value) {
            contactCount = value
        }

    /** On a kid's phone: its confirmed guardians. */
    val guardianIds2: Set<String>
        get() = getConfirmedGuardians() ?: emptySet()

    /** Those of [ids] that this account may write to (its accepted contacts). */
    fun filterAllowed(ids: Set<String>): Set<String> = ids.intersect(allowedIds)

    /** The update a guardian can approve with their PIN on this phone. */
    val guardianPrompt: Available?
        get() = banner

    /** When this phone last raised a family emergency, if it is still on. */
    val recentEmergencyAt: Long?
        get() = context.getSharedPreferences("family_emergency", Context.MODE_PRIVATE).getLong("at", 0L).takeIf { it > 0L }

    /** The family's members who asked for help and have not called it off, by account (the family group's emergency messages). */
    private val emergencies = java.util.concurrent.ConcurrentHashMap<String, FamilyEmergency>()

    /** Asks the family for help (FamilyActionTask 27). */
    fun sendEmergency() {
        submitTask(1, FamilyActionTask(27, this))
    }

    /**
     * Ends what [account] has on: this phone's own (an empty account) emergency, or else its location
     * sharing (FamilyActionTask 29 and 22); another member's emergency is taken off this phone's list.
     */
    fun abortSession(account: String) {
        if (account.isNotEmpty()) {
            emergencies.remove(account)
            publishStateTimed()
        } else submitTask(1, FamilyActionTask(if (recentEmergencyAt != null) 29 else 22, this))
    }

    /** Shares this phone's location with the family for [minutes] (SettingsTask 0). */
    @Suppress("UNUSED_PARAMETER")
    fun startLocationSharing(context: Context, minutes: Int) {
        submitTask(1, SettingsTask(minutes, this))
    }

    /** The family's members who share their location, by account, with their last fix (the family group's location messages). */
    private val sharedLocations = java.util.concurrent.ConcurrentHashMap<String, SharedLocation>()

    /** Until when this phone shares its location with the family, if it does. */
    private val sharingUntil: Long?
        get() = context.getSharedPreferences("family_location", Context.MODE_PRIVATE).getLong("until", 0L)
            .takeIf { it > System.currentTimeMillis() }

    /** Shows [message] to the user (with the next publish). */
    fun showNotice(message: String) {
        notice = message
    }

    fun startRequest(message: String) = showNotice(message)

    fun send(message: String) = showNotice(message)

    fun showMessage(message: String) = showNotice(message)

    fun showError(message: String) = showNotice(message)

    /** Tells the user a server request failed: no connection when the server was not reached, else [messageId]. */
    fun showErrorMessage(code: ErrorCode?, messageId: Int) {
        showNotice(AppText.getString(if (code == null || code == ErrorCode.UNAVAILABLE) R.string.eng_sin_conexion else messageId))
    }

    /** Shows [message] at once. */
    fun setStateNoTimeout(message: String) {
        showNotice(message)
        publishStateTimed()
    }

    /** [publishStateTimed] under the names the list and settings actions use. */
    fun refreshUi() = publishStateTimed()

    fun notifyStateChanged() = publishStateTimed()

    /**
     * Whether a usable session exists. A new connection window is opened from the stored session when
     * the last one is older than [SESSION_WINDOW_MS] or [lastSyncTime2] was cleared; false without a
     * stored session, a server setting or time left on the session.
     */
    @Synchronized
    fun isGroupFresh(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val current = session
        if (current != null && lastSyncTime2 != 0L && now - lastSyncTime2 in 0 until SESSION_WINDOW_MS &&
            System.currentTimeMillis() < current.expiresAtMillis
        ) return true
        val stored = try {
            readStoredSession()
        } catch (e: IOException) {
            Log.w(TAG, "stored session", e)
            null
        }
        val base = baseUrl
        val left = (stored?.expiresAtMillis ?: 0L) - System.currentTimeMillis()
        if (stored == null || left <= 0L || !ProtocolCodec.isValidHttpsUrl(base)) {
            session = null
            return false
        }
        // The session's connections (MessageCodecRest): each carries its bearer token, for the time it has left (at most an hour).
        val connection = app.call.MessageCodecRest.createConnection(base, stored, System.currentTimeMillis()) ?: run {
            session = null
            return false
        }
        session = AccountSession(connection.account, connection.deviceId, connection.transport, stored.expiresAtMillis)
        lastSyncTime2 = now
        return true
    }

    /** The session this phone signed in with, as [saveSession] kept it; null before the first sign-in. */
    @Throws(IOException::class)
    fun readStoredSession(): EstablishedSession? {
        val bytes = openSecureStore().read(SESSION_RECORD) ?: return null
        val input = DataInputStream(ByteArrayInputStream(bytes))
        val stored = EstablishedSession(input.readLong(), input.readUTF(), input.readUTF(), input.readUTF())
        if (input.available() != 0) throw IOException("session record malformed")
        return stored
    }

    /** Keeps the session the server gave this phone, and drops the current connection window. */
    @Throws(IOException::class)
    fun saveSession(established: EstablishedSession) {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(established.expiresAtMillis)
            out.writeUTF(established.accountId)
            out.writeUTF(established.deviceId)
            out.writeUTF(established.sessionToken)
        }
        openSecureStore().write(bytes.toByteArray(), SESSION_RECORD)
        lastSyncTime2 = 0L
    }

    /** The wallpapers of this phone's chats (the local store's "wallpapers" record), as last saved or loaded. */
    @Volatile
    var authState: WallpaperBook = WallpaperBook()

    /** The sealed store of this phone's state, opened on first use; it throws when the store cannot be opened. */
    @Throws(IOException::class)
    fun getLocalState(): SealedStore = localStore ?: synchronized(this) {
        localStore ?: try {
            val dir = context.noBackupFilesDir
            SealedStore(File(dir, "state"), DataKeys.loadOrCreateKey(dir, ::wrapKey), LOCAL_MAX_BYTES, Long.MAX_VALUE)
                .also { localStore = it }
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw IOException("local state unavailable", e)
        }
    }

    @Throws(IOException::class)
    fun openSecureStore(): SealedStore = getLocalState()

    @Throws(IOException::class)
    fun localState(): SealedStore = getLocalState()

    // The key-encryption key of the local data key, kept in the Android keystore.
    private fun wrapKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(WRAP_KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(WRAP_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }

    /**
     * The local stores: the sealed records, the encrypted blob database and the chat history over it
     * (see [DeviceStore]); null when they cannot be opened.
     */
    fun openStore(): DeviceStore? = localStores ?: synchronized(this) {
        localStores ?: try {
            val sealed = openSecureStore()
            val key = sealed.read(HISTORY_KEY_RECORD)?.takeIf { it.size == 32 }
                ?: ByteArray(32).also { SecureRandom().nextBytes(it); sealed.write(it, HISTORY_KEY_RECORD) }
            DeviceStore(sealed, EncryptedBlobStore(File(context.noBackupFilesDir, "history.db"), key)).also { localStores = it }
        } catch (e: Exception) {
            Log.w(TAG, "local stores", e)
            null
        }
    }

    /**
     * The attachments kept on this phone ([StoredObject]: their files, and the manifests that say how
     * to fetch and open them), opened on first use; null when they cannot be opened.
     */
    val contactSource: StoredObject?
        get() = objects ?: synchronized(this) {
            objects ?: try {
                val dir = context.noBackupFilesDir
                val files = SealedStore(File(dir, "attachments"), DataKeys.loadOrCreateKey(dir, ::wrapKey), ATTACHMENT_MAX_BYTES, ATTACHMENT_QUOTA_BYTES)
                StoredObject(files, getLocalState()).also { objects = it }
            } catch (e: Exception) {
                Log.w(TAG, "attachment store", e)
                null
            }
        }

    /** Attachments being downloaded, by object id. */
    @JvmField
    val requestedFetches: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** How many downloads of an attachment failed for want of the server, by object id (see [retryDelaysMs]). */
    @JvmField
    val objectRetryAttempts: MutableMap<String, Int> = ConcurrentHashMap()

    /** Who sent an attachment being downloaded, by object id. */
    @JvmField
    val objectSenderCache: MutableMap<String, String> = ConcurrentHashMap()

    /** Reads the kept attachment [objectId] on the transfer lane and hands its bytes (null when not kept) to [onResult] on the main thread. */
    fun fetchObject(objectId: String, onResult: (ByteArray?) -> Any?) {
        submitTask(2) {
            val bytes = try {
                (contactSource?.source as? SealedStore)?.read(StoredObject.attachmentKey(objectId))
            } catch (e: Exception) {
                null
            }
            mainHandler.post { onResult(bytes) }
        }
    }

    /**
     * Keeps the manifest [header] of an attachment sent to the chat [chatId] by [account] ([outgoing]
     * from this phone) with the attachments, so that this phone opens it as the chat's phones do, and
     * adds it to the chat's history under its object id, as the text ChatUtils2.parseStickerMessage reads.
     */
    fun sendEncrypted(chatId: String, account: String, header: app.call.FileObjectHeader, outgoing: Boolean) {
        try {
            (contactSource?.payload as? SealedStore)?.write(header.toBytes(), StoredObject.manifestKey(header.objectId))
        } catch (e: Exception) {
            Log.w(TAG, "manifest of ${header.objectId} not kept", e)
        }
        val text = "\u0001" + (header.context ?: app.call.AttachmentContext.FILE).code + header.objectId + header.name.orEmpty()
        updateHistory(chatId) { entries ->
            if (entries.any { it.id == header.objectId }) null
            else entries + HistoryEntry(System.currentTimeMillis(), outgoing, text, header.objectId, if (outgoing) "" else account, sent = outgoing)
        }
    }

    /**
     * Downloads the attachment [objectId], whose manifest this phone holds, on the transfer lane through the
     * first commit's ChatTask4 1, whose answer ChatTask4 2 keeps with the attachments or, when the server
     * did not answer, tries again up to three times.
     */
    fun scheduleJoin(objectId: String) {
        requestedFetches.add(objectId)
        submitTask(2) {
            val store = contactSource
            val header = store?.header(objectId)
            val current = session
            if (store == null || header == null || current == null || store.hasAttachment(objectId)) requestedFetches.remove(objectId)
            else ChatTask4(this, current, header, objectId, store).invoke()
        }
    }

    /** [requestedFetches] (the downloads under way) under the name the chat's download pass skips them by. */
    val guardianIds: Set<String>
        get() = requestedFetches

    /** [objectRetryAttempts] (the failed downloads) under the name the chat's download pass reads them by. */
    val childNames: Map<String, Int>
        get() = objectRetryAttempts

    /** Whether the attachment [objectId] needs no download: it is kept here, or the attachments cannot be opened. */
    fun isAllowed(objectId: String): Boolean = contactSource?.hasAttachment(objectId) != false

    /** This phone's MLS identity as last saved for the session's device; null before it has one. */
    fun mlsIdentity(): MlsIdentity? = identity ?: synchronized(this) {
        identity ?: try {
            val device = session?.deviceId ?: return null
            val profile = openStore()?.readMlsProfile(device) ?: return null
            MlsIdentity.importState(profile.state).also {
                identity = it
                loadGroups(it)
            }
        } catch (e: Exception) {
            Log.w(TAG, "mls identity", e)
            null
        }
    }

    // Opens the groups this phone knows of from the identity's saved state.
    private fun loadGroups(identity: MlsIdentity) {
        val known = groupState
        for (gid in listOfNotNull(currentGroupId()) + known.peers.flatMap { it.groups } + known.groupChats.map { it.gid }) {
            if (groupHandles.containsKey(gid)) continue
            try {
                groupHandles[gid] = identity.loadGroup(gid.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            } catch (e: Exception) {
                Log.w(TAG, "group $gid not loaded", e)
            }
        }
    }

    /** Keeps this phone's MLS state (its identity and the groups it is in) in the local store. */
    fun saveState() {
        val state = mlsIdentity()?.exportState() ?: return
        val device = session?.deviceId ?: return
        openStore()?.saveMlsState(state, device)
    }

    /** The kids' style this phone was set up with. */
    fun getKidsStyle(): AgeGroup {
        val key = getAccountPrefs().getString("kids_style", null)
        return AgeGroup.entries.firstOrNull { it.key == key } ?: AgeGroup.CHILD
    }

    /**
     * The rules a guardian set for this phone: an adult's phone has none, so its backups are allowed.
     * The tree holds no path that brings a guardian's rules to a kid's phone, which keeps the defaults.
     */
    fun getRules(): ChildRules = if (role != "child") ChildRules(backupAllowed = true) else ChildRules()

    /** An adult's phone may always be wiped; a kid's phone keeps [active2] as a guardian left it. */
    fun enforceParentRole() {
        if (role != "child") active2 = true
    }

    /**
     * The kid-pairing link in [activeGroup] checked out: the phone goes on to create its account,
     * and the link is redeemed once the account exists.
     */
    fun startSetup() {
        paired = ChatUiState()
        connectionState = AppPhase.CREATE
        publishStateTimed()
    }

    /** The link screen's button: [ChatAction] 5 makes this phone's keys and the attempt for [code], and runs its first step. */
    fun submitLinkCode(code: String) = submitTask(1, ChatAction(this, code, 5))

    /** The link screen's skip: [FamilyActionTask] 16 ends the attempt and goes back to the welcome. */
    fun finishLinking() = submitTask(1, FamilyActionTask(16, this))

    /**
     * Links this new phone to an existing account with the code of [pending] (the link screen's
     * attempt in [cachedSettings]), on the engine's lane. The [first] step gives the server this
     * phone's public key (POST /v1/lab/register/link/start), makes the phone's MLS identity for the
     * account and device ids the server answers, hands over its key package for the other phone to
     * approve (…/key-package) and shows the number both phones must show alike. The later steps, every
     * [LINK_POLL_MS], ask to finish with the server's nonce signed by the phone's key (…/finish) until
     * the other phone approved: then the session, the identity and the key are kept and the phone
     * starts. A cancelled attempt ([FamilyActionTask] 16), a refusal or [LINK_TIMEOUT_MS] ends it.
     */
    fun completeLinking(pending: TweenAnimation<*, *>, first: Boolean) {
        if (cachedSettings !== pending) return
        try {
            val code = pending.spec as String
            val keys = pending.initialVelocityVector as DeviceStore
            val publicKey = keys.identity as ByteArray
            val client = LinkRegistrationClient(ResourceDecodeFunction(2))
            pending.finalValue = client
            if (SystemClock.elapsedRealtime() - pending.durationNanos > LINK_TIMEOUT_MS) return endLinking(pending, R.string.eng_codigo_vencio_ya_no)
            if (first) {
                val challenge = when (val started = client.startLink(baseUrl, code, publicKey)) {
                    is LinkChallenge -> started
                    is DeviceLinkFailure -> return endLinking(pending, linkFailureText(started.code))
                    else -> return endLinking(pending, R.string.eng_sin_conexion)
                }
                val identity = MlsIdentity.generate((challenge.accountId + challenge.deviceId).toByteArray(Charsets.US_ASCII))
                val keyPackage = identity.keyPackage()
                val offered = LinkRegistrationClient(ResourceDecodeFunction(2)).also { pending.finalValue = it }
                    .registerKeyPackage(baseUrl, code, publicKey, keyPackage)
                if (offered != ErrorCode.ACKNOWLEDGED && offered != ErrorCode.ACCEPTED_VOLATILE) return endLinking(pending, linkFailureText(offered))
                pending.initialValue = challenge
                pending.initialValueVector = identity
                backupKeys = LinkUi(
                    busy = true,
                    fingerprint = DeviceLinkCodes.deriveLinkCode(challenge.accountId, challenge.deviceId, publicKey, keyPackage),
                    message = AppText.getString(R.string.eng_comprueba_este_numero_igual),
                )
                publishStateTimed()
            } else {
                val challenge = pending.initialValue as LinkChallenge
                val signature = (keys.store as DeviceLinkData).signer.sign(challenge.nonce)
                when (val finished = client.finishLinkRegistration(baseUrl, code, challenge.challengeId, publicKey, signature)) {
                    is ApiSuccess<*> -> {
                        if (cachedSettings !== pending) return
                        val (expires, token) = finished.value as Pair<*, *>
                        val identity = pending.initialValueVector as MlsIdentity
                        saveSession(EstablishedSession(expires as Long, challenge.accountId, challenge.deviceId, token as String))
                        val store = openStore() ?: return endLinking(pending, R.string.eng_no_pudo_guardar_identidad)
                        store.saveDeviceSeed(keys.session as ByteArray)
                        store.saveMlsState(identity.exportState(), challenge.deviceId)
                        // Its key packages go up, for the account's phones and its contacts to add it to their chats.
                        startMlsIdentity(identity)
                        // The account's alias, which the server keeps, is this phone's too.
                        (session?.let { RemoteApi(it.transport::open).getHandleDirectory(baseUrl) } as? FoundResult)?.let { groupState = groupState.copy(ownHandle = it.handle); saveState2() }
                        getAccountPrefs().edit().putString("type", "linked").apply()
                        cachedSettings = null
                        backupKeys = LinkUi()
                        connectionState = AppPhase.MAIN
                        showNotice(AppText.getString(R.string.eng_telefono_vinculado))
                        publishStateTimed()
                        requestSync(true)
                        return
                    }
                    // A refusal ends the attempt; anything else (not approved yet, no answer) waits for the next step.
                    is RejectedResult6 -> when (finished.value) {
                        ErrorCode.NOT_FOUND, ErrorCode.EXPIRED, ErrorCode.QUOTA_EXCEEDED, ErrorCode.INVALID_REQUEST, ErrorCode.UNAUTHORIZED ->
                            return endLinking(pending, linkFailureText(finished.value))
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "link step", e)
            return endLinking(pending, R.string.eng_algo_salio_mal_intentalo)
        }
        mainHandler.postDelayed({ if (cachedSettings === pending) submitTask(1) { completeLinking(pending, false) } }, LINK_POLL_MS)
    }

    // Ends the link attempt [pending] (unless it was already replaced) and tells why.
    private fun endLinking(pending: TweenAnimation<*, *>, message: Int) {
        if (cachedSettings !== pending) return
        cachedSettings = null
        backupKeys = LinkUi(message = AppText.getString(message))
        publishStateTimed()
    }

    // What the user is told when the server refuses a link step.
    private fun linkFailureText(code: ErrorCode): Int = when (code) {
        ErrorCode.NOT_FOUND, ErrorCode.EXPIRED -> R.string.eng_codigo_vencio_ya_no
        ErrorCode.QUOTA_EXCEEDED -> R.string.eng_ya_tienes_maximo_telefonos
        ErrorCode.INVALID_REQUEST -> R.string.eng_ese_codigo_no_valido
        else -> R.string.eng_sin_conexion
    }

    /**
     * Makes the account on this phone, for the create form's submit (ChatActionTask 2) when the phone
     * keeps none: a new Ed25519 device key asks the server for an account (POST /v1/lab/register/start)
     * and signs its nonce for the session (…/finish); then the phone's MLS identity for the account and
     * device ids, the session, the device seed and the MLS state are kept as [completeLinking] keeps
     * them, "type" marks an adult's account for [load], and the identity's key packages go up. False
     * when no account was made (no server, a refusal, an account already kept here, the store).
     */
    fun createAccount(): Boolean {
        try {
            if (getLocalState().storedAccount() != null) return false
            val seed = ComposeBox.randomBytes(32)
            signInWith(seed) ?: return false
            val store = openStore() ?: return false
            store.saveDeviceSeed(seed)
            getAccountPrefs().edit().putString("type", "adult").apply()
            startMlsIdentity()
            return true
        } catch (e: Exception) {
            Log.w(TAG, "account not created", e)
            return false
        }
    }

    /**
     * Signs in with the device key of [seed]: the server's challenge for its public key (POST
     * /v1/lab/register/start; a key it doesn't know gets a new account) is signed for the session
     * (…/finish), which is kept. The challenge, or null when no session came.
     */
    private fun signInWith(seed: ByteArray): LinkChallenge? {
        val key = KeyPairSeed.fromSeed(seed)
        val challenge = LinkRegistrationClient(ResourceDecodeFunction(2)).startRegistration(baseUrl, key.publicKey) as? LinkChallenge
            ?: return null
        val signature = DeviceLinkData(key.privateKey).signer.sign(challenge.nonce)
        val finished = LinkRegistrationClient(ResourceDecodeFunction(2))
            .finishRegistration(baseUrl, challenge.challengeId, key.publicKey, signature) as? ApiSuccess<*> ?: return null
        val (expires, token) = finished.value as Pair<*, *>
        saveSession(EstablishedSession(expires as Long, challenge.accountId, challenge.deviceId, token as String))
        return challenge
    }

    /** Signs this phone in again with the device seed a backup's restore wrote ([ChatBackupAction] 0); false without a session. */
    fun restoreSession(): Boolean = try {
        val seed = openStore()?.readDeviceSeed()
        seed != null && signInWith(seed) != null && isGroupFresh()
    } catch (e: Exception) {
        Log.w(TAG, "session not restored", e)
        false
    }

    /**
     * Makes this phone's MLS identity for the signed-in account and device (a linked phone's is [linked], made
     * when it claimed the code) and keeps it; its key packages go up in place of any the server holds for the
     * device (DELETE, then POST /v1/keypackages).
     */
    fun startMlsIdentity(linked: MlsIdentity? = null) {
        if (!isGroupFresh()) return
        val current = session ?: return
        val identity = linked ?: MlsIdentity.generate((current.account + current.deviceId).toByteArray(Charsets.US_ASCII))
        val keyPackages = ArrayList(List(NEW_KEY_PACKAGES) { identity.keyPackage() })
        openStore()?.saveMlsState(identity.exportState(), current.deviceId) ?: return
        RemoteApi(current.transport::open).deleteKeyPackages(baseUrl)
        RemoteApi(current.transport::open).uploadKeyPackages(baseUrl, keyPackages)
    }

    // Each chat that adds this phone uses one of its key packages up: with fewer than half of them left on the server
    // (GET /v1/keypackages/count), new ones go up beside them.
    private fun topUpKeyPackages(current: AccountSession, identity: MlsIdentity) {
        val left = (RemoteApi(current.transport::open).getKeyPackageCount(baseUrl) as? app.call.AvailableResult)?.available ?: return
        if (left >= NEW_KEY_PACKAGES / 2) return
        val keyPackages = ArrayList(List(NEW_KEY_PACKAGES - left) { identity.keyPackage() })
        saveState()
        RemoteApi(current.transport::open).uploadKeyPackages(baseUrl, keyPackages)
    }

    /** The guardians this kid's phone has confirmed, or null before it was paired. */
    fun getConfirmedGuardians(): Set<String>? = getKidsPrefs().getStringSet("confirmed_guardians", null)?.toSet()

    fun saveConfirmedGuardians(guardians: Set<String>) {
        getKidsPrefs().edit().putStringSet("confirmed_guardians", guardians.toSet()).apply()
    }

    /**
     * Reads where this account stands in its family (GET /v1/guardian/status): its role and, on a
     * kid's phone, the contacts waiting for a guardian's approval and the newest version a guardian
     * approved.
     */
    fun syncGuardianStatus() {
        if (!isGroupFresh()) return
        val current = session ?: return
        val response = GuardianClient(current.transport::open).send(8192, baseUrl, "GET", "/v1/guardian/status", null) ?: return
        val parsed = ResponsePatterns.parse(
            200, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, ResponseParser(6),
        )
        val status = (parsed as? ApiSuccess<*>)?.value as? Status ?: return
        role = status.role
        pinMissing = status.role == "guardian" && !status.hasPin
        getKidsPrefs().edit().putString("role", status.role).apply()
        if (status.role == "child") {
            copy = status.waiting.filterIsInstance<String>()
            retryCount3 = status.updateApproved
        }
        if (status.role == "guardian") {
            val listed = GuardianClient(current.transport::open).getApprovals(baseUrl) as? ApiSuccess<*>
            if (listed != null) approvals = (listed.value as List<*>).filterIsInstance<app.call.ContactRequest>()
            val contacts = ContactRequestApi(current.transport::open)
            children = status.children.filterIsInstance<String>().map { child ->
                val ids = contacts.fetchContact(baseUrl, "/v1/guardian/children/$child/contacts", "contacts") as? OkIds
                ChildContactsUi(child, child, ArrayList<Any>(ids?.ids.orEmpty()))
            }
        }
        publishStateTimed()
    }

    /** On a guardian's phone: the contacts its kids wait to have (GET /v1/guardian/approvals). */
    private var approvals: List<app.call.ContactRequest> = emptyList()

    /** On a guardian's phone: its kids and each one's contacts (GET /v1/guardian/children/{id}/contacts); each named when the state is built. */
    private var children: List<ChildContactsUi> = emptyList()

    /** A guardian takes [contact] off its kid [child]'s contacts (ContactActions 0); the kids are read again. */
    fun removeChildContact(child: String, contact: String) {
        submitTask(1) {
            val current = if (isGroupFresh()) session else null
            val status = current?.let { ContactActions(this, contact, 0, child).invoke(GuardianClient(it.transport::open)) }
            if (status != ErrorCode.ACKNOWLEDGED) showErrorMessage(status as? ErrorCode, R.string.eng_no_pudo_completar_accion)
            syncGuardianStatus()
        }
    }

    /**
     * A guardian's answer to [request]: approved with the parents' [pin] (POST
     * /v1/guardian/approvals/{child}/{contact}/approve) or refused (DELETE /v1/guardian/approvals/{child}/{contact});
     * the approvals are read again, and a wrong PIN says so.
     */
    fun answerApproval(request: app.call.ContactRequest, approve: Boolean, pin: String) {
        submitTask(1) {
            val current = if (isGroupFresh()) session else null
            val client = current?.let { GuardianClient(it.transport::open) }
            val path = "/v1/guardian/approvals/${request.child}/${request.contact}"
            val status = when {
                client == null -> ErrorCode.INVALID
                !approve -> client.submitWithIds(baseUrl, "DELETE", path, request.child, request.contact)
                !GuardianClient.isValidPin(pin) -> ErrorCode.FORBIDDEN
                else -> client.submitBody(baseUrl, "POST", "$path/approve", "{\"pin\":\"$pin\"}\n")
            }
            when (status) {
                ErrorCode.ACKNOWLEDGED -> if (approve) showNotice(AppText.getString(R.string.eng_contacto_aprobado))
                ErrorCode.FORBIDDEN -> showNotice(AppText.getString(R.string.kidstart_pin_incorrecto))
                else -> showErrorMessage(status, R.string.eng_no_pudo_completar_accion)
            }
            syncGuardianStatus()
        }
    }

    /**
     * Keeps the parents' PIN a guardian set (4 to 8 digits) and sends it to the server
     * (PUT /v1/guardian/pin, answered 204); the server's answer clears [pinMissing].
     */
    fun setGuardianPin(pin: String) {
        if (!GuardianClient.isValidPin(pin)) return
        submitTask(1) {
            val current = if (isGroupFresh()) session else null
            val status = current?.let {
                GuardianClient(it.transport::open).submitBody(baseUrl, "PUT", "/v1/guardian/pin", "{\"pin\":\"$pin\"}\n")
            }
            // Kept once the server took it: till then the PIN step stays, and says why it was not.
            if (status == ErrorCode.ACKNOWLEDGED) {
                guardianPin = pin
                pinMissing = false
            } else {
                showErrorMessage(status, R.string.eng_no_pudo_completar_accion)
            }
            publishStateTimed()
        }
    }

    /**
     * Links the family's kids to each other after a guardian added members to the family group. No
     * server call in the tree does it (the server's /v1/guardian/children/{id}/siblings/{id} has no client here).
     */
    @Suppress("UNUSED_PARAMETER")
    fun linkSiblings(current: AccountSession) {
        Log.w(TAG, "no client links the family's kids")
    }

    /**
     * Reads this account's accepted contacts (GET /v1/contacts); the next pass fetches their key packages.
     * Then the contact requests that wait for this account's answer (GET /v1/contacts/requests), each with
     * its handle from the directory; a request this phone sent is no longer waited on once its account is a contact.
     */
    fun syncContacts() {
        if (!isGroupFresh()) return
        val current = session ?: return
        val listed = ContactRequestApi(current.transport::open).fetchContact(baseUrl, "/v1/contacts", "contacts") as? OkIds ?: return
        allowedIds = listed.ids.toSet()
        isReady = true
        (ContactRequestApi(current.transport::open).fetchContact(baseUrl, "/v1/contacts/requests", "requests") as? OkIds)?.let { asked ->
            requestsIn = asked.ids.associateWith { account ->
                requestsIn[account] ?: (RemoteApi(current.transport::open).getAccountDirectory(baseUrl, account) as? FoundResult)?.handle
            }
        }
        if (requestsOut.keys.any { it in allowedIds }) saveRequestsOut(requestsOut - allowedIds)
        publishStateTimed()
    }

    /** The contact requests that wait for this account's answer: each asking account with its handle (null where the directory gave none). */
    @Volatile
    var requestsIn: Map<String, String?> = emptyMap()

    /** The contact requests this phone sent that wait for an answer: each account asked, with its handle. */
    val requestsOut: Map<String, String>
        get() = getAccountPrefs().getStringSet("contact_requests", null).orEmpty()
            .associate { it.substringBefore(':') to it.substringAfter(':') }

    private fun saveRequestsOut(requests: Map<String, String>) {
        getAccountPrefs().edit().putStringSet("contact_requests", requests.map { (account, handle) -> "$account:$handle" }.toSet()).apply()
    }

    /**
     * Asks the account of [alias] to become a contact (POST /v1/contacts/requests), found by its handle in
     * the directory (GET /v1/directory/handles/{handle}, as ChatActionTask2 0 finds an account to invite):
     * an alias the directory doesn't know, or this account's own, says so; a sent request waits among the
     * contacts until it is answered or cancelled.
     */
    fun sendContactRequest(alias: String) = submitTask(1) {
        val handle = alias.trim().removePrefix("@").substringBefore("@").lowercase()
        val current = if (isGroupFresh()) session else null
        if (!HandleValidator.isValidHandle(handle)) {
            showNotice(AppText.get(R.string.eng_escribe_alias_completo_su))
        } else if (current == null) {
            showNotice(AppText.get(R.string.eng_sin_conexion))
        } else {
            val reply = RemoteApi(current.transport::open).send(256, baseUrl, "GET", "/v1/directory/handles/$handle", null)
            val found = reply?.takeIf { it.status == 200 && it.contentType == "application/json" }
                ?.let { Regex("\\{\"account_id\":\"([0-9a-f]{32})\"\\}\\n?").matchEntire(String(it.body, Charsets.UTF_8)) }?.groupValues?.get(1)
            if (found == null) {
                showNotice(AppText.get(if (reply?.status == 404) R.string.eng_no_encontramos_ese_alias else R.string.eng_no_pudo_buscar_intentalo))
            } else if (found == current.account) {
                showNotice(AppText.get(R.string.eng_ese_eres))
            } else {
                val status = ContactRequestApi(current.transport::open)
                    .sendRequest(baseUrl, "POST", "/v1/contacts/requests", "{\"account_id\":\"$found\"}\n".toByteArray(Charsets.UTF_8))
                if (status == ErrorCode.ACKNOWLEDGED) saveRequestsOut(requestsOut + (found to handle))
                else showErrorMessage(status, R.string.eng_no_pudo_completar_accion)
            }
        }
        publishStateTimed()
    }

    /**
     * Makes an invitation to become this account's contact (POST /v1/invitations) and hands its link,
     * chatoperia://invite/{id}, to the share sheet (CopyOrShareAction 1); the phone that opens the link
     * asks who invites (ChatAction 4) and, once confirmed, redeems it (ChatAction 23, 9).
     */
    fun shareInvitation(context: Context) = submitTask(1) {
        val link = createInvitation()
        if (link == null) showErrorMessage(null, R.string.eng_no_pudo_completar_accion) else mainHandler.post { CopyOrShareAction(link, context).invoke() }
        publishStateTimed()
    }

    /** A new invitation's link (chatoperia://invite/{id}), or null when the server made none. */
    fun createInvitation(): String? {
        val current = (if (isGroupFresh()) session else null) ?: return null
        val reply = RemoteApi(current.transport::open).send(256, baseUrl, "POST", "/v1/invitations", null) ?: return null
        if (reply.status != 201 || reply.contentType != "application/json" || reply.cacheControl != "no-store") return null
        val id = Regex("\\{\"invitation_id\":\"([0-9a-f]{32})\"\\}\\n?").matchEntire(String(reply.body, Charsets.UTF_8))?.groupValues?.get(1)
        return id?.let { "chatoperia://invite/$it" }
    }

    /** Accepts the contact request of [request]'s account (RequestAction 1: the two become contacts and this phone starts their chat). */
    fun acceptContactRequest(request: PeerView) = RequestAction(this, request, 1).invoke()

    /** Takes back the contact request this phone sent to [request]'s account (RequestAction 2 deletes it on the server). */
    fun cancelContactRequest(request: PeerView) {
        saveRequestsOut(requestsOut - request.account)
        publishStateTimed()
        RequestAction(this, request, 2).invoke()
    }

    /**
     * Makes sure this phone has a chat with [account]: without one, it fetches the contact's key
     * packages (GET /v1/keypackages/{id}), starts an MLS group, adds each of the contact's phones
     * (the phones already in it get the commit, the new one its welcome) and notes the group on
     * the contact in the address book.
     */
    fun fetchKeyPackages(account: String): Unit = synchronized(chatStart) {
        if (!ObjectIdValidator.matches(account) || chatGroup(account) != null || !isGroupFresh()) return
        // A kid's phone starts a chat only with its contacts: one whose invitation it opened waits for a guardian.
        if (role == "child" && account !in allowedIds) return
        val peer = groupState.findPeer(account) ?: Peer(account = account)
        val current = session ?: return
        val identity = mlsIdentity() ?: return
        val devices = keyPackagesOf(account, current)
        if (devices.isNullOrEmpty()) return
        try {
            val group = identity.createGroup()
            addDevices(group, account, devices)
            val gid = HashPatterns.toHex(group.groupId())
            groupHandles[gid] = group
            groupState = groupState.upsertPeer(peer.copy(groups = peer.groups + gid))
            saveState2()
            saveState()
            sendProfileUpdate(account, false)
        } catch (e: Exception) {
            Log.w(TAG, "chat with $account not started", e)
        }
    }

    // Held while a chat is started, so that the chat opened (ChatAction 11) and a message sent at once make one group.
    private val chatStart = Any()

    // The chat group this phone has with [account], if it has one.
    private fun chatGroup(account: String): MlsGroupHandle? =
        groupState.findPeer(account)?.groups?.firstNotNullOfOrNull { groupHandles[it] }

    /** A chat's MLS group, with the chat id ([chatId]) it was found by and the chat's [title] as this phone shows it. */
    class GroupRef(val chatId: String, val handle: MlsGroupHandle, val title: String = chatId) {
        val payload: MlsGroupHandle
            get() = handle

        /** [title], under the name the call start reads it by (the name its call screen shows). */
        val source: String
            get() = title
    }

    /**
     * The MLS group of the chat [chatId]: a group chat ("g:" and the group's id) or the chat with an account;
     * the groups this phone keeps are opened with its identity first (after a new start nothing may have yet).
     */
    fun findGroupHandle(chatId: String): GroupRef? {
        mlsIdentity()
        return (if (chatId.startsWith("g:")) groupHandles[chatId.removePrefix("g:")] else chatGroup(chatId))?.let { handle ->
            val title = if (chatId.startsWith("g:")) groupState.findGroup(chatId.removePrefix("g:"))?.name
            else groupState.findPeer(chatId)?.let { it.displayLabel() ?: it.handle }
            GroupRef(chatId, handle, title ?: chatId)
        }
    }

    /** Makes [chatId] the chat on screen (null: none) and marks it read now in the address book. */
    fun markRead(chatId: String?) {
        activeConversationId = chatId
        if (chatId != null) {
            val now = System.currentTimeMillis()
            val book = groupState
            val updated = if (chatId.startsWith("g:")) {
                book.findGroup(chatId.removePrefix("g:"))?.let { book.upsertGroupChat(it.copy(lastReadMillis = now)) }
            } else {
                book.findPeer(chatId)?.let { book.upsertPeer(it.copy(lastReadMillis = now)) }
            }
            if (updated != null) {
                groupState = updated
                saveState2()
            }
        }
        publishStateTimed()
    }

    /**
     * Adds the phones of [accounts] to the group chat [chatId] ("g:" and the group's id), as
     * [fetchKeyPackages] does for a 1:1 chat. False when this phone lacks the group or a session, or
     * an account has no phone to add; a failed MLS step throws.
     */
    fun addMembers(chatId: String, accounts: List<*>): Boolean {
        val group = groupHandles[chatId.removePrefix("g:")] ?: return false
        if (!isGroupFresh()) return false
        val current = session ?: return false
        val added = accounts.filterIsInstance<String>().map { addPhones(group, it, current) }.all { it }
        saveState()
        // The group's name to the group that gained phones, as GroupSyncTask tells it: the new members' welcome makes a contact's chat until then.
        groupState.findGroup(chatId.removePrefix("g:"))?.let { sendGroupName(it) }
        return added
    }

    /** Names the group chat [chatId] [name] here and on its members' phones (the group's name record); false for a name that is not valid. */
    fun renameGroup(chatId: String, name: String): Boolean {
        val group = groupState.findGroup(chatId.removePrefix("g:")) ?: return false
        val label = app.util.Helpers.normalizeName(name) ?: return false
        groupState = groupState.upsertGroupChat(group.copy(name = label))
        saveState2()
        sendGroupName(groupState.findGroup(group.gid)!!)
        publishStateTimed()
        return true
    }

    // Tells [group]'s members its name (GroupSyncTask's record: the magic, version 1, the name's length and UTF-8 bytes).
    private fun sendGroupName(group: GroupChat) {
        val bytes = (group.name ?: return).toByteArray(Charsets.UTF_8)
        sendToChat(group.gid, java.nio.ByteBuffer.allocate(7 + bytes.size).put(VideoFrameForwarder.MAGIC_BYTES).put(1.toByte()).putShort(bytes.size.toShort()).put(bytes).array(), false)
    }

    /** Starts the group chat [name] with [accounts] and keeps it in the address book; its id, or null when it could not be made. */
    fun createGroup(name: String, accounts: List<*>): String? {
        if (!isGroupFresh()) return null
        val current = session ?: return null
        val identity = mlsIdentity() ?: return null
        // A group has a name its members can be told (as renameGroup refuses one it can't normalize).
        val label = app.util.Helpers.normalizeName(name) ?: return null
        val group = identity.createGroup()
        val gid = HashPatterns.toHex(group.groupId())
        // A group none of whose members' phones could be added (the server out of reach) is not made.
        val added = accounts.filterIsInstance<String>().map { addPhones(group, it, current) }
        if (added.isNotEmpty() && added.none { it }) return null
        groupHandles[gid] = group
        groupState = groupState.upsertGroupChat(GroupChat(gid, label))
        saveState2()
        saveState()
        // The members are told the group's name, as GroupSyncTask tells the groups that gained a phone.
        sendGroupName(GroupChat(gid, label))
        return gid
    }

    // Adds each phone of [account] to [group]: the phones already in it get the commit, the new one its welcome.
    private fun addPhones(group: MlsGroupHandle, account: String, current: AccountSession): Boolean {
        val devices = keyPackagesOf(account, current)
        if (devices.isNullOrEmpty()) return false
        addDevices(group, account, devices)
        return true
    }

    // The phones of [account] that have a key package (GET /v1/keypackages/{id}); null when the server gave none.
    private fun keyPackagesOf(account: String, current: AccountSession): List<DeviceData>? =
        (RemoteApi(current.transport::open).getKeyPackages(baseUrl, account) as? DevicesResult)
            ?.devices?.filterIsInstance<DeviceData>()?.filter { it.body != null }

    private fun addDevices(group: MlsGroupHandle, account: String, devices: List<DeviceData>) {
        for (device in devices) {
            val bundle = group.addMember(device.body!!)
            val others = getGroupMembers(group)
            group.mergePendingCommit()
            countAccepted(bundle.commit, others, false)
            countAccepted(bundle.welcome, listOf(GroupMember(0u, account, device.deviceId)), false)
        }
    }

    /** Removes [account] from this account's contacts (DELETE /v1/contacts/{id}); false when the server refused. */
    fun deleteContact(account: String): Boolean {
        if (!isGroupFresh()) return false
        val current = session ?: return false
        val status = RemoteApi(current.transport::open).sendRequest(baseUrl, "DELETE", "/v1/contacts/$account", account)
        if (status != ErrorCode.ACKNOWLEDGED) return false
        allowedIds = allowedIds - account
        return true
    }

    /**
     * Blocks [account] (POST /v1/moderation/block) or lifts the block (DELETE /v1/moderation/block/{id})
     * and marks the contact so in the address book; false when the server refused or the book was not written.
     */
    fun setBlockedUser(account: String, blocked: Boolean): Boolean {
        if (!isGroupFresh()) return false
        val current = session ?: return false
        val api = RemoteApi(current.transport::open)
        val status = if (blocked) api.blockAccount(baseUrl, account) else api.sendRequest(baseUrl, "DELETE", "/v1/moderation/block/$account", account)
        if (status != ErrorCode.ACKNOWLEDGED) return false
        groupState.findPeer(account)?.let { groupState = groupState.upsertPeer(it.copy(blocked = blocked)) }
        return saveState2()
    }

    /** Forgets [account] here once it is blocked: it is no contact to write to, and its chat closes if it is on screen. */
    fun forgetContact(account: String) {
        allowedIds = allowedIds - account
        conversationCache.remove(account)
        if (activeConversationId == account) activeConversationId = null
    }

    /** The family group's id, when this account is in one. */
    fun currentGroupId(): String? = context.getSharedPreferences("family_131", Context.MODE_PRIVATE).getString("gid", null)

    /** The other phones in [handle]'s group: every member leaf but this phone's own. */
    fun getGroupMembers(handle: MlsGroupHandle): List<GroupMember> {
        val current = session ?: return emptyList()
        return ProtocolCodec.collectOtherDevices(current.account, current.deviceId, handle.members().map { it.leafIndex to it.label })
    }

    /**
     * Sends [ciphertext] to each of [members]' phones as an envelope kept for a week; [wake] asks the
     * server to wake them for it. Returns how many envelopes the server took.
     */
    fun countAccepted(ciphertext: ByteArray, members: List<GroupMember>, wake: Boolean, call: Boolean = false): Int =
        submitEnvelopes(ciphertext, members, wake, call).count { it.state == DeliveryResult.ACCEPTED_VOLATILE }

    // Hands [ciphertext] to each of [members]' phones as an envelope (a PendingSubmission kept for a week) and
    // makes one attempt of each; the envelopes as the attempt left them.
    private fun submitEnvelopes(ciphertext: ByteArray, members: List<GroupMember>, wake: Boolean, call: Boolean = false): List<PendingSubmission> {
        if (session == null) return emptyList()
        val now = System.currentTimeMillis()
        val envelopes = members.map {
            PendingSubmission(randomId(), it.account, it.device, ciphertext, now + ENVELOPE_LIFETIME_MS, now, SystemClock.elapsedRealtime())
        }
        envelopes.forEach { attemptEnvelope(it, wake, call) }
        return envelopes
    }

    // One attempt of [envelope] (POST /v1/envelopes): taken (202), refused, or to be tried again when the server was not reached;
    // false when none was made (the envelope was tried as often as it may be, or is done).
    private fun attemptEnvelope(envelope: PendingSubmission, wake: Boolean, call: Boolean = false): Boolean {
        val current = session ?: return false
        val attempt = envelope.startAttempt(System.currentTimeMillis(), SystemClock.elapsedRealtime()) ?: return false
        val status = (SocketFactoryProvider(current, call, wake, !wake).invoke() as EnvelopeClient)
            .sendEnvelope(ProtocolCodec.encodeSubmission(attempt), baseUrl)
        val outcome = when (status) {
            ErrorCode.ACCEPTED_VOLATILE -> AttemptOutcome.ACKNOWLEDGED_VOLATILE
            ErrorCode.INVALID_REQUEST, ErrorCode.FORBIDDEN, ErrorCode.NOT_FOUND, ErrorCode.CONFLICT, ErrorCode.QUOTA_EXCEEDED -> AttemptOutcome.REJECTED
            ErrorCode.EXPIRED -> AttemptOutcome.EXPIRED
            else -> AttemptOutcome.UNCERTAIN
        }
        envelope.finishAttempt(attempt, outcome, System.currentTimeMillis(), SystemClock.elapsedRealtime())
        return true
    }

    /** Sends [ciphertext] to [members]' phones ([wake] wakes them, as for a call when [call]); false when no phone's server took it. */
    fun deliverToMembers(ciphertext: ByteArray, members: List<GroupMember>, wake: Boolean, call: Boolean = false): Boolean =
        countAccepted(ciphertext, members, wake, call) > 0

    /** Sends [ciphertext] to one phone, [device] of [account], waking it; false when the server did not take it. */
    fun attemptSend(ciphertext: ByteArray, account: String, device: String): Boolean =
        countAccepted(ciphertext, listOf(GroupMember(0u, account, device)), true) > 0

    /** While this phone shares its location, sends its last known fix to the family group. */
    fun sendLocation() {
        val until = sharingUntil ?: return
        val handle = currentGroupId()?.let { groupHandles[it] } ?: return
        val fix = ChatMemberLoader.getLastKnownLocation(context) ?: return
        try {
            val packet = LocationCodec.encodeFix(
                fix.time, (fix.latitude * 1e6).toInt(), (fix.longitude * 1e6).toInt(), fix.accuracy.toInt(), until,
            )
            countAccepted(handle.encryptApplicationMessage(packet), getGroupMembers(handle), false)
            saveState()
        } catch (e: Exception) {
            Log.w(TAG, "location not sent", e)
        }
    }

    /** The plan this account has, as the server last gave it; the free plan until then. */
    fun getEntitlement(): Entitlement {
        val prefs = context.getSharedPreferences("plan", Context.MODE_PRIVATE)
        return Entitlement(
            prefs.getString("plan", null) ?: "gratis",
            prefs.getInt("seats", 1),
            prefs.getLong("until", 0L),
            prefs.getInt("kids_seats", 0),
            prefs.getLong("kids_until", 0L),
        )
    }

    /** Keeps the plan the server gave this account and shows it. */
    fun applyEntitlement(entitlement: Entitlement) {
        context.getSharedPreferences("plan", Context.MODE_PRIVATE).edit()
            .putString("plan", entitlement.plan)
            .putInt("seats", entitlement.seats)
            .putLong("until", entitlement.untilEpochSec)
            .putInt("kids_seats", entitlement.kidsSeats)
            .putLong("kids_until", entitlement.kidsUntilEpochSec)
            .apply()
        publishStateTimed()
    }

    /** Reads this account's plan from the server again (PlanClient.fetchPlan) and keeps it; without an answer it stays. */
    fun checkPlan() {
        if (!isGroupFresh()) return
        val current = session ?: return
        val plan = (PlanClient(current.transport::open).fetchPlan(baseUrl) as? ApiSuccess<*>)?.value as? Entitlement ?: return
        applyEntitlement(plan)
    }

    /** Reads the account's plan and family standing from the server again, as after leaving the family. */
    fun reloadAccount() {
        checkPlan()
        syncGuardianStatus()
        publishStateTimed()
    }

    /** The family group, when this account is in one and this phone has it. */
    fun getFamily(): MlsGroupHandle? = currentGroupId()?.let { groupHandles[it] }

    /** Removes every phone of [account] from [group], telling the phones that stay; false when [account] had none in it. */
    fun removeMemberByLabel(group: MlsGroupHandle, account: String): Boolean {
        val leaves = group.members().filter { ProtocolCodec.parseAccountPair(it.label)?.first == account }
        for (leaf in leaves) {
            val commit = group.removeMember(leaf.leafIndex)
            // The phone removed gets the commit too (it learns it is out).
            val others = getGroupMembers(group)
            group.mergePendingCommit()
            countAccepted(commit.commit, others, false)
        }
        if (leaves.isNotEmpty()) saveState()
        return leaves.isNotEmpty()
    }

    /** A key rotation ([rotateDeviceKey]) is running. */
    @Volatile
    var rotating: Boolean = false

    /** Gives this phone a fresh key in each MLS group it is in, telling the group's other phones, and keeps the new state. */
    fun rotateDeviceKey() {
        if (!isGroupFresh() || mlsIdentity() == null) return
        for (group in groupHandles.values) {
            try {
                val commit = group.rotateOwnKey()
                group.mergePendingCommit()
                countAccepted(commit.commit, getGroupMembers(group), false)
            } catch (e: Exception) {
                Log.w(TAG, "key not rotated", e)
            }
        }
        saveState()
    }

    /** Removes [account] from the group chat [chatId] ("g:" and the group id, or the group id); false when this phone has no such group or [account] is not in it. */
    fun removeMemberFromGroup(chatId: String, account: String): Boolean {
        val group = groupHandles[chatId.removePrefix("g:")] ?: return false
        return removeMemberByLabel(group, account)
    }

    /** [removeMemberFromGroup] for a group chat of an organization that [account] has left. */
    fun removeMemberLocally(gid: String, account: String) {
        removeMemberFromGroup(gid, account)
    }

    /** This account's group chats, by group id. */
    fun groups(): Map<String, GroupChat> = groupState.groupChats.associateBy { it.gid }

    /** The family's seats as this phone keeps them: its label, whether they are shared, and the accounts holding them. */
    fun readFamilySeats(): Triple<String?, Boolean, Set<String>> {
        val prefs = context.getSharedPreferences("family_seats", Context.MODE_PRIVATE)
        return Triple(prefs.getString("label", null), prefs.getBoolean("shared", false), prefs.getStringSet("members", null)?.toSet() ?: emptySet())
    }

    fun saveFamilySeats(label: String, shared: Boolean, members: Set<String>) {
        context.getSharedPreferences("family_seats", Context.MODE_PRIVATE).edit()
            .putString("label", label).putBoolean("shared", shared).putStringSet("members", members.toSet()).apply()
    }

    /** The family's shared reminders as this phone keeps them, read once from the local store. */
    fun familyReminders(): List<FamilyReminder> = reminders ?: try {
        val bytes = getLocalState().read(REMINDERS_RECORD)
        if (bytes == null) emptyList() else DataInputStream(ByteArrayInputStream(bytes)).let { input ->
            List(input.readInt().coerceIn(0, MAX_REMINDERS)) { ReminderChange.readReminder(input) }
        }
    } catch (e: IOException) {
        Log.w(TAG, "family reminders", e)
        emptyList()
    }.also { reminders = it }

    /** Reads the family's reminders again from the local store ([familyReminders]) and shows them. */
    fun updateReminders() {
        reminders = null
        publishStateTimed()
    }

    /**
     * This account's name and handle, its contacts and its group chats, read from the local store
     * on first use; a change is kept with [saveState2].
     */
    var groupState: Book
        get() = book ?: try {
            // The groups that are organizations' channels have their organization (the channels this phone keeps).
            PeerBookStore(getLocalState()).readBook()
                .let { read -> read.copy(groupChats = read.groupChats.map { g -> channels[g.gid]?.let { g.copy(orgId = it.org) } ?: g }) }
                .also { book = it }
        } catch (e: IOException) {
            Log.w(TAG, "address book", e)
            Book()
        }
        set(value) {
            book = value
        }

    /** Keeps [groupState] in the local store; false when it could not be written. */
    fun saveState2(): Boolean = try {
        PeerBookStore(getLocalState()).writeBook(groupState)
        true
    } catch (e: IOException) {
        Log.w(TAG, "address book", e)
        false
    }

    /**
     * Sets this account's handle in the directory (PUT /v1/directory/handle): [username], with [digits]
     * after a dot when there are some, for the new profile ([create]) or as a change. The handle the
     * server took, or null with the reason shown: a taken handle, no connection or a refusal.
     */
    @Suppress("UNUSED_PARAMETER")
    fun reserveHandle(current: AccountSession, username: String, digits: String, create: Boolean): String? {
        val body = "{\"handle\":${quoteJson(if (digits.isEmpty()) username else "$username.$digits")}}\n".toByteArray(Charsets.UTF_8)
        val reply = RemoteApi(current.transport::open).send(256, baseUrl, "PUT", "/v1/directory/handle", body)
        val answer = reply?.let { ProtocolCodec.parseHandleResponse(it.code, it.contentType, it.cacheControl, it.contentEncoding, it.body) }
        if (answer is FoundResult) return answer.handle
        val code = (answer as? RejectedResult5)?.value
        showErrorMessage(code, if (code == ErrorCode.CONFLICT) R.string.eng_revisa_alias else R.string.eng_no_pudo_guardar_cambio)
        return null
    }

    /**
     * Takes the group chat [group] off the address book, and closes it if it is on screen; with
     * [leave] this phone also lets go of the chat's MLS group.
     */
    fun removeConversation(group: GroupChat, leave: Boolean) {
        groupState = groupState.removeGroupChat(group)
        saveState2()
        if (leave) groupHandles.remove(group.gid)
        if (activeConversationId == group.storageKey) activeConversationId = null
        publishStateTimed()
    }

    /** Reads a contact's handle and verified mark from the directory (GET /v1/directory/accounts/{id}) into the address book. */
    fun refreshAccount(account: String) {
        val peer = groupState.findPeer(account) ?: return
        if (!isGroupFresh()) return
        val current = session ?: return
        val found = RemoteApi(current.transport::open).getAccountDirectory(baseUrl, account) as? FoundResult ?: return
        if (found.handle == peer.handle && found.verified == peer.verified) return
        groupState = groupState.upsertPeer(peer.copy(handle = found.handle, verified = found.verified))
        saveState2()
        publishStateTimed()
    }

    /** Applies [event] to the family's reminders here, keeps them and (unless it came from there) sends the change to the family group. */
    fun sendEvent(event: ReminderChange, send: Boolean = true) {
        val reminders = event.applyTo(familyReminders()).takeLast(MAX_REMINDERS)
        this.reminders = reminders
        try {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.writeInt(reminders.size)
                reminders.forEach { ReminderChange.writeReminder(out, it) }
            }
            getLocalState().write(bytes.toByteArray(), REMINDERS_RECORD)
        } catch (e: IOException) {
            Log.w(TAG, "family reminders", e)
        }
        val family = getFamily()
        if (send && family != null && isGroupFresh()) {
            try {
                countAccepted(family.encryptApplicationMessage(event.encode()), getGroupMembers(family), false)
                saveState()
            } catch (e: Exception) {
                Log.w(TAG, "family event not sent", e)
            }
        }
        publishStateTimed()
    }

    /**
     * Reads the "wallpapers" record (as [WallpaperBook.serialize] writes it: `slot=key` lines and
     * `veil=n`) into [authState] and shows it; a missing or unreadable record keeps what stands.
     */
    fun loadWallpapers() {
        val text = try {
            getLocalState().read("wallpapers")?.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            Log.w(TAG, "wallpapers not read", e)
            null
        }
        if (text != null) {
            val slots = mutableMapOf<String, Wallpaper>()
            var veil = 50
            for (line in text.lines()) {
                val slot = line.substringBefore('=', "")
                val value = line.substringAfter('=')
                if (slot == "veil") {
                    veil = value.toIntOrNull()?.coerceIn(0, 100) ?: veil
                } else if (ChatSlots.isChatSlot(slot)) {
                    val key = Wallpaper.keyPattern.matchEntire(value) ?: continue
                    val (code, item, shade, blur) = key.destructured
                    val kind = ThemeType.entries.firstOrNull { it.code == code[0] } ?: continue
                    slots[slot] = Wallpaper(kind, item, shade.toInt(), blur.toInt()).clamped()
                }
            }
            authState = WallpaperBook(slots, veil)
        }
        val book = authState
        mainHandler.post { AppStateHolder.settingsState.value = book }
        publishStateTimed()
    }

    /** Shows [message] to the user from the engine's lane. */
    fun scheduleRefresh(message: String) {
        submitTask(1) {
            showNotice(message)
            publishStateTimed()
        }
    }

    /** A sync pass is running ([requestSync]); the pass's owner clears it. */
    @JvmField
    val busy = AtomicBoolean()

    /** Another pass was asked for while one ran. */
    @JvmField
    val initialized2 = AtomicBoolean()

    /** The next pass is asked to be quick (see [runLightPass]). */
    @JvmField
    val cacheFlag = AtomicBoolean()

    /**
     * Asks for a sync pass ([runLightPass]) on the engine's lane; requests that come while a pass runs
     * are served by one more pass. [fastHint] asks for a quick one (a push, a ring, the app's tick).
     */
    fun requestSync(fastHint: Boolean) {
        if (fastHint) cacheFlag.set(true)
        initialized2.set(true)
        if (!busy.compareAndSet(false, true)) return
        submitTask(1, SessionAction(19, this))
    }

    /**
     * One sync pass with the server: the inbox is fetched and applied ([syncInbox]), then each other
     * part when it is due: this account's phones
     * (every 30 s), the link code it made while one waits, its family status and contacts (every minute) and the organizations when cleared.
     * [fast] asks for a quick pass rather than one that may wait on the server; both run the same parts.
     */
    @Suppress("UNUSED_PARAMETER")
    fun runLightPass(fast: Boolean) {
        if (halted || !isGroupFresh()) return
        val current = session ?: return
        // The groups this phone keeps are open from the start (mlsIdentity opens them), for those who read them directly.
        mlsIdentity()
        syncInbox(current)
        val now = SystemClock.elapsedRealtime()
        // The account's phones, at most every 30 seconds (ChatLambda 0).
        ChatLambda(System.currentTimeMillis(), this, current, 0).invoke()
        // The groups where this is the account's only phone gain its newly linked ones and lose its removed ones (GroupSyncTask 1, at most
        // every 15 s): before the link code's step, whose approval has the next pass check again.
        GroupSyncTask(System.currentTimeMillis(), this, 1).invoke()
        // The link code this phone made, while it waits: its new phone's claim, then its end (SessionAction 27).
        if (mediaConfig != null) SessionAction(27, this).invoke()
        if (lastStatusSync == 0L || now - lastStatusSync > 60_000L) {
            lastStatusSync = now
            syncGuardianStatus()
            syncContacts()
        }
        // The contacts' chats started, three a pass, after each contacts sync (FamilyActionTask 3).
        FamilyActionTask(3, this).invoke()
        // The open chat's pass: its chat started, its attachments not kept here fetched (SessionAction 26).
        SessionAction(26, this).invoke()
        if (lastPollAt == 0L) syncOrgs()
        // The order waiting for payment, asked for with its backoff.
        FamilyActionTask(0, this).invoke()
        publishStateTimed()
    }

    // When the family status and the contacts were last read (elapsed realtime).
    @Volatile
    private var lastStatusSync = 0L

    /** Reads this account's organizations from the server (GET /v1/orgs/mine). */
    fun syncOrgs() {
        if (!isGroupFresh()) return
        val current = session ?: return
        lastPollAt = SystemClock.elapsedRealtime()
        val response = RemoteApi(current.transport::open, 0).send(65536, baseUrl, "GET", "/v1/orgs/mine", null) ?: return
        val parsed = ProtocolCodec.parseJsonResponse(
            200, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, ResponseParser(19),
        )
        orgs = ((parsed as? ApiSuccess<*>)?.value as? List<*>)?.filterIsInstance<Org>() ?: return
        publishStateTimed()
    }

    /** Whether [account] may write in the group [gid]: in an organization's channel where only its writers write, the others read it. */
    fun canWriteToOrg(gid: String, account: String): Boolean {
        val channel = channels[gid] ?: return true
        return channel.mode == Constants.EVERYONE || account in channel.writers
    }

    /** Asks the server for a newer version ([banner]); a failure or being up to date is not shown. */
    fun checkForUpdates() {
        UpdateCheckTask(this, true, 1).invoke()
    }

    /** The shop order waiting for payment, as the shop now has it (refreshShopOrder); the phone never marks it paid. */
    @Suppress("UNUSED_PARAMETER")
    fun fetchShopOrder(fresh: Boolean): Order? = refreshShopOrder()

    /**
     * Keeps whether a call's notification names the caller and a message's shows its text ("show_effective", which [Notifier] reads):
     * the notifications' "content" setting, unless the app lock is on; and shows the app lock as it now stands.
     */
    fun resetShowEffective() {
        aliasIndex.value.edit().putBoolean("show_effective", aliasIndex.value.getBoolean("content", false) && !initialized).apply()
        publishStateTimed()
    }

    /**
     * Wipes this account from the phone when [active2] allows it: the local store and its key, the
     * settings and what the engine holds; the phone starts over at the welcome screen.
     */
    fun reset() {
        enforceParentRole()
        if (!active2) return
        synchronized(this) {
            localStores?.let { (it.identity as EncryptedBlobStore).execute() }
            localStores = null
            identity = null
            localStore?.clear()
            localStore = null
            val dir = context.noBackupFilesDir
            File(dir, "state").deleteRecursively()
            try {
                LocalKeyStore.clearLocalKeys(dir)
            } catch (e: Exception) {
                Log.w(TAG, "local keys", e)
            }
        }
        for (name in WIPED_PREFS) context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
        session = null
        lastSyncTime2 = 0L
        groupHandles.clear()
        reminders = null
        book = null
        orgs = emptyList()
        role = ""
        active2 = false
        allowedIds = emptySet()
        chatIds2 = emptyList()
        connectionState = AppPhase.WELCOME
        publishStateTimed()
    }

    /** Saves the mascot a child picked and shows it. */
    fun applyKidsMascot(mascot: KidsMascot) {
        getKidsPrefs().edit().putString("mascot", mascot.key).apply()
        publishStateTimed()
    }

    /**
     * Sends the kid [child] the Rocky's notes its guardian chose ([RockyNotes], in their chat), and keeps them as this
     * phone's choice for it once they went.
     */
    fun sendRockyNotes(child: String, notes: List<Identifier>) = submitTask(1) {
        val bytes = RockyNotes.encode(notes)
        if (sendToChat(child, bytes, true)) keepRockyNotes("rocky_$child", bytes)
        else showNotice(AppText.getString(R.string.eng_no_pudo_completar_accion))
        publishStateTimed()
    }

    /** The Rocky's notes kept under [key]: this guardian's choice for a kid ("rocky_" and its account), or on a kid's phone what its guardian sent. */
    fun rockyNotesOf(key: String): List<Identifier> =
        getKidsPrefs().getString(key, null)?.let { RockyNotes.decode(android.util.Base64.decode(it, 0)) } ?: emptyList()

    private fun keepRockyNotes(key: String, bytes: ByteArray) {
        getKidsPrefs().edit().putString(key, android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)).apply()
    }

    private fun storedMascot(): KidsMascot? {
        val key = getKidsPrefs().getString("mascot", null) ?: return null
        return KidsMascot.entries.firstOrNull { it.key == key }
    }

    // Reads what this phone has stored; where the app starts is SessionAction 20's, once it knows the app lock.
    private fun load() {
        info = keptOrder()
        role = if (getAccountPrefs().getString("type", null) == "kids") "child" else getKidsPrefs().getString("role", "") ?: ""
        lockToken = context.getSharedPreferences("update_check", Context.MODE_PRIVATE).getString("mandatory", null)
            ?.split(',')?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        applyCallAddressPolicy()
        publishStateTimed()
    }

    private fun buildState(): UiState {
        val update = banner
        val kid = role == "child"
        val style = getKidsStyle()
        return UiState(
            phase = connectionState,
            busy = ready || rotating,
            chat = paired,
            notice = notice?.let { Notice(0, "", it) },
            updateText = activeRole,
            deviceCount = contactCount,
            devices = chatIds2.map { DeviceItem(it, it == session?.deviceId) },
            appLock = initialized,
            attaching = hasSession,
            attachProgress = counter,
            ownerLink = backupKeys,
            newLink = dbHandle,
            backup = mediaState,
            findable = directoryVisibility,
            updateAvailable = update != null,
            updating = updateInProgress,
            updateLocked = kid && update != null && retryCount3 < update.versionCode,
            releaseAsked = kid && update != null && lastMessageIdOfVersion == update.versionCode,
            planState = PlanState(),
            kidsStyle = if (kid) style else null,
            kidsIntroPending = kid && !getKidsPrefs().getBoolean("intro_${style.key}", false),
            familyGroup = currentGroupId(),
            sharingLocationUntil = sharingUntil,
            ownEmergencyAt = recentEmergencyAt,
            // Each kid by the name this phone has for it now (its name may come after the status that listed it).
            kids = if (role == "guardian") KidsInfo(approvals, children.map { it.copy(childName = groupState.findPeer(it.child)?.displayLabel() ?: it.child) }) else KidsInfo(),
            familyLocations = sharedLocations.filterValues { it.untilMillis > System.currentTimeMillis() }
                .map { (account, fix) -> FamilyLocation(account, groupState.findPeer(account)?.displayLabel() ?: account, fix) },
            familyEmergencies = emergencies.map { (account, alert) -> FamilyEmergencyView(account, groupState.findPeer(account)?.displayLabel(), alert) },
            familyReminders = familyReminders(),
            orgs = orgs,
            protectCallAddress = protectCallAddress(),
            notificationContent = aliasIndex.value.getBoolean("content", false),
            kidsMascot = storedMascot(),
            role = role,
            waitingCount = if (kid) copy.size else 0,
            wipeRequested = kid && wipeRequested,
            rockyNotes = NoteSettings(own = if (kid) rockyNotesOf("rocky_notes") else emptyList()),
            pinRequired = pinMissing,
            pin = guardianPin,
            connected = reachable,
            myName = groupState.ownName.orEmpty(),
            myHandle = groupState.ownHandle.orEmpty(),
            ownAccount = session?.account.orEmpty(),
            chats = chatRows(),
            contacts = requestsIn.map { (account, handle) -> PeerView(account, handle.orEmpty(), handle, PeerKind.REQUEST_IN, false, null, 0L, 0, false) } +
                requestsOut.map { (account, handle) -> PeerView(account, handle, handle, PeerKind.REQUEST_OUT, false, null, 0L, 0, false) } +
                allowedIds.map { account ->
                groupState.findPeer(account)?.let { peerRow(it, null, 0L, 0) }
                    ?: PeerView(account, ChatMemberLoader.text("sh_contacto_nuevo"), null, PeerKind.CONTACT, false, null, 0L, 0, false)
            },
            openChat = openChatState(),
        )
    }

    companion object {
        private const val TAG = "ChatSessionManager"

        // A new connection window is opened after this long, before the window (at most an hour, MessageCodecRest) runs out.
        private const val SESSION_WINDOW_MS = 50 * 60_000L
        private const val ENVELOPE_LIFETIME_MS = 7 * 24 * 3_600_000L
        // The inbox answer is at most 1 MiB (ProtocolCodec.parseItemList).
        private const val INBOX_MAX_BYTES = 1 shl 20
        // A contact's typing shows this long after it last said so (it says so again every 6 s while typing, ChatTask2 3).
        private const val TYPING_SHOWN_MS = 8_000L
        private const val LOCAL_MAX_BYTES = 4 shl 20
        // A link code lives five minutes (as the phone that made it counts); the new phone asks every two seconds whether it was approved.
        private const val LINK_TIMEOUT_MS = 300_000L
        private const val LINK_POLL_MS = 2_000L
        // A new account's phone hands the server as many key packages as one upload takes (RemoteApi.uploadKeyPackages).
        private const val NEW_KEY_PACKAGES = 20
        // An attachment is at most 16 MB (ChatTask2 refuses bigger files); the phone keeps up to 1 GB of them.
        private const val ATTACHMENT_MAX_BYTES = 16 shl 20
        private const val ATTACHMENT_QUOTA_BYTES = 1L shl 30
        /** How long a download, or a message's envelopes, that failed for want of the server wait before each of their three retries. */
        @JvmField
        val retryDelaysMs = longArrayOf(5_000L, 30_000L, 120_000L)
        internal const val SESSION_RECORD = "session"
        private const val HISTORY_KEY_RECORD = "history_key"
        private const val REMINDERS_RECORD = "family_reminders"
        private const val CALL_LOG_RECORD = "call_log"
        private const val ORG_CHANNELS_RECORD = "org_channels"
        private const val MAX_REMINDERS = 200
        private const val WRAP_KEY_ALIAS = "chatoperia.local.wrap.v2"
        private val WIPED_PREFS =
            listOf("account", "kids", "plan", "family_131", "family_seats", "family_location", "family_emergency", "update_check")

        /** An attachment is not sent: [message], when there is one, is shown, and [onResult] hears false on the main thread. */
        @JvmStatic
        fun onAttachmentRejected(message: String?, chat: ChatSessionManager, onResult: (Boolean) -> Any?) {
            if (message != null) chat.showNotice(message)
            chat.publishStateTimed()
            chat.mainHandler.post { onResult(false) }
        }

        /**
         * Sends the files of [queue] to the chat [chatId] one after the other (each once the one before
         * went or failed); with none left, [onDone] runs.
         */
        @JvmStatic
        fun sendAttachmentQueue(queue: java.util.ArrayDeque<*>, onDone: kotlin.jvm.functions.Function0<*>, engine: ChatSessionManager, chatId: String) {
            val next = queue.poll() as android.net.Uri?
            if (next == null) onDone.invoke() else engine.submitTask(2) { engine.sendAttachment(chatId, next) { sendAttachmentQueue(queue, onDone, engine, chatId) } }
        }

        /** [sendAttachmentQueue], under the name the "send to" picker's choice calls. */
        @JvmStatic
        fun sendQueued(queue: java.util.ArrayDeque<*>, onDone: kotlin.jvm.functions.Function0<*>, engine: ChatSessionManager, chatId: String) =
            sendAttachmentQueue(queue, onDone, engine, chatId)

        /** What the user is told when a kid-pairing link fails. */
        @JvmStatic
        fun describeLinkError(status: KidLinkStatus): String = AppText.getString(
            when (status) {
                KidLinkStatus.NO_SEAT -> R.string.eng_no_hay_espacio_mas
                KidLinkStatus.GONE -> R.string.eng_codigo_caduco_ya_uso
                KidLinkStatus.THIS_ACCOUNT -> R.string.eng_ese_eres
                KidLinkStatus.TOO_MANY -> R.string.eng_demasiados_intentos_espera_15
                KidLinkStatus.OFFLINE -> R.string.eng_sin_conexion
                KidLinkStatus.OTHER -> R.string.eng_ese_codigo_no_valido
            }
        )

        /** Reports a failed update check: shown when the user asked for it, silent when [quiet]. */
        @JvmStatic
        fun reportQueryError(message: String, quiet: Boolean, engine: ChatSessionManager) {
            if (!quiet) engine.activeRole = message
            engine.publishStateTimed()
        }

        // A fresh 32-hex-digit id for an envelope.
        private fun randomId(): String = HashPatterns.toHex(ByteArray(16).also(SecureRandom()::nextBytes))
    }

    // Calls. The call overlays are made with the engine, not by whichever lane touches one first: the app's content
    // reads their states in its composition's snapshot, which cannot read a state made after it was taken.

    /** The process's media hub (WebRTC factory, local tracks, camera), shared by every call. */
    @JvmField
    val eventBus2: Lazy<app.call.CallSession2> = lazy { app.call.CallSession2(context) }

    /** The 1:1 call overlay (calling, ringing, connected) on the process's media hub. */
    val callManager: CallController =
        CallController(
            context, mainHandler, { eventBus2.value },
            @Suppress("UNCHECKED_CAST")
            (CallRefAdapter(2, this, ChatSessionManager::class.java, "sendCallSignal", "sendCallSignal(Lapp/call/SignalMessage;Lapp/call/CallPeer;)V", 0, 0)
                as (app.call.SignalMessage, app.call.CallPeer) -> Unit),
            app.bridge.ReferenceDispatcher(1, this, ChatSessionManager::class.java, "keepCallLog", "keepCallLog(Lapp/chat/ui3/CallLogEntry;)V", 0, 16),
        )

    /** [callManager], under the name the app's content (and the call area, PageContentLambda 0, as a field) reads the 1:1 call's state by. */
    @JvmField
    val callInfo: CallController = callManager

    /** The group call (an SFU room of a group chat): it rings while invited and keeps the phone in it once joined. */
    val scheduler: CallController3 =
        CallController3(
            mainHandler, SessionAction(2, this), ChatActions(this), ChatEventHandler(1, this), ChatEventHandler(2, this),
            SessionAction(3, this), ChatEventHandler(0, this)
        )

    /** [scheduler], under the name the app's content reads the group call's state by. */
    fun groupCalls(): CallController3 = scheduler

    /** The group call, as the call area (PageContentLambda 0) reads the conversation its panel shows: its title and controls. */
    fun currentConversation(): CallControls = groupCalls()

    /** The mesh conference of a group chat: its invitation, its peers and a call with each. */
    val callSignaler: ChatClient by lazy {
        ChatClient(
            mainHandler, SessionAction(4, this), SessionAction(17, this),
            { signal, peer -> sendCallSignal(signal as app.call.SignalMessage, peer as app.call.CallPeer, callSignaler.pendingAccount) },
            CallRefAdapter(2, this, ChatSessionManager::class.java, "sendConferenceSignal", "sendConferenceSignal(Ljava/lang/String;Lapp/call/ConferenceInvite;)V", 0, 1),
            // A member's name, or the group's by its chat key (the conference's title).
            { key -> ChatEventHandler(if (key.startsWith("g:")) 2 else 5, this)(key) as String }, ::refreshAccount, SessionAction(12, this),
            { ringing -> ChatEventHandler(3, this)(ringing) }
        )
    }

    /**
     * The meeting (a link room) this phone is in; a joined meeting keeps the engine's "meeting" session and the
     * call service in the foreground (ServiceActionLambda 0: its notification says when the screen is shared).
     */
    val meetingInfo: CallController2 =
        CallController2(
            mainHandler, { eventBus2.value }, ChatActions(this), ChatEventHandler(4, this), { session?.account.orEmpty() },
            { groupState.ownName.orEmpty() }, { callManager.isActive() || callSignaler.isShowing() || scheduler.isShowing() },
            { joined, screen -> setSessionActive("meeting", joined); ServiceActionLambda(0, this).invoke(joined, screen) }
        )

    /** A call rings here: an incoming 1:1 call, or an invitation to a group call or a conference. */
    fun isRinging(): Boolean = callManager.currentState().phase == app.call.CallPhase.INCOMING || hasPendingInvitation()

    /** A group call or a conference invites this phone and has not been answered yet. */
    fun hasPendingInvitation(): Boolean =
        scheduler.getSession().phase == app.call.CallPhase2.INVITED || callSignaler.getSession().phase == app.call.CallPhase2.INVITED

    /** This device in a mesh conference: the signed-in account and its device id. */
    val selfPeer: app.call.CallPeer?
        get() = session?.let { app.call.CallPeer(it.account, it.deviceId) }

    /**
     * Sends a call's [signal] (offer, answer, candidates, hang-up) to [peer] through the chat with
     * them, waking their phone (as a call for an offer, the 1:1 overlay); a conference's pair calls send to the pair's
     * phone alone, sealed in its group chat [groupKey] (ChatActionTask 0; InviteTask 2 takes them there), after its
     * conference signals.
     */
    fun sendCallSignal(signal: app.call.SignalMessage, peer: app.call.CallPeer, groupKey: String? = null) {
        if (groupKey != null) submitTask(1, ChatActionTask(this, groupKey, signal, peer, 0))
        else submitTask(0, b2.p_2(this, peer, signal, 7))
    }

    /**
     * The TURN relay a call connects through (GET /v1/turn/credentials): its turn/turns URLs, user
     * name and credential. Without a session or a valid answer, [onError] is told that calls are not
     * available and the result is null. Runs on a background lane.
     */
    fun fetchTurnCredentials(onError: (String) -> Any?): app.call.TurnCredentials? {
        val current = if (isGroupFresh()) session else null
        val response = current?.let { GuardianClient(it.transport::open).send(4096, baseUrl, "GET", "/v1/turn/credentials", null) }
        val parsed = response?.let {
            ResponsePatterns.parse(200, it.status, it.contentType, it.cacheControl, it.contentEncoding, it.body) { text ->
                app.call.IceRegexPatterns.ICE_SERVERS_JSON_PATTERN.matchEntire(text)?.let { m ->
                    val urls = m.groupValues[1].split(',').map { url -> url.removeSurrounding("\"") }
                    if (urls.all { url -> app.call.IceRegexPatterns.TURN_URL_PATTERN.matches(url) }) {
                        app.call.TurnCredentials(m.groupValues[2], m.groupValues[3], ArrayList(urls))
                    } else null
                }
            }
        }
        val credentials = (parsed as? ApiSuccess<*>)?.value as? app.call.TurnCredentials
        if (credentials == null) onError(AppText.getString(R.string.eng_llamadas_no_estan_disponibles))
        return credentials
    }

    /** The ringtone of an incoming call, under the names the notifications stop it by. */
    val ringPlayer: RingPlayer
        get() = ReminderHelper.quaternaryInstance

    @JvmField
    val callTimeout: RingPlayer = ReminderHelper.quaternaryInstance

    /** The call log as this phone keeps it (the local store's "call_log" record). */
    @Volatile
    var cachedCallLog: List<CallLogEntry> = emptyList()

    /** Reads the local store's "call_log" record (as [saveCallLog] writes it) into [cachedCallLog]. */
    fun loadCallLog() {
        cachedCallLog = try {
            val bytes = getLocalState().read(CALL_LOG_RECORD)
            if (bytes == null) emptyList() else DataInputStream(ByteArrayInputStream(bytes)).let { input ->
                List(input.readInt()) {
                    CallLogEntry(input.readUTF(), input.readBoolean(), input.readBoolean(),
                        AccountFlag.valueOf(input.readUTF()), input.readLong(), input.readInt())
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "call log", e)
            emptyList()
        }
    }

    /** Keeps [cachedCallLog] in the local store's "call_log" record. */
    fun saveCallLog() {
        try {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.writeInt(cachedCallLog.size)
                cachedCallLog.forEach {
                    out.writeUTF(it.account); out.writeBoolean(it.video); out.writeBoolean(it.outgoing)
                    out.writeUTF(it.outcome.name); out.writeLong(it.atMillis); out.writeInt(it.seconds)
                }
            }
            getLocalState().write(bytes.toByteArray(), CALL_LOG_RECORD)
        } catch (e: IOException) {
            Log.w(TAG, "call log", e)
        }
    }

    /** No account to keep in sync (none set up yet, or a broken one): the call loops slow down and ask for no sync. */
    val halted: Boolean
        get() = connectionState != AppPhase.MAIN

    /**
     * Waits, at most [timeoutMs], until the engine's work queued so far (loading the account first)
     * has run; for a push or a boot that woke the process. False when the time ran out.
     */
    fun runWithTimeout(timeoutMs: Long): Boolean {
        val done = CountDownLatch(1)
        submitTask(1) { done.countDown() }
        return done.await(timeoutMs, TimeUnit.MILLISECONDS)
    }

    /**
     * Asks Firebase for this phone's push token and registers it with the server (PUT /v1/push/token),
     * as after a boot or an update, when the token may have changed.
     */
    fun initPushMessaging() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token == null) {
                CallDebugLog.log("sin token de Firebase (¿Google Play Services o red?)")
            } else {
                submitTask(1) {
                    // After a boot nothing has signed in yet: the stored session is taken up first.
                    if (isGroupFresh()) session?.let { current ->
                        RemoteApi(current.transport::open).updatePushToken(baseUrl, token)
                        CallDebugLog.log("token registrado en el servidor")
                    }
                }
            }
        }
    }

    // For the call layer and dispatchers

    /**
     * Sends [text] to the open chat's group and keeps it in that chat's history as sent from here (MessageKeyTask 0: a
     * sent text ends the typing the other phones were told of); an empty text is not sent.
     */
    fun sendMessage(text: String) {
        val chatId = activeConversationId ?: return
        if (text.isBlank()) return
        submitTask(1, MessageKeyTask(this, chatId, text, {}, 0))
    }

    /**
     * Sends [text] to the chat [chatId] now, asking its phones for a receipt, and keeps it in that chat's
     * history as sent from here: sent once the server took it, else kept unsent with its envelopes for
     * [retryMessage] and the retries after [retryDelaysMs]. False when no device took it; an empty text is not sent.
     */
    fun sendMessage(chatId: String, text: String): Boolean {
        if (text.isBlank()) return false
        val message = app.call.ChatMessage(app.call.MessageType.TEXT, randomId(), "", text, true)
        sending.add(message.id)
        try {
            updateHistory(chatId) { it + HistoryEntry(System.currentTimeMillis(), true, text, message.id) }
            publishStateTimed()
            val sent = sendToChat(chatId, message.encode(), true, message.id)
            if (sent) markSent(chatId, message.id, false)
            return sent
        } finally {
            sending.remove(message.id)
        }
    }

    /** Sends [text] to the chat [chatId] (a forwarded message) and hands [onResult] whether it was sent, on the main thread. */
    fun sendTextToAccount(chatId: String, text: String, onResult: (Boolean) -> Any?) {
        MessageKeyTask(this, chatId, text, { onResult(it == true) }, 0).invoke()
    }

    /** Sends [text] to the chat [chatId] on the engine's lane; [onResult] then hears on the main thread whether it went. */
    fun sendText(chatId: String, text: String, onResult: (Boolean) -> Any?) = submitTask(1) { sendTextToAccount(chatId, text, onResult) }

    /** The messages of the chat [chatId] this phone keeps; none when its history cannot be read. */
    fun findMemberNames(chatId: String): List<app.call.HistoryEntry> = history(chatId)

    // The messages of the chat [chatId] as the local store keeps them (read once into [conversationCache] by [history]).
    private fun readHistory(chatId: String): List<app.call.HistoryEntry> = try {
        (openStore()?.session as? app.call.HistoryStore)?.loadHistory(conversationKey(chatId)) ?: emptyList()
    } catch (e: Exception) {
        Log.w(TAG, "history of $chatId", e)
        emptyList()
    }

    /** Edits this phone's message [messageId] in the chat [chatId] to [text]: sends the edit to the chat and keeps it in the history. */
    fun updateMessageText(chatId: String, messageId: String, text: String) {
        submitTask(1) {
            val edit = app.call.ChatMessage(app.call.MessageType.EDIT, messageId, "", text, true)
            if (!sendToChat(chatId, edit.encode(), true)) showNotice(AppText.getString(R.string.eng_no_pudo_enviar_mensaje))
            updateHistory(chatId) { history ->
                history.map { if (it.id == messageId && it.outgoing) it.copy(text = text, edited = true) else it }
            }
            publishStateTimed()
        }
    }

    /** This phone's typing indicator per chat: whether "typing" was last sent to it, and when. */
    val pendingDeliveries: MutableMap<String, app.call.TimestampedFlag> = ConcurrentHashMap()

    /**
     * Sends the reaction [emoji] to the message [messageId] of the chat [chatId] and shows it on
     * that message here (the first commit's ChatTask4 5, which says when it could not).
     */
    fun reactToEntry(chatId: String, messageId: String, emoji: String) {
        submitTask(1, ChatTask4(this, chatId, messageId, emoji, { _: Boolean -> }, 5))
    }

    /**
     * Sends the reaction [emoji] to the message [messageId] of the chat [chatId] and shows it there (taken away when this
     * account had put it); false when it was not sent.
     * A reaction's flag is whether it is put (true) or taken away, as the receiving phone reads it (TopicFilter).
     */
    fun sendReaction(chatId: String, messageId: String, emoji: String): Boolean {
        val account = session?.account ?: return false
        val put = history(chatId).firstOrNull { it.id == messageId }?.reactions?.get(emoji)?.contains(account) != true
        val reaction = app.call.ChatMessage(app.call.MessageType.REACTION, messageId, "", emoji, put)
        if (!sendToChat(chatId, reaction.encode(), false)) return false
        // Kept here by the rules the other phones apply to it (BranchedLambda 1: ProtocolCodec.applyChange, TopicFilter).
        @Suppress("UNCHECKED_CAST")
        updateHistory(chatId, app.ui.dynamic.BranchedLambda(reaction, account, true, 1) as (List<HistoryEntry>) -> List<HistoryEntry>?)
        return true
    }

    /** Keeps [photo] in the local store as the record [name] ("own": this account's photo); null removes it. False when it failed. */
    fun savePhoto(photo: ByteArray?, name: String): Boolean = try {
        if (photo == null) getLocalState().delete(name) else getLocalState().write(photo, name)
        true
    } catch (e: Exception) {
        Log.w(TAG, "photo $name not saved", e)
        false
    }

    /** The photo kept in the local store as the record [name] (see [savePhoto]); null when there is none or it can't be read. */
    fun loadPhoto(name: String?): ByteArray? = try {
        name?.let { getLocalState().read(it) }
    } catch (e: Exception) {
        Log.w(TAG, "photo $name not read", e)
        null
    }

    /**
     * Tells [account] this account's name and handle (a [NameRecord] in their chat); [photoRemoved]
     * also tells them that the photo was taken away. One that is no contact (a group's member) is told
     * only in a chat there is: none is started for it; one this account blocked is not told.
     */
    fun sendProfileUpdate(account: String, photoRemoved: Boolean) {
        if (groupState.findPeer(account)?.blocked == true || account !in allowedIds && findGroupHandle(account) == null) return
        val book = groupState
        val name = book.ownName ?: return
        val record = try {
            NameRecord(name, book.ownHandle, photoRemoved).toBytes()
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "own profile", e)
            return
        }
        sendToChat(account, record, false)
    }

    /**
     * Encrypts [payload] for the chat's group (a group id, a "g:" chat key or an account; a contact's chat
     * is started first when this phone has none) and hands it to each member's devices; false when no
     * device took it. The envelopes of the message [messageId] that the server did not take are kept for
     * [retryMessage] and retried after each of [retryDelaysMs].
     */
    internal fun sendToChat(chatId: String, payload: ByteArray, wake: Boolean, messageId: String? = null, call: Boolean = false): Boolean {
        if (groupHandles[chatId] == null && findGroupHandle(chatId) == null) fetchKeyPackages(chatId)
        val handle = groupHandles[chatId] ?: findGroupHandle(chatId)?.handle ?: return false
        if (!isGroupFresh()) return false
        return try {
            val envelopes = submitEnvelopes(handle.encryptApplicationMessage(payload), getGroupMembers(handle), wake, call)
            saveState()
            val left = envelopes.filter { it.state == DeliveryResult.READY || it.state == DeliveryResult.UNCERTAIN }
            if (messageId != null && left.isNotEmpty()) {
                outbox[messageId] = chatId to left
                scheduleRetry(messageId, 0)
            }
            envelopes.any { it.state == DeliveryResult.ACCEPTED_VOLATILE }
        } catch (e: Exception) {
            Log.w(TAG, "message not sent", e)
            false
        }
    }

    /**
     * Sends the file at [uri] to the chat [chatId] (ChatActionTask2 1): sealed and put up by the object
     * uploader, its manifest sent to the chat's phones. False (and the user told) when it did not go.
     */
    fun sendAttachment(chatId: String, uri: android.net.Uri): Boolean {
        val result = java.util.concurrent.LinkedBlockingQueue<Boolean>()
        if (!startAttachment(chatId, uri) { result.offer(it == true) }) return false
        // Its answer comes on the main thread: a caller there has it through the other form.
        return android.os.Looper.myLooper() != android.os.Looper.getMainLooper() && result.poll(30, java.util.concurrent.TimeUnit.SECONDS) == true
    }

    /** [sendAttachment] on the transfer lane (its caller may be the main thread), then [onDone] hears on the main thread whether the file went. */
    fun sendAttachment(chatId: String, uri: android.net.Uri, onDone: (Boolean) -> Any?) = sendAttachment(chatId, uri, false, onDone)

    /** The same, a photo going as it is when [original] (the attach menu's original quality), not made smaller. */
    fun sendAttachment(chatId: String, uri: android.net.Uri, original: Boolean, onDone: (Boolean) -> Any?) = submitTask(2) {
        if (!startAttachment(chatId, uri, original) { onDone(it == true) }) mainHandler.post { onDone(false) }
    }

    /**
     * Sends the voice note [note] (its bytes, name and type, androidx.lifecycle.y0_2 17) to the chat [chatId] as its attachment, on
     * the transfer lane, as a file goes; then [onDone] hears on the main thread whether it went.
     */
    fun sendVoiceNote(chatId: String, note: common.Size2, onDone: (Boolean) -> Any?) = submitTask(2) {
        val sent = canAttach(chatId, note.name) &&
            sendFile(chatId, note.bytes, note.name, note.mimeType, app.call.AttachmentContext.VOICE) { onDone(it == true) }
        if (!sent) mainHandler.post { onDone(false) }
    }

    // Whether the chat [chatId] can take an attachment (a session, its MLS group); the user is told when not.
    private fun canAttach(chatId: String, what: Any): Boolean {
        if (session != null && findGroupHandle(chatId) != null) return true
        Log.w(TAG, "$what not sent to $chatId")
        showNotice(AppText.getString(R.string.eng_no_pudo_enviar_mensaje))
        publishStateTimed()
        return false
    }

    // Reads the file at [uri] (ChatTask2's last kind: its name and type, at most 16 MiB, a photo made smaller unless [original]) and
    // sends it; false when there was nothing to send.
    private fun startAttachment(chatId: String, uri: android.net.Uri, original: Boolean = false, onTrack: (Any?) -> Unit): Boolean {
        if (!canAttach(chatId, uri)) return false
        val file = ChatTask2(this, uri, original, 6).invoke() as Triple<*, *, *>? ?: return false.also { publishStateTimed() }
        val (plain, name, mime) = Triple(file.first as ByteArray, file.second as String, file.third as String)
        val kind = if (mime.startsWith("image/")) app.call.AttachmentContext.IMAGE else app.call.AttachmentContext.FILE
        return sendFile(chatId, plain, name, mime, kind, onTrack)
    }

    // Seals and puts up [plain] by the object uploader and runs ChatActionTask2 1 for it (its manifest to the chat's phones), whose
    // answer [onTrack] hears; false without a session or the chat's group.
    private fun sendFile(chatId: String, plain: ByteArray, name: String, mime: String, kind: app.call.AttachmentContext, onTrack: (Any?) -> Unit): Boolean {
        val current = session ?: return false
        val handle = findGroupHandle(chatId)?.handle ?: return false
        val upload = AttachmentUpload(plain, null) {
            app.call.ObjectUploader.upload(ValuePair(baseUrl) { RemoteApi(current.transport::open) }, it, kind, ProtocolCodec.truncateUtf8(name), mime)
        }
        ChatActionTask2(this, chatId, ArrayList(getGroupMembers(handle)), upload, false, onTrack).invoke()
        return true
    }

    // Delivery: the outbox, the inbox and what the envelopes carry

    /** This phone's messages being sent now (their first attempt), by id; the others not taken show as failed. */
    private val sending: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The envelopes of messages that the server did not take yet, by message id, with the chat they went to. */
    private val outbox: MutableMap<String, Pair<String, List<PendingSubmission>>> = ConcurrentHashMap()

    /** When each contact last said it is typing (elapsed realtime), by chat id; it shows for [TYPING_SHOWN_MS]. */
    private val typingSince: MutableMap<String, Long> = ConcurrentHashMap()

    /** Whether the server answered the last inbox fetch ([UiState.connected]: the offline banner shows when not). */
    @Volatile
    private var reachable = true

    /** The server's event stream of this phone (GET /v1/stream, SessionAction 8): each line asks for a sync; started once the account is on MAIN. */
    val streamReader: StreamReader by lazy { SessionAction(8, this).invoke() as StreamReader }

    // Held while a history is changed, or read into [conversationCache], so that no read keeps an older copy.
    private val historyLock = Any()

    /** Applies [transform] to the chat [chatId]'s history in the local store and drops the cached copy. */
    fun updateHistory(chatId: String, transform: (List<HistoryEntry>) -> List<HistoryEntry>?) = synchronized(historyLock) {
        try {
            (openStore()?.session as? app.call.HistoryStore)?.updateHistory(conversationKey(chatId), transform)
        } catch (e: Exception) {
            Log.w(TAG, "history of $chatId not kept", e)
        }
        conversationCache.remove(chatId)
    }

    /** The chat [chatId]'s messages, as last read from the local store. */
    fun history(chatId: String): List<HistoryEntry> = conversationCache[chatId] ?: synchronized(historyLock) {
        conversationCache[chatId] ?: readHistory(chatId).also { conversationCache[chatId] = it }
    }

    // Marks this phone's message [messageId] in the chat [chatId] as taken by the server, and [delivered] to the other phone.
    private fun markSent(chatId: String, messageId: String, delivered: Boolean) {
        updateHistory(chatId) { entries ->
            if (entries.none { it.id == messageId && it.outgoing && (!it.sent || delivered && !it.delivered) }) null
            else entries.map { if (it.id == messageId && it.outgoing) it.copy(sent = true, delivered = it.delivered || delivered) else it }
        }
    }

    // Tries the message [messageId]'s envelopes again after the [round]th of [retryDelaysMs].
    private fun scheduleRetry(messageId: String, round: Int) {
        if (round >= retryDelaysMs.size) return
        mainHandler.postDelayed({ submitTask(1) { retryEnvelopes(messageId, round + 1) } }, retryDelaysMs[round])
    }

    // Sends the envelopes of [messageId] the server did not take yet; the message shows sent once one is taken.
    private fun retryEnvelopes(messageId: String, nextRound: Int): Boolean {
        val (chatId, envelopes) = outbox[messageId] ?: return false
        val left = envelopes.filter { attemptEnvelope(it, true) && (it.state == DeliveryResult.READY || it.state == DeliveryResult.UNCERTAIN) }
        val taken = envelopes.any { it.state == DeliveryResult.ACCEPTED_VOLATILE }
        if (taken) markSent(chatId, messageId, false)
        if (left.isEmpty()) outbox.remove(messageId) else {
            outbox[messageId] = chatId to left
            scheduleRetry(messageId, nextRound)
        }
        publishStateTimed()
        return taken
    }

    /**
     * The retry of this phone's message [messageId] in the chat [chatId], which the server did not take:
     * its envelopes go again, or, when none are kept (the chat could not be started, the app was closed, they were
     * tried as often as they may be), the message is encrypted and sent again under its id.
     */
    fun retryMessage(chatId: String, messageId: String) {
        submitTask(1) {
            val sent = outbox.containsKey(messageId) && retryEnvelopes(messageId, retryDelaysMs.size) || !outbox.containsKey(messageId) && run {
                val entry = history(chatId).firstOrNull { it.id == messageId && it.outgoing && !it.sent }
                entry != null && resend(chatId, entry)
            }
            if (!sent) showNotice(AppText.getString(R.string.eng_no_pudo_enviar_mensaje))
            publishStateTimed()
        }
    }

    // Sends [entry], this phone's message that no server took, again under its id.
    private fun resend(chatId: String, entry: HistoryEntry): Boolean {
        sending.add(entry.id)
        try {
            val message = app.call.ChatMessage(app.call.MessageType.TEXT, entry.id, entry.replyTo, entry.text, true)
            val sent = sendToChat(chatId, message.encode(), true, entry.id)
            if (sent) markSent(chatId, entry.id, false)
            return sent
        } finally {
            sending.remove(entry.id)
        }
    }

    /**
     * Deletes this phone's message [messageId] from the chat [chatId] for everyone: the chat's phones get
     * its DELETE record (ProtocolCodec.applyChange empties it there) and it leaves this phone's history.
     */
    fun deleteForEveryone(chatId: String, messageId: String) {
        submitTask(1) {
            val delete = app.call.ChatMessage(app.call.MessageType.DELETE, messageId, "", "", false)
            if (sendToChat(chatId, delete.encode(), false)) {
                // Its envelopes the server did not take yet are not tried again.
                outbox.remove(messageId)
                updateHistory(chatId, MessageFilter(messageId, 0))
            } else showNotice(AppText.getString(R.string.eng_no_pudo_eliminar_mensaje))
            publishStateTimed()
        }
    }

    /** Opens the chat [chatId] (ChatLambda 1: it becomes the chat on screen, read now, and its group is made ready). */
    fun openChat(chatId: String) {
        submitTask(1, ChatLambda(chatId, this, SystemClock.elapsedRealtime()))
    }

    /**
     * Fetches this phone's inbox (GET /v1/envelopes, ProtocolCodec.parseItemList), applies each envelope
     * (a welcome joins its chat, a commit is merged, an application message's record goes to its chat)
     * and acknowledges it (POST /v1/envelopes/{id}/ack); texts that came while the app is not on screen
     * are notified. Whether the server answered is [UiState.connected].
     */
    fun syncInbox(current: AccountSession) {
        val response = RemoteApi(current.transport::open).send(INBOX_MAX_BYTES, baseUrl, "GET", "/v1/envelopes", null)
        reachable = response != null
        val items = response?.let {
            ProtocolCodec.parseItemList(it.status, it.contentType, it.cacheControl, it.contentEncoding, it.body, System.currentTimeMillis())
        } ?: return
        val alerts = ArrayList<BackgroundAlert>()
        for (item in items) {
            try {
                receiveEnvelope(item, current, alerts)
            } catch (e: Exception) {
                Log.w(TAG, "envelope ${item.name} not applied", e)
            }
            EnvelopeClient(current.transport::open).ackEnvelope(baseUrl, item.name)
        }
        if (items.isNotEmpty()) saveState()
        if (alerts.isNotEmpty()) notifier?.showMessagesNotification(chatRows().sumOf { it.unread }, alerts)
    }

    // Applies one envelope: a welcome, else a message of one of this phone's groups.
    private fun receiveEnvelope(item: app.call.KeyedBlob, current: AccountSession, alerts: MutableList<BackgroundAlert>) {
        val identity = mlsIdentity() ?: return
        val joined = try {
            identity.joinGroup(item.data)
        } catch (e: MlsException.NotAWelcome) {
            null
        }
        if (joined != null) return joinedChat(joined, item.label, current).also { topUpKeyPackages(current, identity) }
        for (group in groupHandles.values.toList()) {
            val incoming = try {
                group.processIncoming(item.data)
            } catch (e: MlsException) {
                continue
            }
            if (incoming is MlsIncomingMessage.Application) {
                val (sender, device) = ProtocolCodec.parseAccountPair(incoming.senderLabel) ?: return
                val gid = HashPatterns.toHex(group.groupId())
                if (incoming.plaintext.startsWith(VideoFrameForwarder.MAGIC_BYTES)) return namedGroup(gid, incoming.plaintext)
                val chat = if (groupState.findGroup(gid) != null) "g:$gid" else sender
                if (sender != current.account) receiveRecord(sender, device, incoming.plaintext, alerts, chat)
            }
            // A commit that took this phone out of a group chat: the chat goes, as when leaving it.
            if (incoming is MlsIncomingMessage.CommitMerged && group.members().none { it.leafIndex == group.ownLeafIndex() }) {
                groupState.findGroup(HashPatterns.toHex(group.groupId()))?.let { removeConversation(it, true) }
            }
            return
        }
    }

    // A welcome made this phone a member of [group]: the chat with its other account (the envelope's sender without one) shows here, and is told this account's name.
    private fun joinedChat(group: MlsGroupHandle, sender: String?, current: AccountSession) {
        val gid = HashPatterns.toHex(group.groupId())
        groupHandles[gid] = group
        // A kid's phone takes its guardian's first group as the family's (DeferredAction 2 makes it there).
        if (currentGroupId() == null && sender != null && getConfirmedGuardians().orEmpty().contains(sender)) {
            context.getSharedPreferences("family_131", Context.MODE_PRIVATE).edit().putString("gid", gid).apply()
            saveState()
            publishStateTimed()
            return
        }
        val account = group.members().mapNotNull { ProtocolCodec.parseAccountPair(it.label)?.first }.distinct()
            .filter { it != current.account }.singleOrNull() ?: sender ?: return
        val peer = groupState.findPeer(account) ?: Peer(account = account)
        if (peer.blocked) return
        groupState = groupState.upsertPeer(peer.copy(groups = (listOf(gid) + peer.groups).distinct()))
        saveState2()
        saveState()
        sendProfileUpdate(account, false)
        publishStateTimed()
    }

    // A group's name (GroupSyncTask's record: the magic, version 1, the name's length and UTF-8 bytes): the group [gid], which its welcome left as a contact's chat, is a group chat.
    private fun namedGroup(gid: String, bytes: ByteArray) {
        val buffer = java.nio.ByteBuffer.wrap(bytes, 4, bytes.size - 4)
        if (buffer.get().toInt() != 1) return
        val name = ByteArray(buffer.short.toInt()).also { buffer.get(it) }.toString(Charsets.UTF_8)
        // A name not in its normal form is refused, as the first commit's record (VideoFrameForwarder's name) does.
        if (runCatching { VideoFrameForwarder(name) }.isFailure) return
        val book = groupState.peers.fold(groupState) { book, peer -> book.upsertPeer(peer.copy(groups = peer.groups - gid)) }
        groupState = book.upsertGroupChat((book.findGroup(gid) ?: GroupChat(gid, null)).copy(name = name))
        saveState2()
        publishStateTimed()
    }

    // What a contact's application message carries in the chat [chat] (its own, or a group's): a chat message, its name, its typing, a receipt, a call's signal from its phone [device].
    private fun receiveRecord(sender: String, device: String, bytes: ByteArray, alerts: MutableList<BackgroundAlert>, chat: String = sender) {
        val peer = groupState.findPeer(sender)
        // A group chat's call signals are taken from its members but from no blocked contact.
        val group = if (chat.startsWith("g:")) groupState.findGroup(chat.removePrefix("g:")) else null
        val trusted = peer?.blocked != true
        when {
            ProtocolCodec.hasRecordHeader(bytes) -> {
                val signal = ProtocolCodec.parseRecord(bytes) ?: return
                // In a group's chat, a pair call's signal of its mesh conference (InviteTask 2).
                if (group != null) mainHandler.post(InviteTask(this, group, app.call.CallPeer(sender, device), signal, trusted, 2))
                else mainHandler.post(MascotDrawer(this, app.call.CallPeer(sender, device), signal, peer?.displayLabel() ?: peer?.handle ?: "", 0L, sender))
            }
            // An organization's channel's listing (PayloadCodec): the group is that organization's channel.
            bytes.startsWith(PayloadCodec.listingPrefix) -> if (group != null) PayloadCodec.decodeListingRecord(bytes)?.let { keepOrgChannel(group.gid, it) }
            bytes.startsWith(app.call.RoomToken.MAGIC) -> {
                // A group call's invitation to its SFU room (GroupJoinContent's RoomToken), in the group's chat (InviteTask 0).
                val room = app.call.RoomToken.decode(bytes) ?: return
                if (group != null) mainHandler.post(InviteTask(this, group, sender, room, trusted, 0))
            }
            bytes.startsWith(app.call.ConferenceInvite.MAGIC) -> {
                // A mesh conference's invitation, join or leave (ConferenceInvite), in the group's chat (InviteTask 1).
                val invite = app.call.ConferenceInvite.decode(bytes) ?: return
                if (group != null) mainHandler.post(InviteTask(this, group, app.call.CallPeer(sender, device), invite, trusted, 1))
            }
            MessageCodec.hasValidHeader(bytes) -> {
                val message = MessageCodec.decodeMessage(bytes) ?: return
                val now = System.currentTimeMillis()
                var added = false
                updateHistory(chat) { entries ->
                    ProtocolCodec.applyChange(entries, message, sender, false, now)?.also { added = message.type == app.call.MessageType.TEXT }
                }
                if (message.type == app.call.MessageType.TEXT) typingSince.remove(chat)
                if (added && message.ackRequested) {
                    sendToChat(chat, Codec.CONTROL_TAG + byteArrayOf(app.call.ControlCode.DELIVERED.code.toByte()) + MessageCodec.hexToBytes(message.id), false)
                }
                if (added) {
                    val onScreen = isOnScreen()
                    if (onScreen && activeConversationId == chat) markRead(chat)
                    if (!onScreen) {
                        val text = if (aliasIndex.value.getBoolean("show_effective", false)) message.text else AppText.getString(R.string.app_tienes_mensajes_nuevos)
                        alerts += BackgroundAlert(peer?.displayLabel() ?: peer?.handle ?: "", text, chat)
                    }
                }
            }
            ProtocolCodec.hasSealedHeader(bytes) -> {
                // An attachment's manifest: kept, and the file fetched.
                val header = ProtocolCodec.parseSealedMessage(bytes) ?: return
                sendEncrypted(chat, sender, header, false)
                if (activeConversationId == chat && isOnScreen()) markRead(chat)
                scheduleJoin(header.objectId)
            }
            bytes.startsWith(Messages.MAGIC) -> {
                val alert = readEmergency(bytes) ?: return
                if (alert.atMillis > 0L) emergencies[sender] = alert else emergencies.remove(sender)
            }
            bytes.startsWith(ReminderChange.MAGIC) -> if (chat == "g:${currentGroupId()}") ReminderChange.decode(bytes)?.let { sendEvent(it, false) }
            // Rocky's notes, on a kid's phone from a guardian it confirmed, in their chat.
            bytes.startsWith(RockyNotes.MAGIC) -> if (role == "child" && chat == sender && getConfirmedGuardians()?.contains(sender) == true) {
                if (RockyNotes.decode(bytes) != null) keepRockyNotes("rocky_notes", bytes)
            }
            bytes.startsWith(LocationCodec.MAGIC) -> {
                val buffer = java.nio.ByteBuffer.wrap(bytes, LocationCodec.MAGIC.size, bytes.size - LocationCodec.MAGIC.size)
                if (buffer.remaining() < 2 || buffer.get().toInt() != 1) return
                if (buffer.get().toInt() == 2) sharedLocations.remove(sender)
                else if (buffer.remaining() >= 26) {
                    sharedLocations[sender] = SharedLocation(buffer.long, buffer.int, buffer.int, buffer.short.toInt() and 0xFFFF, buffer.long)
                }
            }
            bytes.startsWith(NameRecord.MAGIC) -> {
                val (name, alias) = readNameRecord(bytes) ?: return
                val known = peer ?: Peer(account = sender)
                groupState = groupState.upsertPeer(known.copy(name = if (known.savedName) known.name else name, handle = alias ?: known.handle))
                saveState2()
            }
            bytes.startsWith(FlagHolder.signature) -> {
                if (bytes.size != 6 || bytes[4] != 1.toByte()) return
                if (bytes[5] == 1.toByte()) {
                    typingSince[sender] = SystemClock.elapsedRealtime()
                    mainHandler.postDelayed({ publishStateTimed() }, TYPING_SHOWN_MS)
                } else typingSince.remove(sender)
            }
            bytes.startsWith(Codec.CONTROL_TAG) -> {
                if (bytes.size < 5 || bytes[4].toInt() != app.call.ControlCode.DELIVERED.code || (bytes.size - 5) % 16 != 0) return
                for (id in bytes.copyOfRange(5, bytes.size).toList().chunked(16)) markSent(chat, HashPatterns.toHex(id.toByteArray()), true)
            }
        }
        publishStateTimed()
    }

    // A contact's name and alias from its NameRecord: the magic, version 1 (name), 2 (and alias) or 3 (and the photo flag), the name's length and UTF-8 bytes, the alias's.
    private fun readNameRecord(bytes: ByteArray): Pair<String, String?>? = try {
        val buffer = java.nio.ByteBuffer.wrap(bytes, 4, bytes.size - 4)
        val version = buffer.get().toInt()
        val name = ByteArray(buffer.short.toInt()).also { buffer.get(it) }.toString(Charsets.UTF_8)
        val alias = if (version >= 2) ByteArray(buffer.get().toInt() and 0xFF).also { buffer.get(it) }.toString(Charsets.US_ASCII) else null
        if (version !in 1..3 || AppContext2.normalizeName(name) != name) null
        else name to alias?.takeIf { app.call.HandleValidator.isValidHandle(it) }
    } catch (e: RuntimeException) {
        null
    }

    // A family emergency message (Messages): 1 and the alert, with the sender's fix when it has one; 2 (called off) reads as time 0.
    private fun readEmergency(bytes: ByteArray): FamilyEmergency? = try {
        val buffer = java.nio.ByteBuffer.wrap(bytes, Messages.MAGIC.size, bytes.size - Messages.MAGIC.size)
        when {
            buffer.get().toInt() != 1 -> null
            buffer.get().toInt() == 2 -> FamilyEmergency(0L)
            buffer.remaining() >= 18 -> FamilyEmergency(buffer.long * 1000, buffer.int, buffer.int, buffer.short.toInt() and 0xFFFF)
            else -> FamilyEmergency(buffer.long * 1000)
        }
    } catch (e: RuntimeException) {
        null
    }

    private fun ByteArray.startsWith(magic: ByteArray) = size >= magic.size && copyOf(magic.size).contentEquals(magic)

    // The chat rows: each contact this phone has a chat or messages with, the latest first.
    private fun chatRows(): List<PeerView> = groupState.peers.mapNotNull { peer ->
        val messages = history(peer.account)
        if (peer.groups.isEmpty() && messages.isEmpty()) return@mapNotNull null
        val last = messages.lastOrNull()
        val unread = if (peer.account == activeConversationId) 0 else messages.count { !it.outgoing && it.timestampMillis > peer.lastReadMillis }
        peerRow(peer, last?.let(::rowText), last?.timestampMillis ?: 0L, unread)
    }.plus(groupState.groupChats.map { group ->
        val chatId = "g:${group.gid}"
        val messages = history(chatId)
        val unread = if (chatId == activeConversationId) 0 else messages.count { !it.outgoing && it.timestampMillis > group.lastReadMillis }
        PeerView(chatId, group.name.orEmpty(), null, PeerKind.CONTACT, false, messages.lastOrNull()?.let(::rowText), messages.lastOrNull()?.timestampMillis ?: 0L, unread, true)
    }).sortedByDescending { it.lastTimeMillis }

    // A chat row's last line: an attachment by its kind (AttachmentDescriptor.localizedKind), else the message's text.
    private fun rowText(entry: HistoryEntry): String = ChatUtils2.parseStickerMessage(entry.text)?.localizedKind() ?: entry.text

    private fun peerRow(peer: Peer, lastText: String?, lastTime: Long, unread: Int) = PeerView(
        peer.account, peer.displayLabel() ?: peer.handle ?: peer.displayLabelOrNew(), peer.handle, PeerKind.CONTACT, peer.blocked, lastText, lastTime, unread, false,
    )

    // The chat on screen, with its messages, its typing and the messages that failed.
    private fun openChatState(): ChatViewState? {
        val chatId = activeConversationId ?: return null
        val group = if (chatId.startsWith("g:")) groupState.findGroup(chatId.removePrefix("g:")) else null
        val peer = groupState.findPeer(chatId)
        val messages = history(chatId)
        val typing = typingSince[chatId]?.let { SystemClock.elapsedRealtime() - it < TYPING_SHOWN_MS } == true
        // A group chat's other members (their accounts in its MLS group) and the names this phone knows them by.
        val members = group?.let { groupHandles[it.gid] }?.members().orEmpty()
            .mapNotNull { ProtocolCodec.parseAccountPair(it.label)?.first }.distinct().filter { it != session?.account }
        // One this phone knows no name of is a member (the first commit's ChatEventHandler 5).
        val names = members.associateWith { account -> groupState.findPeer(account)?.let { it.displayLabel() ?: it.handle } ?: ChatEventHandler(5, this)(account) as String }
        return ChatViewState(
            chatId, group?.name ?: peer?.displayLabel() ?: peer?.handle ?: peer?.displayLabelOrNew() ?: "", isGroup = chatId.startsWith("g:"), members = members, names = names, isSupervised = peer?.supervised == true, typing = typing, messages = messages,
            failed = messages.filter { it.outgoing && !it.sent && it.id !in sending }.map { it.id }.toSet(),
            kept = messages.mapNotNull { ChatUtils2.parseStickerMessage(it.text)?.objectId }.filter { contactSource?.hasAttachment(it) == true }.toSet(),
            online = reachable, blocked = peer?.blocked == true,
        )
    }

    // Last in the class: the lane's first tasks read every property above, which are only set once their initializers ran.
    init {
        submitTask(1) { load() }
        // The first commit's start: the store, the app lock, the stored session, then the first sync and the update check.
        submitTask(1, SessionAction(20, this))
    }
}
