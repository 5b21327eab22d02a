package com.lanledor.chat.app

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's shell from AppActivity: the crash report, the tamper screen, the lock, settings, look and update. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    @Test
    fun aCrashIsReportedAtTheNextStartAndContinueStartsAgain() {
        // An uncaught exception on any thread goes to the handler the application installed.
        Thread({ throw IllegalStateException("boom in a test") }, "worker").apply { start(); join() }
        val report = File(phone.app.filesDir, "last_crash.txt")
        assertTrue(report.readText().contains("boom in a test"))

        phone.start()
        assertTrue(viewTexts().contains("Chat sistema operia cerro"))
        assertTrue(viewTexts().any { "boom in a test" in it })
        clickView("Copiar")
        val clip = phone.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("boom in a test"))
        clickView("Compartir")
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        clickView("Continue")
        phone.waitFor { phone.engine.uiState().phase != app.chat.ui3.AppPhase.SPLASH }
        phone.waitForText("Continue")
        assertFalse(report.exists())
    }

    @Test
    fun aCopyUnderAnotherPackageNameIsStopped() {
        // The system's record of the installed package, as a copy repackaged under another name has it.
        val base = (phone.app as android.content.ContextWrapper).baseContext
        val loaded = base.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(base)
        loaded.javaClass.getDeclaredField("mPackageName").apply { isAccessible = true }.set(loaded, "com.example.copy")
        assertEquals("com.example.copy", phone.app.packageName)

        app.chat.ui3.ReminderHelper.clientInstance = null
        // Started by the launcher, which names the installed package.
        phone.scenario = ActivityScenario.launch(Intent().setClassName("com.lanledor.chat.kids", AppActivity::class.java.name))
        assertTrue(viewTexts().containsAll(listOf("Copia alterada", "Copia alterada detalle")))
        assertEquals(null, app.chat.ui3.ReminderHelper.clientInstance)
        phone.scenario!!.onActivity {
            assertTrue(it.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        }
    }

    private fun views(): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            all += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        phone.scenario!!.onActivity { walk(it.window.decorView) }
        return all
    }

    private fun viewTexts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    private fun clickView(text: String) {
        phone.scenario!!.onActivity { views().filterIsInstance<Button>().first { it.text == text }.performClick() }
    }
}
