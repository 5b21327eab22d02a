package app.chat.ui3

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import app.theme.KidsMascot
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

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

    // Lane 0 and 1 run the engine's own work in order; lane 2 runs transfers.
    private val lanes: Array<ExecutorService> = arrayOf(
        Executors.newSingleThreadExecutor { Thread(it, "messenger-engine-0") },
        Executors.newSingleThreadExecutor { Thread(it, "messenger-engine") },
        Executors.newSingleThreadExecutor { Thread(it, "messenger-transfer").apply { isDaemon = true } },
    )

    /** Where onboarding or the running app stands. */
    @Volatile
    var connectionState: AppPhase = AppPhase.SPLASH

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

    /** Text and files shared into the app, waiting for a chat to send them to. */
    @JvmField
    val preferences = mutableStateOf<NamedList?>(null)

    /** An invite link that was opened, waiting for the user's answer. */
    @JvmField
    val lastSeenFlow = mutableStateOf<String?>(null)

    /** Reserved for an overlay over the main screen; read by the app's content. */
    @JvmField
    val overlayVisible = mutableStateOf(false)

    /** The parts of the app that are in the foreground ("screen", "ring"). */
    private val activeSessions = HashSet<String>()

    private val state = mutableStateOf(UiState(findable = Findable.EVERYONE, planState = PlanState()))

    init {
        submitTask(1) { load() }
    }

    /** Runs [task] on background lane [lane], in order with the lane's other tasks. */
    fun submitTask(lane: Int, task: () -> Unit) {
        lanes[lane.coerceIn(0, lanes.size - 1)].execute {
            try {
                task()
            } catch (e: Exception) {
                Log.w(TAG, "task failed", e)
            }
        }
    }

    /** The latest published state; reading it in a composition recomposes on the next publish. */
    fun uiState(): UiState = state.value

    /** The latest published state, for the activity's lifecycle checks. */
    fun getStorage(): UiState = state.value

    /** Builds the state from the engine's fields and publishes it on the main thread. */
    fun publishStateTimed() {
        val next = buildState()
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = next else mainHandler.post { state.value = next }
    }

    fun setSessionActive(key: String, active: Boolean) {
        synchronized(activeSessions) {
            if (active) activeSessions.add(key) else activeSessions.remove(key)
        }
    }

    fun getKidsPrefs(): SharedPreferences = context.getSharedPreferences("kids", Context.MODE_PRIVATE)

    fun getAccountPrefs(): SharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    /** Saves the mascot a child picked and shows it. */
    fun applyKidsMascot(mascot: KidsMascot) {
        getKidsPrefs().edit().putString("mascot", mascot.key).apply()
        publishStateTimed()
    }

    private fun storedMascot(): KidsMascot? {
        val key = getKidsPrefs().getString("mascot", null) ?: return null
        return KidsMascot.entries.firstOrNull { it.key == key }
    }

    // Reads what this phone has stored and decides where the app starts.
    private fun load() {
        connectionState = if (getAccountPrefs().getString("type", null) == null) AppPhase.WELCOME else AppPhase.MAIN
        publishStateTimed()
    }

    private fun buildState(): UiState = UiState(
        phase = connectionState,
        ownerLink = backupKeys,
        findable = Findable.EVERYONE,
        planState = PlanState(),
        kidsMascot = storedMascot(),
    )

    companion object {
        private const val TAG = "ChatSessionManager"
    }
}
