package com.lanledor.chat.app

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.call.CallPhase2
import app.chat.ui3.AppText
import app.chat.ui3.InviteLink
import app.chat.ui3.SheetAction
import app.chat.ui3.ShutdownAction
import app.chat.ui3.Tile
import app.chat.ui3.WaitingInfo
import app.chat.ui3.joinMeeting
import app.chat.ui3.parseMeetingLink
import app.chat.ui3.startMeeting
import com.lanledor.chat.kids.R
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import java.security.SecureRandom
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.webrtc.PeerConnection

/**
 * A meeting by link from AppActivity's calls tab: Ana makes it and hosts it on its screen, guests wait in its room, Bea
 * (another phone) joins by the link; the media go through the server stand-in's SFU and WebRTC's stand-in, the notes are
 * sealed with the link's key.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private var bea: OtherPhone? = null

    @After
    fun stop() {
        bea?.stop()
        phone.stop()
    }

    @Test
    fun aGuestTheFullMeetingCannotTakeStaysWaiting() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val engine = phone.engine
        val id = phone.server.newMeeting(engine.session!!.account, 30, true)
        val link = InviteLink(ByteArray(32).also(SecureRandom()::nextBytes), id)
        val host = engine.meetingInfo
        engine.mainHandler.post { host.onJoined(null); host.connect(link) }
        phone.waitFor { host.getState().view?.host == true }
        val chatKey = AesGcmJce(Hkdf.computeHkdf("HmacSha256", link.key, ByteArray(0), InviteLink.CHAT_KEY_INFO, 32))
        fun knock(name: String) = phone.server.knock(id, chatKey.encrypt(name.toByteArray(), InviteLink.GUEST_NAME_INFO))!!
        // Ana lets fifteen guests in, as many as a meeting takes.
        repeat(15) { knock("Invitado $it") }
        phone.waitFor { host.getState().view?.waiting?.size == 15 }
        engine.mainHandler.post { host.getState().view!!.waiting.filterIsInstance<WaitingInfo>().forEach { SheetAction(host, it, 1).invoke() } }
        phone.waitFor { host.getState().view?.let { it.waiting.isEmpty() && it.guests == 15 } == true }
        // Eva comes next: Ana's Admitir is refused (429), and Eva still waits (the meeting read after it says so).
        val eva = WaitingInfo(knock("Eva"), "Eva")
        phone.waitFor { host.getState().view?.waiting == listOf(eva) }
        var read = false
        engine.mainHandler.post { SheetAction(host, eva, 1).invoke(); engine.submitTask(1) { read = true } }
        phone.waitFor { read }
        rule.waitForIdle()
        assertEquals(listOf(eva), host.getState().view?.waiting)
        assertEquals(15, host.getState().view?.guests)
    }

    @Test
    fun aMeetingMadeFromTheCallsTabLetsOneWaitingGuestInRefusesAnotherCarriesNotesAndEnds() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        shadowOf(phone.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val engine = phone.engine
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { bea = it }
        // Ana makes a meeting in the calls tab's meetings section: 30 minutes, its guests waiting (KeyExchangeTask, POST
        // /v1/meetings); her phone opens it by its new link and shows its screen.
        phone.click(text(R.string.tab_calls))
        phone.click(text(R.string.mt_nueva_reunion))
        phone.click(AppText.getString(R.string.mt_minutos, 30))
        phone.click(text(R.string.mt_crear))
        val host = engine.meetingInfo
        phone.waitFor { host.getState().view?.host == true && host.mediaSession?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        phone.waitForText(text(R.string.mt_opciones))
        val link = parseMeetingLink(host.getState().link)!!
        assertEquals(link.toShareUrl(), host.getState().link)
        assertTrue(Regex("https://talkbox\\.example/r/(\\w{4}-){3}\\w{4}#[\\w-]{43}").matches(host.getState().link))
        // Its frames are sealed with the link's media key (HKDF "media"), at index 0; it is open, with 30 minutes left.
        assertArrayEquals(Hkdf.computeHkdf("HmacSha256", link.key, ByteArray(0), InviteLink.MEDIA_KEY_INFO, 32), frameKeyOf(host.mediaSession, 0))
        assertTrue(host.getState().view!!.let { it.open && it.minutesLeft == 30 && it.notice == 30 })

        // Two guests come by the link, their names sealed with its key (no guest's code is in the tree): in the screen's
        // options Ana lets Carla in and refuses Dani (SheetAction: admit, remove-guest).
        val id = link.peerId
        val chatKey = AesGcmJce(Hkdf.computeHkdf("HmacSha256", link.key, ByteArray(0), InviteLink.CHAT_KEY_INFO, 32))
        val (carla, dani) = listOf("Carla", "Dani").map { phone.server.knock(id, chatKey.encrypt(it.toByteArray(), InviteLink.GUEST_NAME_INFO))!! }
        phone.waitFor { host.getState().view?.waiting == listOf(WaitingInfo(carla, "Carla"), WaitingInfo(dani, "Dani")) }
        phone.click(text(R.string.mt_opciones))
        phone.waitForText("Dani")
        rule.onAllNodesWithText(text(R.string.mt_admitir))[0].performClick()
        phone.waitFor { phone.server.guestsOf(id) == setOf(carla) && rule.onAllNodesWithText("Carla").fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText(text(R.string.ms_rechazar))[0].performClick()
        phone.waitFor { host.getState().view?.let { it.waiting.isEmpty() && it.guests == 1 } == true }
        assertEquals(setOf(carla), phone.server.guestsOf(id))

        // Bea opens the shared link (OpenLinkAction 0, as a tap on it does): both phones see the two tiles; her hand control
        // and a chat line go as sealed notes, which Ana's phone pulls (FetchNotesTask).
        bea.engine.mainHandler.post { bea.engine.joinMeeting(host.getState().link) }
        val guest = bea.engine.meetingInfo
        phone.waitFor { listOf(host, guest).all { it.getState().view?.tiles?.size == 2 } }
        assertTrue(guest.getState().view?.host == false)
        // Each phone's own tile is at the slot the SFU gave it; nobody shares a screen.
        for (s in listOf(host, guest).map { it.getState() }) {
            assertEquals(listOf(s.mySlot), s.view!!.tiles.filterIsInstance<Tile>().filter { it.me }.map { it.slot })
            assertTrue(!s.view!!.iShare && s.view!!.sharingSlot == null)
        }
        bea.engine.mainHandler.post { ShutdownAction(guest).invoke(); guest.sendText("Hola a todos") }
        phone.waitFor { host.loadMore(); host.getState().chat.last == 2L }
        // Her phone had both notes sent (no "No enviado") and pulled them after.
        phone.waitFor { guest.getState().chat.last == 2L && guest.getState().message == null }
        // The hand control raised her hand: the first note opens, with the link's chat key, to a hand with her name.
        val hand = chatKey.decrypt(java.util.Base64.getDecoder().decode(phone.server.notesOf(id).first()), InviteLink.NOTE_KEY_INFO + bea.account.toByteArray())
        assertEquals("H\u0003Bea", hand.decodeToString())
        val line = chatKey.decrypt(java.util.Base64.getDecoder().decode(phone.server.notesOf(id)[1]), InviteLink.NOTE_KEY_INFO + bea.account.toByteArray())
        assertTrue(line.decodeToString().contains("Hola a todos"))
        // Ana writes to everyone in her screen's chat ("Chat", the field, "Enviar"): a third note, sealed as hers; its close
        // (over the options still open) puts the chat away.
        rule.onNodeWithContentDescription(text(R.string.mt_chat)).performClick()
        phone.type(text(R.string.mt_escribe_todos), "Bienvenidas")
        phone.click(text(R.string.mt_enviar))
        phone.waitFor { phone.server.notesOf(id).size == 3 }
        val welcome = chatKey.decrypt(java.util.Base64.getDecoder().decode(phone.server.notesOf(id)[2]), InviteLink.NOTE_KEY_INFO + host.getState().me.toByteArray())
        assertTrue(welcome.decodeToString().contains("Bienvenidas"))
        rule.onAllNodesWithText(text(R.string.ms_cerrar)).onLast().performClick()
        phone.waitFor { !host.getState().chatOpen }

        // Ana ends it for everyone from the options, once she confirms (POST /v1/meetings/{id}/end): both phones find it gone,
        // and Ana's home is back.
        phone.click(text(R.string.mt_finalizar))
        phone.waitForText(text(R.string.mt_finalizar_confirmar))
        rule.onAllNodesWithText(text(R.string.mt_finalizar)).onLast().performClick()
        phone.waitFor { listOf(host, guest).all { it.getState().phase == CallPhase2.ENDED && it.getState().message == "Terminada" } }
        phone.waitForText(text(R.string.tab_calls))
    }

    @Test
    fun aMeetingOpenedByItsLinkFromTheCallsTabShowsBothPhonesAndBackLeavesIt() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        shadowOf(phone.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { bea = it }
        // Bea makes a meeting on her phone, with no waiting room, and sends Ana its link.
        val made = bea.engine.meetingInfo
        bea.engine.mainHandler.post { bea.engine.startMeeting(bea.account, 60, true, false) }
        phone.waitFor { made.getState().view?.host == true }
        // (Bea's phone, whose services this process runs too, keeps her meeting's call service: its starts are set aside.)
        generateSequence { shadowOf(phone.app as Application).nextStartedService }.count()
        // Ana pastes it in the calls tab's "Unirse" and comes straight in: both phones see the two tiles.
        phone.click(text(R.string.tab_calls))
        phone.click(text(R.string.mt_unirse))
        phone.type(text(R.string.mt_codigo_reunion), made.getState().link)
        rule.onAllNodes(hasText(text(R.string.mt_unirse)) and hasClickAction()).onLast().performClick()
        val joined = phone.engine.meetingInfo
        phone.waitFor { listOf(made, joined).all { it.getState().view?.tiles?.size == 2 } }
        assertTrue(joined.getState().view?.host == false)
        // While she is in it, the call service keeps the meeting in the foreground, no screen shared.
        val ongoing = generateSequence { shadowOf(phone.app as Application).nextStartedService }.first { it.component?.className == CallService::class.java.name }
        assertEquals(false, ongoing.getBooleanExtra("screen", true))
        phone.waitForText(text(R.string.mt_opciones))
        // Back leaves it (POST …/leave): Bea's meeting goes on without her tile, and Ana's home is back.
        phone.back()
        phone.waitFor { joined.getState().phase == CallPhase2.ENDED && joined.getState().message == text(R.string.mt_saliste) }
        phone.waitFor { generateSequence { shadowOf(phone.app as Application).nextStoppedService }.any { it.component?.className == CallService::class.java.name } }
        phone.waitFor { made.getState().view?.tiles?.size == 1 }
        phone.waitForText(text(R.string.tab_calls))
    }

    private fun text(id: Int) = AppText.getString(id)
}
