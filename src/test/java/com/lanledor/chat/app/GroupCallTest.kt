package com.lanledor.chat.app

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import org.robolectric.Robolectric
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.lanledor.chat.app.CallActivity
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.call.CallPhase
import app.call.CallPhase2
import app.chat.ui3.CallController3
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatTask2
import app.chat.ui3.Constants
import app.chat.ui3.SfuSettings
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.chat.ui3.SessionAction
import app.chat.ui3.ActionRunner
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.webrtc.PeerConnection

/**
 * A group call from AppActivity: Ana calls her group of three (with Bea and Carlos, other phones) from its
 * chat; the call goes through an SFU room of the server stand-in, with the media through WebRTC's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCallTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private val others = ArrayList<OtherPhone>()
    private var callScreen: ActivityScenario<CallActivity>? = null

    @After
    fun stop() {
        callScreen?.close()
        others.forEach { it.stop() }
        phone.stop()
    }

    /**
     * Ana (on AppActivity), Bea and Carlos (other phones) in the group "Paseo"; the other phones and the group's id. With
     * [organization], the group is a channel of Bea's organization "Paseos SL", of which Ana and Carlos are members: Ana
     * makes it as the organization screen's new channel form does, and each phone has its organization from its listing.
     */
    private fun groupOfThree(organization: Boolean = false): Triple<OtherPhone, OtherPhone, String> {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val engine = phone.engine
        val (bea, carlos) = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) }
        }
        val members = listOf(bea.account, carlos.account)
        val org = if (organization) phone.server.newOrg(bea.account, "Paseos SL") else null
        if (org != null) {
            for (account in listOf(engine.session!!.account, carlos.account)) phone.server.addMember(org, account, false, "")
            engine.submitTask(1) { engine.createOrgChannel(org, "Paseo", members, "", Constants.EVERYONE, emptyList()) }
        } else {
            engine.submitTask(1) { engine.createGroup("Paseo", members) }
        }
        phone.waitFor { engine.groups().isNotEmpty() }
        val gid = engine.groups().keys.single()
        for (member in others) phone.waitFor { member.engine.groups()[gid]?.let { it.name == "Paseo" && it.orgId == org } == true }
        assertEquals(org, engine.groups().getValue(gid).orgId)
        // The setting for small rooms is read again from the phone that calls (SfuSettings).
        SfuSettings.sfuSmallRoomsLoaded = false
        return Triple(bea, carlos, gid)
    }

    /** The SFU serves an organization's groups of more than six, or smaller ones with the calling phone's setting for small rooms on. */
    private fun overTheSfu(callerContext: Context) {
        SfuSettings.sfuSmallRoomsLoaded = false
        callerContext.getSharedPreferences("calls", 0).edit().putBoolean("sfu_small_rooms", true).apply()
    }

    // The key a call's frame cryptors seal with (at the call's pinned index).
    private fun frameKey(call: CallController3): ByteArray = frameKeyOf(call.rtcSession, call.pinnedIndex)

    @Test
    fun aGroupCallInvitationNotAnsweredInAMinuteEndsAsMissed() {
        val (bea, carlos, gid) = groupOfThree(organization = true)
        overTheSfu(bea.context)
        bea.engine.submitTask(1, ChatTask2(bea.engine, "g:$gid", false, 5))
        phone.waitForText("Llamada grupo Bea te invita")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        phone.waitForText("Reason room missed")
        assertEquals(CallPhase2.ENDED, phone.engine.groupCalls().latest().phase)
    }

    @Test
    fun aGroupCallInvitesWithItsCardAndCallScreenWhereItIsJoinedAndLeftWhileAnotherMemberDeclines() {
        val (bea, carlos, gid) = groupOfThree(organization = true)
        val engine = phone.engine
        val ana = engine.session!!.account
        overTheSfu(bea.context)

        // Bea calls from the group's chat (ChatTask2 5, its call button): a room (POST /v1/rooms), her offer joins it.
        bea.engine.submitTask(1, ChatTask2(bea.engine, "g:$gid", false, 5))
        val call = engine.groupCalls()
        // Ana's phone shows the invitation's card (the room's RoomToken in the group's chat), with Bea's name, which their
        // chat (started by the sync pass, FamilyActionTask 3) brought; Carlos declines his.
        phone.waitForText("Llamada grupo Bea te invita")
        phone.waitFor { carlos.engine.groupCalls().latest().phase == CallPhase2.INVITED }
        carlos.engine.mainHandler.post { carlos.engine.groupCalls().show() }
        // The invitation opens the call screen too (CallActivity), which stays while it rings; its "Llamada grupo" joins.
        val intent = generateSequence { shadowOf(phone.app as Application).nextStartedActivity }.first { it.component?.className == CallActivity::class.java.name }
        callScreen = ActivityScenario.launch(intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        rule.onNode(hasText("Llamada grupo") and hasClickAction()).performClick()
        // Her offer has the SFU's answer and her slot; her frame key is the group's (exportSecret), as Bea's.
        phone.waitFor { call.selfIndex >= 0 && call.rtcSession?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        assertEquals(bea.engine.groupCalls().pinnedIndex, call.pinnedIndex)
        assertArrayEquals(frameKey(bea.engine.groupCalls()), frameKey(call))
        phone.waitFor { call.participants.map { it.account }.toSet() == setOf(ana, bea.account) }
        phone.waitForText("Llamada grupo 2 sala cifrada")
        // Her microphone's control mutes the track the room gets from her.
        val microphone = call.rtcSession!!.hub.audioTrack!!
        rule.onNodeWithContentDescription("Microfono").performClick()
        phone.waitFor { call.latest().muted }
        assertFalse(microphone.enabled())
        // Ana takes Carlos out of the group (ActionRunner 4, the settings' Quitar): its new epoch gives the room a new
        // frame key, which both phones' cryptors move to.
        val before = call.pinnedIndex
        val oldKey = frameKey(call)
        engine.submitTask(1, ActionRunner(4, "g:$gid", carlos.account, engine))
        phone.waitFor { call.pinnedIndex != before && call.pinnedIndex == bea.engine.groupCalls().pinnedIndex }
        assertTrue(frameKey(call).isNotEmpty() && !frameKey(call).contentEquals(oldKey))
        assertArrayEquals(frameKey(bea.engine.groupCalls()), frameKey(call))
        assertEquals(CallPhase2.IDLE, carlos.engine.groupCalls().latest().phase)
        // Ana leaves (POST /v1/rooms/{id}/leave): the room keeps Bea alone; the ended card closes.
        rule.onNodeWithContentDescription("Salir").performClick()
        phone.waitForText("Lc saliste")
        phone.click("Cerrar")
        phone.waitFor { bea.engine.groupCalls().participants.map { it.account } == listOf(bea.account) }
        assertEquals(CallPhase2.IDLE, call.latest().phase)
    }

    /**
     * A call in an organization's small group, the caller's setting for small rooms off: the mesh conference. Bea calls
     * the group; Ana joins from its card and her phone and Bea's call each other, Carlos declines, Ana leaves.
     */
    @Test
    fun aGroupsConferenceInvitesItsMembersJoinedPairwiseDeclinedAndLeft() {
        val (bea, carlos, gid) = groupOfThree(organization = true)
        val engine = phone.engine

        // Bea calls from the group's chat (ChatTask2 5, its call button): an organization's group of three, with the setting
        // for small rooms off, so the mesh conference's INVITE.
        bea.engine.submitTask(1, ChatTask2(bea.engine, "g:$gid", false, 5))
        phone.waitForText("Llamada grupo Bea te invita")
        assertEquals("Paseo", engine.callSignaler.getTitle())
        phone.waitFor { carlos.engine.callSignaler.getSession().phase == CallPhase2.INVITED }
        carlos.engine.mainHandler.post { carlos.engine.callSignaler.show() }
        rule.onNodeWithContentDescription("Unirme").performClick()
        // Ana's JOIN opens a pair call on each side, with the same call id; the lower device id offers.
        val mine = { engine.callSignaler.conference!!.calls.values.singleOrNull() }
        val beas = { bea.engine.callSignaler.conference!!.calls.values.singleOrNull() }
        phone.waitFor { mine()?.callState?.state == CallPhase.ACTIVE && beas()?.callState?.state == CallPhase.ACTIVE }
        phone.waitFor { mine()?.session?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        assertEquals(beas()!!.callState.remoteId, mine()!!.callState.remoteId)
        assertEquals(CallPhase2.ENDED, carlos.engine.callSignaler.getSession().phase)
        // Her microphone's control mutes the track her pair calls send.
        val microphone = mine()!!.session!!.hub.audioTrack!!
        rule.onNodeWithContentDescription("Microfono").performClick()
        phone.waitFor { engine.callSignaler.getSession().muted }
        assertFalse(microphone.enabled())
        // Ana leaves: her LEAVE closes Bea's pair call; the ended card closes.
        rule.onNodeWithContentDescription("Salir").performClick()
        phone.waitFor { bea.engine.callSignaler.conference!!.state.peers.isEmpty() && beas() == null }
        phone.click("Cerrar")
        phone.waitFor { engine.callSignaler.getSession().phase == CallPhase2.IDLE }
    }

    /** Ana calls the group (its chat's call button) and mutes before anyone joins: the track her pair call with Bea then sends stays off. */
    @Test
    fun aConferenceMutedBeforeAnyoneJoinsSendsNoSound() {
        val (bea, _, _) = groupOfThree()
        val engine = phone.engine
        phone.waitFor { engine.uiState().chats.size == 3 }  // Bea's and Carlos's chats beside Paseo: a row moved under a tap loses it
        phone.click("Paseo")
        phone.waitFor { engine.uiState().openChat != null }
        rule.onNodeWithContentDescription("Llamada").performClick()
        phone.waitFor { engine.callSignaler.getSession().phase == CallPhase2.JOINED }
        rule.onNodeWithContentDescription("Microfono").performClick()
        phone.waitFor { engine.callSignaler.getSession().muted }
        phone.waitFor { bea.engine.callSignaler.getSession().phase == CallPhase2.INVITED }
        bea.engine.submitTask(1, SessionAction(1, bea.engine))
        val mine = { engine.callSignaler.conference!!.calls.values.singleOrNull() }
        phone.waitFor { mine()?.callState?.state == CallPhase.ACTIVE }
        assertFalse(mine()!!.session!!.hub.audioTrack!!.enabled())
    }

    /** Ana's setting for small rooms, switched on in the settings, takes her call of an organization's group of three through its SFU. */
    @Test
    fun theSettingsSwitchForSmallRoomsTakesASmallGroupsCallThroughTheSfu() {
        groupOfThree(organization = true)
        val engine = phone.engine
        phone.click("Tab settings")
        rule.onNode(isToggleable() and hasText("Llamadas de grupo pequeñas por el servidor")).performScrollTo().performClick()
        phone.waitFor { phone.app.getSharedPreferences("calls", 0).getBoolean("sfu_small_rooms", false) }
        phone.click(phone.app.getString(com.lanledor.chat.kids.R.string.tab_chats))
        phone.click("Paseo")
        phone.waitFor { engine.uiState().openChat != null }
        rule.onNodeWithContentDescription("Llamada").performClick()
        phone.waitFor { engine.groupCalls().roomId != null }
    }

    /** A phone already in a 1:1 call opens no group call: the conference says so, and so does the SFU's room. */
    @Test
    fun aGroupCallFromAPhoneAlreadyInACallIsRefused() {
        val (bea, carlos, gid) = groupOfThree(organization = true)
        val engine = phone.engine
        val ana = engine.session!!.account
        // Bea calls Ana (their chat has a message) and Ana answers.
        bea.open(ana)
        bea.engine.sendMessage("hola Ana")
        phone.waitFor { bea.history(ana).any { it.outgoing && it.sent } }
        bea.engine.submitTask(1, ChatTask2(bea.engine, ana, false, 5))
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        engine.submitTask(0, SessionAction(21, engine))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE }
        // Ana calls the group (ChatTask2 5, its chat's call button): no conference opens, it says she is in a call.
        engine.submitTask(1, ChatTask2(engine, "g:$gid", false, 5))
        phone.waitFor { engine.callSignaler.message == "Ya estas llamada" }
        assertFalse(engine.callSignaler.isShowing())
        // An organization's group with her setting for small rooms on would take the SFU: its room ends at once, saying so.
        overTheSfu(phone.app)
        engine.submitTask(1, ChatTask2(engine, "g:$gid", false, 5))
        phone.waitFor { engine.groupCalls().latest().phase == CallPhase2.ENDED }
        assertEquals("Ya estas llamada", engine.groupCalls().endReason)
        assertEquals(CallPhase.ACTIVE, engine.callManager.current().phase)
        // Carlos calls the group over the SFU: his room's invitation reaches Ana's phone (before his line) and, in her call, does not ring.
        overTheSfu(carlos.context)
        carlos.engine.submitTask(1, ChatTask2(carlos.engine, "g:$gid", false, 5))
        phone.waitFor { carlos.engine.groupCalls().roomId != null }
        carlos.engine.submitTask(1) { carlos.engine.sendMessage("g:$gid", "¿llamamos?") }
        phone.waitFor { engine.history("g:$gid").any { it.text == "¿llamamos?" } }
        rule.waitForIdle()
        assertFalse(engine.hasPendingInvitation())
    }

    @Test
    fun aGroupCallRingsAnAppInTheBackgroundAndTheRingsRechazarDeclinesIt() {
        val (bea, carlos, gid) = groupOfThree(organization = true)
        overTheSfu(bea.context)
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        bea.engine.submitTask(1, ChatTask2(bea.engine, "g:$gid", false, 5))
        // Away from the app, the invitation rings (RingService), under the app's title while the notifications'
        // content switch is off; its notification offers "Rechazar".
        var ring: Intent? = null
        phone.waitFor {
            ring = ring ?: generateSequence { shadowOf(phone.app as Application).nextStartedService }
                .firstOrNull { it.component?.className == RingService::class.java.name }
            ring != null
        }
        assertEquals("Example Messenger", ring!!.getStringExtra("title"))
        Robolectric.buildService(RingService::class.java, ring).create().startCommand(0, 1)
        val decline = shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.category == Notification.CATEGORY_CALL }.actions.single { it.title == "Rechazar" }
        assertEquals(CallPhase2.INVITED, phone.engine.groupCalls().latest().phase)
        Robolectric.buildService(RingService::class.java, shadowOf(decline.actionIntent).savedIntent).create().startCommand(0, 2)
        phone.waitFor { phone.engine.groupCalls().latest().phase == CallPhase2.IDLE }

        // Carlos, once he declined Bea's room, calls the group through the mesh conference (his setting for small rooms is
        // off): its invitation rings too, and the ring's "Rechazar" declines it.
        phone.waitFor { carlos.engine.groupCalls().latest().phase == CallPhase2.INVITED }
        carlos.engine.mainHandler.post { carlos.engine.groupCalls().show() }
        phone.waitFor { carlos.engine.groupCalls().latest().phase == CallPhase2.IDLE }
        SfuSettings.sfuSmallRoomsLoaded = false
        carlos.engine.submitTask(1, ChatTask2(carlos.engine, "g:$gid", false, 5))
        phone.waitFor { phone.engine.callSignaler.getSession().phase == CallPhase2.INVITED }
        ring = null
        phone.waitFor {
            ring = ring ?: generateSequence { shadowOf(phone.app as Application).nextStartedService }
                .firstOrNull { it.component?.className == RingService::class.java.name }
            ring != null
        }
        Robolectric.buildService(RingService::class.java, ring).create().startCommand(0, 1)
        Robolectric.buildService(RingService::class.java, shadowOf(decline.actionIntent).savedIntent).create().startCommand(0, 2)
        phone.waitFor { phone.engine.callSignaler.getSession().phase == CallPhase2.ENDED }
    }
}
