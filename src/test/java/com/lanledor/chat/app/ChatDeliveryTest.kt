package com.lanledor.chat.app

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Messages between the app's account (AppActivity's engine) and another phone's, through the server stand-in. */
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
    fun aTextReachesTheOtherPhoneAndTheAnswerComesBack() {
        val ana = chatWithBea()
        engine.sendMessage("   ")
        engine.sendMessage("Hola Bea")
        phone.waitFor { bea.history(ana).any { it.text == "Hola Bea" && !it.outgoing } }
        phone.waitFor { engine.uiState().openChat!!.messages.single().let { it.sent && it.delivered } }
        assertEquals("Bea", engine.uiState().openChat!!.title)
        assertEquals("Ana", bea.engine.uiState().chats.single().title)

        bea.open(ana)
        bea.engine.sendMessage("Hola Ana")
        phone.waitFor { engine.uiState().openChat!!.messages.map { it.text } == listOf("Hola Bea", "Hola Ana") }
    }

    @Test
    fun aSendThatFailedIsRetriedAndArrives() {
        val ana = chatWithBea()
        phone.waitFor { bea.engine.uiState().chats.isNotEmpty() }
        phone.server.reachable = false
        engine.sendMessage("Hola Bea")
        phone.waitFor { engine.uiState().openChat!!.failed.size == 1 }
        phone.waitFor { !engine.uiState().connected }
        phone.server.reachable = true
        engine.retryMessage(bea.account, engine.uiState().openChat!!.failed.single())
        phone.waitFor { bea.history(ana).any { it.text == "Hola Bea" } }
        phone.waitFor { engine.uiState().openChat!!.failed.isEmpty() && engine.uiState().connected }
    }

    @Test
    fun aMessageDeletedForEveryoneIsEmptiedOnTheOtherPhone() {
        val ana = chatWithBea()
        engine.sendMessage("Borra esto")
        phone.waitFor { bea.history(ana).any { it.text == "Borra esto" } }
        engine.deleteForEveryone(bea.account, engine.uiState().openChat!!.messages.single().id)
        phone.waitFor { bea.history(ana).none { it.text == "Borra esto" } }
        phone.waitFor { engine.uiState().openChat!!.messages.isEmpty() }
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
    fun aMessageInTheBackgroundIsNotifiedAndItsNotificationOpensTheChat() {
        val ana = chatWithBea()
        engine.markRead(null)
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        bea.open(ana)
        bea.engine.sendMessage("¿Estás?")
        val notifications = shadowOf(phone.app.getSystemService(NotificationManager::class.java))
        phone.waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals(1, engine.uiState().chats.single().unread)
        assertFalse(engine.uiState().openChat != null)

        val intent = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
        phone.scenario!!.onActivity { it.handleIntent(intent) }
        phone.waitFor { engine.uiState().openChat?.messages?.any { it.text == "¿Estás?" } == true }
        assertEquals(0, engine.uiState().chats.single().unread)
    }
}
