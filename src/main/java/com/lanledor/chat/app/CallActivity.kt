package com.lanledor.chat.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.chat.ui3.CallScreenAction
import app.chat.ui3.CallScreenContent
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.RefreshTask
import app.chat.ui3.ReminderHelper

/**
 * The in-call screen, shown over the lock screen: a ringing call, one in progress, or one that
 * just ended (CallScreenContent's Content: the profile's theme around the call screen). While it is
 * started, RefreshTask kind 1 ticks on [mainHandler]: it closes the screen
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
        setContent { CallScreenContent(0, this).Content() }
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

    /**
     * The screen's four buttons, in the order its content takes them (CallScreenAction kinds 0 to 3): [answer]
     * joins the group call this phone is invited to (after the TURN relay, SessionAction 1), [decline] takes the
     * ringing 1:1 call (SessionAction 21), [leave] refuses or ends the call (RunnableTask 6), [answerWhenRinging]
     * goes back to the chat, the call going on.
     */
    fun answer() {
        CallScreenAction(this, 0)()
    }

    fun decline() {
        CallScreenAction(this, 1)()
    }

    fun leave() {
        CallScreenAction(this, 2)()
    }

    fun answerWhenRinging() {
        CallScreenAction(this, 3)()
    }

    companion object {
        /** How the app opens this screen: a task of its own, not stacked twice. */
        const val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}
