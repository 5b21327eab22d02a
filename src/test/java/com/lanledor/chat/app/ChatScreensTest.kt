package com.lanledor.chat.app

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.call.HistoryEntry
import app.call.HistoryStore
import app.chat.ui3.Peer
import org.junit.After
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
}
