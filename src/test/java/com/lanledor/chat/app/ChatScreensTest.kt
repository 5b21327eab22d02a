package com.lanledor.chat.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.call.HistoryEntry
import app.call.HistoryStore
import app.chat.ui3.Peer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chats screens from AppActivity, on an account made through the create form. Until messages come
 * over the server, a chat is what a received message leaves on the phone: the contact in the address
 * book and the message in the chat's history; the screens read them through the engine's published state.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    private val bea = "b".repeat(32)
    private val carlos = "c".repeat(32)

    /** What receiving [texts] from [account] (named [name]) leaves on this phone, [minutesAgo] apart. */
    private fun received(account: String, name: String, vararg texts: String, minutesAgo: Int = 0) {
        val engine = phone.engine
        engine.groupState = engine.groupState.upsertPeer(Peer(account, name = name))
        engine.saveState2()
        val now = System.currentTimeMillis() - minutesAgo * 60_000L
        (engine.openStore()!!.session as HistoryStore).updateHistory(account) { history ->
            history + texts.mapIndexed { i, text -> HistoryEntry(now - (texts.size - i) * 1000L, false, text, account.take(31) + i, account) }
        }
        engine.publishStateTimed()
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theChatsTabListsEachChatWithItsLastMessageAndFindsThem() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.waitForText("Empty")
        received(carlos, "Carlos", "nos vemos", minutesAgo = 90)
        received(bea, "Bea", "hola Ana", "¿vienes?")
        phone.waitForText("Bea")
        assertTrue(shown("¿vienes?") && shown("nos vemos") && shown("2") && shown("1"))
        assertTrue(!shown("Empty"))

        rule.onNodeWithContentDescription("Search").performClick()
        phone.type("Search hint", "vemos")
        phone.waitFor { !shown("Bea") }
        assertTrue(shown("Carlos"))
        phone.type("vemos", "zz")
        phone.waitForText("No match vemoszz")

        // With the server out of reach, the next start shows the offline banner.
        phone.app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("base_url", "https://localhost:1").commit()
        phone.start()
        phone.waitForText("Offline retrying")
        assertTrue(shown("Bea"))
    }

    private fun history(account: String) = phone.engine.findMemberNames(account)

    @Test
    fun aChatOpensFromItsRowAndSendsWhatIsWritten() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        received(bea, "Bea", "hola Ana")
        (phone.engine.openStore()!!.session as HistoryStore).updateHistory(bea) {
            it + HistoryEntry(System.currentTimeMillis(), true, "ya llego", "a".repeat(32), sent = true, delivered = true)
        }
        phone.engine.publishStateTimed()
        phone.waitForText("Bea")
        phone.click("Bea")
        phone.waitFor { phone.engine.uiState().openChat != null }
        phone.waitForText("hola Ana")
        assertTrue(shown("ya llego") && shown("\u2713\u2713"))
        assertEquals(bea, phone.engine.uiState().openChat?.account)

        // A blank text is not sent; a written one is, and a failed send offers its retry.
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithContentDescription("Enviar").performClick()
        rule.waitForIdle()
        assertEquals(2, history(bea).size)
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("¿vienes?")
        rule.onNodeWithContentDescription("Enviar").performClick()
        phone.waitFor { history(bea).any { it.outgoing && it.text == "¿vienes?" } }
        phone.waitForText("No enviado")
        phone.click("No enviado")
        phone.waitFor { shown("¿vienes?") }

        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { phone.engine.uiState().openChat == null }
        phone.waitForText("Tab settings")
    }

    @Test
    fun aMessagesMenuCopiesForwardsAndDeletesIt() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        received(carlos, "Carlos", "nos vemos", minutesAgo = 90)
        received(bea, "Bea", "hola Ana", "te paso el plan")
        phone.waitForText("Bea")
        phone.click("Bea")
        phone.waitForText("hola Ana")

        rule.onNodeWithText("te paso el plan").performTouchInput { longClick() }
        phone.waitForText("Copiar")
        phone.click("Copiar")
        phone.waitFor { clipboardText() == "te paso el plan" }

        rule.onNodeWithText("te paso el plan").performTouchInput { longClick() }
        phone.click("Reenviar")
        phone.waitForText("Carlos")
        rule.onAllNodesWithText("Carlos").onLast().performClick()
        phone.waitFor { history(carlos).any { it.outgoing && it.text == "te paso el plan" } }
        assertNull(phone.engine.forwardTarget.value)

        rule.onNodeWithText("hola Ana").performTouchInput { longClick() }
        phone.click("Eliminar este mensaje")
        phone.waitForText("Elimina solo este telefono")
        phone.click("Eliminar")
        phone.waitFor { history(bea).none { it.text == "hola Ana" } }
        phone.waitFor { !shown("hola Ana") }
    }

    private fun clipboardText(): String? {
        val clipboard = phone.app.getSystemService(android.content.ClipboardManager::class.java)
        return clipboard?.primaryClip?.getItemAt(0)?.text?.toString()
    }

    @Test
    fun aShareIntoTheAppGoesToTheChatPicked() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        received(bea, "Bea", "hola Ana")
        // Another app shares a text: the running app gets it as a new intent (onNewIntent's handleIntent). The
        // activity's own intent goes back as it was: ActivityScenario follows its activity by that intent.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  mira esto  " + "x".repeat(4100))
        phone.scenario!!.onActivity {
            val launched = it.intent
            it.handleIntent(share)
            it.intent = launched
        }
        phone.waitFor { phone.engine.forwardTarget.value != null }
        phone.waitFor { rule.onAllNodesWithText("Bea").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Bea").onLast().performClick()
        phone.waitFor { history(bea).any { it.outgoing } }
        val sent = history(bea).single { it.outgoing }.text
        assertEquals(4000, sent.length)
        assertTrue(sent.startsWith("mira esto  xxx"))
        assertNull(phone.engine.forwardTarget.value)
    }
}
