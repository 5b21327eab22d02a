package com.lanledor.chat.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun aSendTheServerDidNotTakeGoesByItselfAfterTheRetryDelay() {
        val ana = chatWithBea()
        phone.waitFor { bea.engine.uiState().chats.isNotEmpty() }
        phone.server.reachable = false
        engine.sendMessage("Hola Bea")
        phone.waitFor { engine.uiState().openChat!!.failed.size == 1 }
        phone.server.reachable = true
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
        phone.waitFor(12_000) { !bea.engine.uiState().openChat!!.typing }
    }

    @Test
    fun aReactionIsPutOnTheMessageOnTheOtherPhone() {
        val ana = chatWithBea()
        bea.open(ana)
        bea.engine.sendMessage("Hola Ana")
        phone.waitFor { engine.history(bea.account).size == 1 }
        engine.reactToEntry(bea.account, engine.history(bea.account).single().id, "\uD83D\uDC4D")
        phone.waitFor { bea.history(ana).single().reactions.isNotEmpty() }
        assertEquals(mapOf("\uD83D\uDC4D" to setOf(ana)), bea.history(ana).single().reactions)
    }
}
