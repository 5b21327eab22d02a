package com.lanledor.chat.app

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import app.chat.ui3.ChatSessionManager
import java.text.DateFormat
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The chats screens from AppActivity, on Ana's account made through the create form; the people she writes
 * with are other phones (OtherPhone) that are her contacts, their messages coming over the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private val others = ArrayList<OtherPhone>()

    @After
    fun stop() {
        others.forEach { it.stop() }
        phone.stop()
    }

    private val engine get() = phone.engine
    private val ana get() = engine.session!!.account

    /** Ana's account on the app, and a phone of each of [people] (name to alias), her contacts. */
    private fun anaWith(vararg people: Pair<String, String>): List<OtherPhone> {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        return people.map { (name, alias) -> OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) } }
    }

    /** This phone writes [texts] to Ana from its chat with her, and waits until it has them all. */
    private fun OtherPhone.writes(vararg texts: String) {
        open(ana)
        texts.forEach { engine.sendMessage(it) }
        phone.waitFor { history(ana).count { it.outgoing && it.sent } == texts.size }
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openChat(title: String) {
        phone.click(title)
        phone.waitFor { engine.uiState().openChat?.title == title }
    }

    /** Writes [text] in the open chat's composer and presses send. */
    private fun send(text: String) {
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithContentDescription("Enviar").performClick()
    }

    @Test
    fun theChatsTabListsEachChatWithItsLastMessageAndFindsThem() {
        val (bea, carlos) = anaWith("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        // The contacts' chats start by themselves (the sync pass's FamilyActionTask 3): listed before anyone writes.
        phone.waitFor { shown("Bea") && shown("Carlos") }
        carlos.writes("nos vemos")
        bea.writes("hola Ana", "¿vienes?")
        phone.waitForText("¿vienes?")
        assertTrue(shown("Bea") && shown("Carlos") && shown("nos vemos") && shown("2") && shown("1"))
        assertFalse(shown("Empty") || shown("hola Ana"))
        // Each row says when its last message came: the time today, else the date.
        val at = java.util.Date(engine.uiState().chats.single { it.title == "Bea" }.lastTimeMillis)
        assertTrue(shown(DateFormat.getTimeInstance(DateFormat.SHORT).format(at)) || shown(DateFormat.getDateInstance(DateFormat.SHORT).format(at)))

        rule.onNodeWithContentDescription("Search").performClick()
        phone.type("Search hint", "vemos")
        phone.waitFor { !shown("Bea") }
        assertTrue(shown("Carlos"))
        phone.type("vemos", "zz")
        phone.waitForText("No match vemoszz")
        // A chat's name finds it too, written in any case.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("BEA")
        phone.waitFor { shown("Bea") && !shown("Carlos") }

        // With the server out of reach the banner says so, until it answers again.
        phone.server.reachable = false
        phone.waitForText("Offline retrying")
        phone.server.reachable = true
        phone.waitFor { !shown("Offline retrying") }
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun onAWideScreenTheListAndTheOpenChatStandSideBySide() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        // The tabs as a rail, the chats' list and, until one is picked, the empty pane.
        phone.waitForText("hola Ana")
        phone.waitForText("Elige chat tablet")
        openChat("Bea")
        send("te veo")
        phone.waitFor { bea.history(ana).any { it.text == "te veo" } }
        // The list stays beside the chat, its row showing the last message.
        phone.waitFor { rule.onAllNodesWithText("te veo").fetchSemanticsNodes().size == 2 }
        assertFalse(shown("Elige chat tablet"))
    }

    @Test
    fun aChatOpensFromItsRowAndWhatIsWrittenReachesTheOtherPhone() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        phone.waitForText("hola Ana")
        openChat("Bea")
        assertEquals(0, engine.uiState().chats.single().unread)

        // What is being written stays in the composer when the activity is made again (a new configuration).
        rule.onNode(hasSetTextAction()).performTextInput("a medias")
        phone.scenario!!.recreate()
        phone.waitForText("a medias")

        // A blank text is not sent.
        send("   ")
        rule.waitForIdle()
        assertEquals(1, engine.history(bea.account).size)

        // The server takes it (✓) while Bea's phone is away; once her phone has it, it is delivered (✓✓).
        bea.away {
            send("¿vienes?")
            phone.waitForText("\u2713")
        }
        phone.waitFor { bea.history(ana).any { it.text == "¿vienes?" && !it.outgoing } }
        phone.waitForText("\u2713\u2713")
        assertTrue(engine.history(bea.account).none { it.text.isBlank() })

        bea.engine.sendMessage("sí, voy")
        phone.waitForText("sí, voy")

        // The composer's 🙂 opens the emoji sheet: an emoji picked goes into the text, and is sent with it.
        phone.click("\uD83D\uDE42")
        rule.onNode(hasSetTextAction()).performTextInput("genial ")
        // The faces' tab (its title is its first emoji), then that emoji in its grid.
        rule.onAllNodesWithText("\uD83D\uDE00").onFirst().performClick()
        rule.onAllNodesWithText("\uD83D\uDE00").onLast().performClick()
        rule.onNodeWithContentDescription("Enviar").performClick()
        phone.waitFor { bea.history(ana).any { it.text.startsWith("genial \uD83D\uDE00") } }

        // A longer text (4100 emoji, past what a message may carry) is cut to the composer's 4000 characters, and reaches Bea.
        send("\uD83D\uDE00".repeat(4_100))
        phone.waitFor { bea.history(ana).any { it.text.startsWith("\uD83D\uDE00") } }
        assertEquals(4_000, bea.history(ana).single { it.text.startsWith("\uD83D\uDE00") }.text.length)

        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.waitForText("Tab settings")
        // Back on the list, the chat read shows no count.
        assertFalse(shown("0"))
    }

    @Test
    fun aSendThatFailedShowsNotSentAndItsRetrySendsIt() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        phone.waitForText("hola Ana")
        openChat("Bea")

        phone.server.reachable = false
        send("¿vienes?")
        phone.waitForText("No enviado")
        // Tapped again and again while the server is out of reach, it stays not sent, and is still sent once the server is back.
        repeat(7) {
            phone.click("No enviado")
            assertTrue(engine.runWithTimeout(20_000))
        }
        val failedAt = SystemClock.uptimeMillis()
        phone.server.reachable = true
        phone.click("No enviado")
        phone.waitFor { bea.history(ana).any { it.text == "¿vienes?" } }
        // The tap sent it, before the first retry after the delay would have.
        assertTrue(SystemClock.uptimeMillis() - failedAt < ChatSessionManager.retryDelaysMs[0])
        phone.waitForText("\u2713\u2713")
        assertFalse(shown("No enviado"))
    }

    @Test
    fun aMessageThatCameInTheBackgroundIsNotifiedAndItsNotificationOpensTheChat() {
        val (bea) = anaWith("Bea" to "bea_mar")
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        bea.writes("¿Estás?")
        val notifications = shadowOf(phone.app.getSystemService(NotificationManager::class.java))
        phone.waitFor { notifications.allNotifications.isNotEmpty() }
        assertNull(engine.uiState().openChat)
        // On the lock screen it says only that there are new messages: not who wrote, nor what.
        val locked = notifications.allNotifications.single()
        // Unlocked, it says who wrote.
        assertEquals("Bea", locked.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals(android.app.Notification.VISIBILITY_PRIVATE, locked.visibility)
        assertEquals("Tienes mensajes nuevos", locked.publicVersion?.extras?.getString(android.app.Notification.EXTRA_TEXT))

        // The notification's tap opens the app, as a new process, on the chat.
        val intent = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        phone.start(intent)
        phone.waitFor { engine.uiState().openChat?.account == bea.account }
        phone.waitForText("¿Estás?")
        assertEquals(0, engine.uiState().chats.single().unread)
        assertTrue(notifications.allNotifications.isEmpty())
        // Back on the chats, the activity made again (a new configuration) doesn't open the chat again.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.scenario!!.recreate()
        phone.waitForText("Tab settings")
        assertNull(engine.uiState().openChat)
    }

    @Test
    fun aMessageThatCameToTheOpenChatWhileTheAppWasAwayIsReadOnceTheAppIsBack() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        phone.waitForText("hola Ana")
        openChat("Bea")
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        bea.engine.sendMessage("¿Estás?")
        phone.waitFor { engine.history(bea.account).any { it.text == "¿Estás?" } }
        // Back in the app (not through the notification), the chat still open shows it: seen, it is no longer unread.
        phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
        phone.waitForText("¿Estás?")
        assertTrue(engine.runWithTimeout(20_000))
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        assertEquals(0, engine.uiState().chats.single().unread)
    }

    @Test
    fun messagesThatCameTogetherInTheBackgroundAreNotifiedAsOne() {
        val (bea) = anaWith("Bea" to "bea_mar")
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        // Ana's phone takes nothing in while Bea writes twice (its work lane held); then it fetches both at once.
        val held = java.util.concurrent.CountDownLatch(1)
        engine.submitTask(1) { held.await() }
        bea.writes("hola", "¿Estás?")
        held.countDown()
        val notifications = shadowOf(phone.app.getSystemService(NotificationManager::class.java))
        phone.waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("2 mensajes nuevos", notifications.allNotifications.single().extras.getString(android.app.Notification.EXTRA_TEXT))
        // Expanded, a line for each says who wrote.
        val lines = notifications.allNotifications.single().extras.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES)
        assertEquals(listOf("Bea: Tienes mensajes nuevos", "Bea: Tienes mensajes nuevos"), lines?.map { it.toString() })
    }

    @Test
    fun aMessagesMenuCopiesSharesAndForwardsIt() {
        val (bea, carlos) = anaWith("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        carlos.writes("nos vemos")
        bea.writes("te paso el plan")
        phone.waitForText("te paso el plan")
        openChat("Bea")

        phone.menuOf("te paso el plan", "Copiar")
        val clipboard = phone.app.getSystemService(ClipboardManager::class.java)!!
        phone.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "te paso el plan" }

        phone.menuOf("te paso el plan", "Compartir")
        val chooser = shadowOf(phone.app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("te paso el plan", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
        // With no app to share it with, it says so.
        shadowOf(phone.app as Application).checkActivities(true)
        phone.menuOf("te paso el plan", "Compartir")
        phone.waitFor { engine.uiState().notice?.text == "No pudo compartir" }
        shadowOf(phone.app as Application).checkActivities(false)

        phone.menuOf("te paso el plan", "Reenviar")
        phone.waitForText("Carlos")
        rule.onAllNodesWithText("Carlos").onLast().performClick()
        phone.waitFor { carlos.history(ana).any { it.text == "te paso el plan" && !it.outgoing } }
        assertNull(engine.forwardTarget.value)
    }

    @Test
    fun aMessageIsDeletedOnThisPhoneOrForEveryone() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana", "¿me oyes?")
        phone.waitForText("¿me oyes?")
        openChat("Bea")
        send("borra esto")
        phone.waitFor { bea.history(ana).any { it.text == "borra esto" } }

        // Bea's message goes from this phone only.
        phone.menuOf("hola Ana", "Eliminar este mensaje")
        phone.waitForText("Elimina solo este telefono")
        assertFalse(shown("Eliminar para todos"))
        phone.click("Eliminar")
        phone.waitFor { !shown("hola Ana") }
        assertTrue(bea.history(ana).any { it.text == "hola Ana" })

        // Ana's own goes from Bea's phone too.
        phone.menuOf("borra esto", "Eliminar este mensaje")
        phone.click("Eliminar para todos")
        phone.waitFor { !shown("borra esto") }
        phone.waitFor { bea.history(ana).none { it.text == "borra esto" } }
        assertTrue(bea.history(ana).any { it.text == "hola Ana" })

        // One the server did not take (nor its first retry), deleted for everyone once it is back, does not go with the next retry.
        phone.server.reachable = false
        send("no lo mandes")
        phone.waitForText("No enviado")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSessionManager.retryDelaysMs[0]))
        assertTrue(engine.runWithTimeout(20_000))
        phone.server.reachable = true
        phone.menuOf("no lo mandes", "Eliminar este mensaje")
        phone.click("Eliminar para todos")
        phone.waitFor { !shown("no lo mandes") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSessionManager.retryDelaysMs[1]))
        assertTrue(engine.runWithTimeout(20_000))

        // One Bea deletes for everyone keeps its place here, saying so; one of Ana's is not Bea's to delete.
        send("sigue aqui")
        phone.waitFor { bea.history(ana).any { it.text == "sigue aqui" } }
        assertTrue(bea.history(ana).none { it.text == "no lo mandes" })
        bea.engine.deleteForEveryone(ana, bea.history(ana).single { it.text == "sigue aqui" }.id)
        bea.engine.deleteForEveryone(ana, bea.history(ana).single { it.text == "¿me oyes?" }.id)
        phone.waitForText("Borrado en su telefono")
        assertFalse(shown("¿me oyes?"))
        assertTrue(shown("sigue aqui"))
    }

    @Test
    fun aMessageBeaEditsChangesHereAndOneOfAnasIsNotHersToEdit() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("nos vemos a las 5")
        phone.waitForText("nos vemos a las 5")
        openChat("Bea")
        send("vale")
        phone.waitFor { bea.history(ana).any { it.text == "vale" } }
        // Bea's phone sends an edit of Ana's message, then one of her own: only hers changes here.
        bea.engine.updateMessageText(ana, bea.history(ana).single { it.text == "vale" }.id, "no voy")
        bea.engine.updateMessageText(ana, bea.history(ana).single { it.text == "nos vemos a las 5" }.id, "nos vemos a las 6")
        phone.waitForText("nos vemos a las 6")
        assertFalse(shown("nos vemos a las 5"))
        assertTrue(shown("vale"))
        assertFalse(shown("no voy"))
    }

    @Test
    fun theTypingDotsShowWhileTheOtherPhoneTypes() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        phone.waitForText("hola Ana")
        openChat("Bea")

        val dots = { rule.onAllNodesWithContentDescription("Ty escribiendo").fetchSemanticsNodes().isNotEmpty() }
        val typedAt = SystemClock.uptimeMillis()
        bea.engine.onTextInput("¿Qu")
        phone.waitFor(done = dots)
        bea.engine.onTextInput("")
        phone.waitFor { !dots() }
        // Bea's phone said she stopped; the dots didn't just run out (8 s after her typing came).
        assertTrue(SystemClock.uptimeMillis() - typedAt < 8_000)
    }

    @Test
    fun aShareIntoTheAppGoesToTheChatPickedAndReachesTheOtherPhone() {
        val (bea) = anaWith("Bea" to "bea_mar")
        bea.writes("hola Ana")
        phone.waitForText("hola Ana")
        // Another app shares a text: the running app gets it as a new intent (onNewIntent's handleIntent). The
        // activity's own intent goes back as it was: ActivityScenario follows its activity by that intent.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  mira esto  " + "x".repeat(4100))
        phone.scenario!!.onActivity {
            val launched = it.intent
            it.handleIntent(share)
            it.intent = launched
        }
        phone.waitFor { rule.onAllNodesWithText("Bea").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Bea").onLast().performClick()
        phone.waitFor { bea.history(ana).size == 2 }
        val received = bea.history(ana).last()
        assertFalse(received.outgoing)
        assertEquals(4000, received.text.length)
        assertTrue(received.text.startsWith("mira esto  xxx"))
        assertNull(engine.forwardTarget.value)
    }
}
