package com.lanledor.chat.app

import android.Manifest
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import app.call.CallCryptor
import app.chat.ui3.AppPhase
import app.chat.ui3.BubbleStyle
import app.chat.ui3.QuickReactionStore
import app.chat.ui3.SfuSettings
import app.chat.ui3.TypingIndicatorPrefs
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ReminderHelper
import app.chat.ui3.TestKeyStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.webrtc.FrameCryptorKeyProvider
import server.RunningServer
import server.StandInServer
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * Runs the app as a phone does, against the server stand-in: [start] opens AppActivity (a new process
 * each time: the engine is made again from what the phone stored), and the helpers drive its screens.
 */
class AppDriver(private val rule: ComposeTestRule) {
    /** What the lanes of an ended engine wait on: nothing counts it down. */
    private val gone = CountDownLatch(1)
    private val ended = mutableSetOf<ChatSessionManager>()

    /** The other phones' engines ([OtherPhone]), ended with this test ([stop]). */
    val otherEngines = mutableListOf<ChatSessionManager>()

    val app: Context = RuntimeEnvironment.getApplication()
    val server: RunningServer = StandInServer.start()
    var scenario: ActivityScenario<AppActivity>? = null

    init {
        TestKeyStore.install()
        // A device grants the manifest's install-time permissions; Robolectric grants none by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        // A phone's process keeps one files folder; each test's has another, so FileProvider's roots (kept for the JVM) are read again.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // A phone used by touch is in touch mode; Robolectric's windows are not, and there View.clearFocus gives the focus
        // back to the first field, so the home's clearing of the focus on a scroll and the scroll that brings the focused
        // field into view could chase each other for ever.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Each Robolectric sandbox is a process of its own, but the crash handler the app sets is the JVM's: an engine
        // thread an earlier test started in another sandbox (which fails to load SQLCipher, held by this one) would
        // write its crash as this phone's last one. Only this sandbox's threads report here.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        val sandbox = Thread.currentThread().contextClassLoader
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (thread.contextClassLoader === sandbox) appHandler?.uncaughtException(thread, error)
        }
        server.pointApp(app)
    }

    val engine: ChatSessionManager get() = ReminderHelper.clientInstance!!

    /** Opens the app, as a new process would (with [intent], when given), and waits for the engine to leave its splash. */
    fun start(intent: Intent? = null): AppDriver {
        endProcess()
        // A new process reads the settings kept on the phone again.
        BubbleStyle.applied = false
        TypingIndicatorPrefs.initialized = false
        SfuSettings.sfuSmallRoomsLoaded = false
        QuickReactionStore::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
        scenario = if (intent == null) ActivityScenario.launch(AppActivity::class.java) else ActivityScenario.launch(intent)
        // A new process's start (keys, the store, the first sync) is the slowest step on a busy machine.
        waitFor(60_000) { ReminderHelper.clientInstance?.uiState()?.phase != AppPhase.SPLASH }
        return this
    }

    /** Opens [link] in the running app, as a tap on it in another app does (AppActivity's VIEW intent). */
    fun openLink(link: String) {
        scenario!!.onActivity {
            val launched = it.intent
            it.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            it.intent = launched
        }
    }

    /** Answers the picker the app asked for last (a file to open or to create) with [uri]; the intent it asked with. */
    fun answerPicker(uri: Uri): Intent = answerAsked(Activity.RESULT_OK, Intent().setData(uri))

    /** Answers the screen the app last started for a result with [result] and [data]; the intent it asked with. */
    fun answerAsked(result: Int, data: Intent?): Intent {
        lateinit var asked: Intent
        scenario!!.onActivity {
            // By its request code: two launchers may ask with the same intent (a photo, or one in its original quality).
            val next = shadowOf(it).nextStartedActivityForResult
            asked = next.intent
            shadowOf(it).callOnActivityResult(next.requestCode, result, data)
        }
        return asked
    }

    /** The phone's Back button. */
    fun back() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    fun stop() {
        endProcess()
        otherEngines.forEach { end(it) }
        server.stop()
    }

    /** The app's process ends, as the system ends it: its screen closes and its engine ends ([end]). */
    fun endProcess() {
        scenario?.close()
        scenario = null
        ReminderHelper.clientInstance?.let { end(it) }
        ReminderHelper.clientInstance = null
    }

    /**
     * Ends [engine] as the end of its process does, so that none of its threads reaches a later process (a later
     * test's phone in this JVM, whose crash handler would write their crash as its own): each lane takes nothing in
     * any more once the work queued on it has run, the event stream is not opened again (the engine's next publish
     * would open it) and what the engine posted to the main thread is dropped. An engine ended before is left as it is.
     */
    fun end(engine: ChatSessionManager) {
        if (!ended.add(engine)) return
        val held = CountDownLatch(3)
        for (lane in 0..2) engine.submitTask(lane) { held.countDown(); gone.await() }
        waitFor { held.count == 0L }
        engine.streamReader.started = false
        engine.mainHandler.removeCallbacksAndMessages(null)
    }

    /** Lets the app's background lanes and the main looper run until [done], for at most [millis]. */
    fun waitFor(millis: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (true) {
            try {
                rule.waitForIdle()
                if (done()) break
            } catch (e: IllegalStateException) {
                // A screen of views alone (the crash report, the tamper notice) has no Compose content to wait on.
                if (views().none { it is RootForTest }) throw IllegalStateException("no Compose content; the screen shows ${viewTexts().map { it.lines().take(4).joinToString("\n") }}", e)
                throw e
            }
            check(System.currentTimeMillis() < deadline) { "timed out; the screen shows ${texts()}" }
            // The main looper's clock moves with the wall clock, so that delayed work (polls, timeouts) comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun waitForText(text: String) = waitFor { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The screen's views: the window's and all inside it. */
    fun views(): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            all += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        scenario?.onActivity { walk(it.window.decorView) }
        return all
    }

    fun viewTexts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    fun texts(): List<String> {
        var texts = emptyList<String>()
        scenario?.onActivity { texts = AppStartTest.screenTexts(it.window.decorView) }
        return texts
    }

    /** Clicks the node showing [text], scrolled into view first where it sits in a scrolling list. */
    /** The buttons that show only an icon (a request row's accept, menu and cancel, a contact's menu), in the screen's order. */
    fun iconButtons() = rule.onAllNodes(
        hasClickAction() and SemanticsMatcher("shows no text") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config &&
                SemanticsProperties.EditableText !in it.config
        },
    )

    /** Long-presses the message showing [text] and picks [item] from its menu. */
    fun menuOf(text: String, item: String) {
        rule.onNodeWithText(text).performTouchInput { longClick() }
        waitForText(item)
        click(item)
    }

    fun click(text: String): SemanticsNodeInteraction {
        val node = rule.onNodeWithText(text)
        if (rule.onAllNodes(hasText(text) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) node.performScrollTo()
        return node.performClick()
    }

    fun type(field: String, text: String) {
        rule.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)
    }

    /** The language question answered as it comes (the phone's language). */
    fun skipLanguage(): AppDriver {
        waitForText("Continue")
        click("Continue")
        return this
    }

    /** Welcome → create: an account with [name] and [alias], made through the form. */
    fun createAccount(name: String, alias: String): AppDriver {
        waitForText("Link this phone")
        click("Create account")
        waitForText("Suggestions")
        type("Name", name)
        type("Alias", alias)
        click("Continue")
        waitFor { engine.uiState().phase == AppPhase.MAIN }
        return this
    }
}

/** The key [session]'s frame cryptors seal with at [index] (the media engine keeps it in the session's key provider). */
fun frameKeyOf(session: CallCryptor?, index: Int): ByteArray {
    val provider = CallCryptor::class.java.getDeclaredField("keyProvider").apply { isAccessible = true }.get(session)
    return (provider as FrameCryptorKeyProvider).exportSharedKey(index)
}
