package com.lanledor.chat.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.chat.ui3.ChatSessionManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rules of the delivery between the app's account (AppActivity's engine) and another phone's, through
 * the server stand-in, that the chats screens' jobs (ChatScreensTest) don't reach.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDeliveryTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private lateinit var bea: OtherPhone

    private val engine get() = phone.engine

    @After
    fun stop() {
        if (::bea.isInitialized) bea.stop()
        phone.stop()
    }

    // Ana on the app, Bea on the other phone, contacts of each other, with Ana's chat with Bea open.
    private fun chatWithBea(): String {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        bea = OtherPhone(phone, "Bea", "bea_mar")
        bea.makeContacts(engine)
        engine.openChat(bea.account)
        phone.waitFor { engine.uiState().openChat?.account == bea.account }
        return engine.session!!.account
    }

    // Ana's "Hola Bea" sent while the server is out of reach, shown failed; Ana's account.
    private fun failedHolaBea(): String {
        val ana = chatWithBea()
        phone.waitFor { bea.engine.uiState().chats.isNotEmpty() }
        phone.server.reachable = false
        engine.sendMessage("Hola Bea")
        phone.waitFor { engine.uiState().openChat!!.failed.size == 1 }
        return ana
    }

    // Lets the retry of [round] come due and waits until the engine's lane has run it.
    private fun retryDue(round: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSessionManager.retryDelaysMs[round]))
        assertTrue(engine.runWithTimeout(20_000))
    }

    @Test
    fun aSendTheServerDidNotTakeGoesByItselfAfterTheRetryDelay() {
        val ana = failedHolaBea()
        phone.waitFor { engine.uiState().notice?.text == "No pudo enviar mensaje" }
        phone.server.reachable = true
        // The retry due after the delay, which the server takes, shows it sent (✓), not delivered until Bea's phone has it (✓✓).
        bea.away {
            retryDue(0)
            val sent = engine.history(bea.account).single { it.text == "Hola Bea" }
            assertTrue(sent.sent && !sent.delivered)
        }
        phone.waitFor { bea.history(ana).any { it.text == "Hola Bea" } }
        phone.waitFor { engine.uiState().openChat!!.failed.isEmpty() }
        phone.waitFor { engine.history(bea.account).single { it.text == "Hola Bea" }.delivered }
    }

    @Test
    fun aRetryTheServerDidNotTakeEitherIsTriedAgainAfterTheNextDelay() {
        val ana = failedHolaBea()
        // The first retry finds the server still out of reach.
        retryDue(0)
        phone.server.reachable = true
        retryDue(1)
        phone.waitFor { bea.history(ana).any { it.text == "Hola Bea" } }
        phone.waitFor { engine.uiState().openChat!!.failed.isEmpty() }
    }

    @Test
    fun typingShowsOnTheOtherPhoneForAWhile() {
        val ana = chatWithBea()
        engine.sendMessage("Hola Bea")
        bea.open(ana)
        phone.waitFor { bea.history(ana).isNotEmpty() }
        engine.onTextInput("Esc")
        phone.waitFor { bea.engine.uiState().openChat!!.typing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // Given time enough for a loaded machine, whose waits move the main clock slowly.
        phone.waitFor(60_000) { !bea.engine.uiState().openChat!!.typing }
        // A sent message ends Ana's typing: the next keystroke tells Bea again at once, not 6 s after the last.
        engine.onTextInput("Esc")
        engine.sendMessage("Otra")
        phone.waitFor { bea.history(ana).any { it.text == "Otra" } }
        engine.onTextInput("Y")
        phone.waitFor { bea.engine.uiState().openChat!!.typing }
        // The message that comes ends the typing at once, not when it runs out.
        engine.sendMessage("Y")
        phone.waitFor { bea.history(ana).any { it.text == "Y" } }
        phone.waitFor(2_000) { !bea.engine.uiState().openChat!!.typing }
    }
}
