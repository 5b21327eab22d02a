package com.lanledor.chat.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.call.CallPhase
import app.call.CallPhase2
import app.chat.ui3.ChatTask2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.webrtc.PeerConnection

/**
 * A call in a group of no organization from AppActivity: the mesh conference. Bea calls the group of three
 * (Ana and Carlos); Ana joins from its card and her phone and Bea's call each other, Carlos declines, Ana leaves.
 */
@RunWith(RobolectricTestRunner::class)
class MeshCallTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private val others = ArrayList<OtherPhone>()

    @After
    fun stop() {
        others.forEach { it.stop() }
        phone.stop()
    }

    @Test
    fun aGroupsConferenceInvitesItsMembersJoinedPairwiseDeclinedAndLeft() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val engine = phone.engine
        val (bea, carlos) = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) }
        }
        engine.submitTask(1) { engine.createGroup("Paseo", listOf(bea.account, carlos.account)) }
        phone.waitFor { engine.groups().isNotEmpty() }
        val gid = engine.groups().keys.single()
        for (member in others) phone.waitFor { member.engine.groups()[gid]?.name == "Paseo" }

        // Bea calls from the group's chat (ChatTask2 5, its call button): no organization, so the mesh conference's INVITE.
        bea.engine.submitTask(1, ChatTask2(bea.engine, "g:$gid", false, 5))
        phone.waitForText("Llamada grupo Miembro te invita")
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
        assertEquals(engine.callSignaler.conference!!.state.pairCallId(mine()!!.callState.peer!!), mine()!!.callState.remoteId)
        assertEquals(CallPhase2.ENDED, carlos.engine.callSignaler.getSession().phase)
        // Ana leaves: her LEAVE closes Bea's pair call; the ended card closes.
        rule.onNodeWithContentDescription("Salir").performClick()
        phone.waitFor { bea.engine.callSignaler.conference!!.state.peers.isEmpty() && beas() == null }
        phone.click("Cerrar")
        phone.waitFor { engine.callSignaler.getSession().phase == CallPhase2.IDLE }
    }
}
