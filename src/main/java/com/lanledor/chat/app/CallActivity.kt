package com.lanledor.chat.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.chat.ui3.CallScreenAction
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.IncomingCallScreen
import app.chat.ui3.RefreshTask
import app.chat.ui3.ReminderHelper
import app.theme.AppTheme
import app.theme.KidsTheme
import app.theme.ThemeModeSettings

/**
 * The in-call screen, shown over the lock screen: a ringing call, one in progress, or one that
 * just ended. While it is started, RefreshTask kind 1 ticks on [mainHandler]: it closes the screen
 * once the calls have been idle for 1.5 s and then goes back to the chat if a call took place and
 * the phone is unlocked.
 */
class CallActivity : ComponentActivity() {

    lateinit var engine: ChatSessionManager

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** When the calls went idle (elapsed realtime); 0 while they are not. */
    @JvmField
    var idleSince = 0L

    /** A call got as far as connecting while this screen was up. */
    @JvmField
    var wasInCall = false

    /** A call is waiting to be shown (ReminderHelper.callPending, copied on each tick). */
    val incomingPending = mutableStateOf(false)

    /** [incomingPending], as the screen reads it. */
    val callFlag: State<Boolean>
        get() = incomingPending

    private val tick = RefreshTask(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = ReminderHelper.sharedInstance.getChatClient(applicationContext)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent { Content(0) }
    }

    override fun onStart() {
        super.onStart()
        idleSince = 0L
        mainHandler.removeCallbacks(tick)
        mainHandler.post(tick)
    }

    override fun onStop() {
        mainHandler.removeCallbacks(tick)
        super.onStop()
    }

    /** The screen's four buttons (CallScreenAction kinds 0 to 3). */
    fun joinGroupCall() {
        CallScreenAction(this, 0)()
    }

    fun acceptCall() {
        CallScreenAction(this, 1)()
    }

    fun leave() {
        CallScreenAction(this, 2)()
    }

    fun backToChat() {
        CallScreenAction(this, 3)()
    }

    /** 0: the theme of the user's profile (as AppContent draws it) around 1, the call screen. */
    @Composable
    fun Content(kind: Int) {
        val activity = this
        when (kind) {
            0 -> {
                val state = activity.engine.uiState()
                val theme = KidsTheme.forProfile(state.accent, state.kidsStyle)
                AppTheme(theme, ThemeModeSettings.mode.value, false, state.largeText) { Content(1) }
            }
            else -> {
                val joinGroupCall: () -> Unit = remember(activity) { activity::joinGroupCall }
                val acceptCall: () -> Unit = remember(activity) { activity::acceptCall }
                val leave: () -> Unit = remember(activity) { activity::leave }
                val backToChat: () -> Unit = remember(activity) { activity::backToChat }
                IncomingCallScreen(activity.engine, activity.callFlag.value, joinGroupCall, acceptCall, leave, backToChat)
            }
        }
    }

    companion object {
        /** How the app opens this screen: a task of its own, not stacked twice. */
        const val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}
