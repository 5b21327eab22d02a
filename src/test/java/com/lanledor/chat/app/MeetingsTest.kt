package com.lanledor.chat.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.call.CallPhase2
import app.chat.ui3.ChatActions
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.InviteLink
import app.chat.ui3.SheetAction
import app.chat.ui3.ShutdownAction
import app.chat.ui3.Tile
import app.chat.ui3.WaitingInfo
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
import org.webrtc.PeerConnection

/**
 * A meeting by link from AppActivity's engine: Ana hosts it, guests wait in its room, Bea (another phone) joins by the
 * link; the media go through the server stand-in's SFU and WebRTC's stand-in, the notes are sealed with the link's key.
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
    fun aMeetingLetsOneWaitingGuestInRefusesAnotherCarriesNotesAndEnds() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val engine = phone.engine
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { bea = it }
        // No code in the tree makes a meeting or opens its screen (KeyExchangeTask, OpenLinkAction have no caller):
        // the server makes Ana's, with a waiting room; each phone opens the link as OpenLinkAction 0 does.
        val id = phone.server.newMeeting(engine.session!!.account, 30, true)
        val link = InviteLink(ByteArray(32).also(SecureRandom()::nextBytes), id)
        fun open(e: ChatSessionManager) = e.mainHandler.post { e.meetingInfo.onJoined(null); e.meetingInfo.connect(link) }
        open(engine)
        val host = engine.meetingInfo
        phone.waitFor { host.getState().view?.host == true && host.mediaSession?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        assertEquals(link.toShareUrl(), host.getState().link)
        assertTrue(Regex("https://talkbox\\.example/r/(\\w{4}-){3}\\w{4}#[\\w-]{43}").matches(host.getState().link))
        // Its frames are sealed with the link's media key (HKDF "media"), at index 0; it is open, with 30 minutes left.
        assertArrayEquals(Hkdf.computeHkdf("HmacSha256", link.key, ByteArray(0), InviteLink.MEDIA_KEY_INFO, 32), frameKeyOf(host.mediaSession, 0))
        assertTrue(host.getState().view!!.let { it.open && it.minutesLeft == 30 && it.notice == 30 })

        // Two guests come by the link, their names sealed with its key (no guest's code is in the tree): Ana lets Carla
        // in and refuses Dani (SheetAction: admit, remove-guest).
        val chatKey = AesGcmJce(Hkdf.computeHkdf("HmacSha256", link.key, ByteArray(0), InviteLink.CHAT_KEY_INFO, 32))
        val (carla, dani) = listOf("Carla", "Dani").map { phone.server.knock(id, chatKey.encrypt(it.toByteArray(), InviteLink.GUEST_NAME_INFO))!! }
        phone.waitFor { host.getState().view?.waiting == listOf(WaitingInfo(carla, "Carla"), WaitingInfo(dani, "Dani")) }
        engine.mainHandler.post { SheetAction(host, WaitingInfo(carla, "Carla"), 1).invoke(); SheetAction(host, WaitingInfo(dani, "Dani"), 0).invoke() }
        phone.waitFor { host.getState().view?.let { it.waiting.isEmpty() && it.guests == 1 } == true }
        assertEquals(setOf(carla), phone.server.guestsOf(id))

        // Bea opens the shared link: both phones see the two tiles; her hand control and a chat line go as sealed notes, which
        // Ana's phone pulls (FetchNotesTask).
        open(bea.engine)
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

        // Ana ends it for everyone (CallAction 0: POST /v1/meetings/{id}/end): both phones find it gone.
        ChatActions(engine).registerKeyApi(app.chat.ui3.CallAction(ChatActions(engine), engine, id, 0))
        phone.waitFor { listOf(host, guest).all { it.getState().phase == CallPhase2.ENDED && it.getState().message == "Terminada" } }
    }
}
