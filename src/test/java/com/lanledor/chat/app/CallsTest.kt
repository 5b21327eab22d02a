package com.lanledor.chat.app

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.call.CallPhase
import app.call.IceMode
import app.chat.ui3.AccountFlag
import app.chat.ui3.AppText
import app.chat.ui3.ChatTask2
import app.chat.ui3.SessionAction
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CountDownLatch
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.lanledor.chat.kids.R
import com.lanledor.chat.lab.WakeService
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.webrtc.PeerConnection

/**
 * Calls from AppActivity on Ana's account made through the create form; the people she calls are other
 * phones (OtherPhone) that are her contacts, the calls' signals going over the server stand-in and their
 * media through WebRTC's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CallsTest {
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

    private val engine get() = phone.engine
    private val ana get() = engine.session!!.account

    /** Ana's account on the app and Bea's phone, her contact, whose chat with her has a message. */
    private fun anaWithBea(): OtherPhone {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { others += it; it.makeContacts(engine) }
        bea.open(ana)
        bea.engine.sendMessage("hola Ana")
        phone.waitFor { bea.history(ana).any { it.outgoing && it.sent } }
        phone.waitForText("hola Ana")
        return bea
    }

    private val OtherPhone.call get() = engine.callManager.current()

    /** Ana calls [bea] from their chat's call button; Bea's phone rings. */
    private fun callFromTheChat(bea: OtherPhone) {
        if (engine.uiState().openChat?.account != bea.account) phone.click("Bea")
        phone.waitFor { engine.uiState().openChat?.account == bea.account }
        rule.onNodeWithContentDescription("Llamada").performClick()
        phone.waitFor { bea.call.phase == CallPhase.INCOMING }
    }

    /** Bea calls Ana from her home (a voice call), as her chat's call button does. */
    private fun OtherPhone.callsAna() = engine.submitTask(1, ChatTask2(engine, ana, false, 5))

    /** Opens the call screen (CallActivity) the app asked for last. */
    private fun openCallScreen() {
        val intent = shadowOf(phone.app as Application).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component?.className)
        callScreen?.close()
        callScreen = ActivityScenario.launch(intent)
    }

    @Test
    fun aVoiceCallFromTheChatRingsOnTheOtherPhoneConnectsAndEndsWhenTheOtherHangsUp() {
        val bea = anaWithBea()
        callFromTheChat(bea)
        assertEquals(CallPhase.OUTGOING, engine.callManager.current().phase)
        assertEquals(false, bea.call.video)
        // While it is under way the home shows the call's band; a tap goes to the call screen.
        phone.waitForText("Llamada curso")
        phone.click("Llamada curso")
        openCallScreen()
        phone.waitForText("Llamando")
        callScreen!!.onActivity { assertTrue(AppStartTest.screenTexts(it.window.decorView).containsAll(listOf("Bea", "Llamando"))) }

        // Bea answers (the call screen's accept): both connect, and Ana's screen counts the call's time.
        bea.engine.submitTask(0, SessionAction(21, bea.engine))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE && bea.call.phase == CallPhase.ACTIVE }
        phone.waitFor { rule.onAllNodes(hasText("0:0", substring = true) and hasText(" cifrada extremo extremo", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The call's foreground service keeps it in the notifications under Bea's name (the first one started: Ana's,
        // from the ring on; Bea's phone, whose services this process runs too, starts its own once it answers).
        val ongoing = generateSequence { shadowOf(phone.app as Application).nextStartedService }.first { it.component?.className == CallService::class.java.name }
        assertEquals("Bea", ongoing.getStringExtra("title"))

        // The controls: the microphone, the speaker and the camera.
        // (Muted, the microphone's track sends nothing.)
        val microphone = engine.callManager.getCallState().session!!.hub.audioTrack!!
        rule.onNodeWithContentDescription("Microfono").performClick()
        phone.waitFor { engine.callManager.current().muted }
        assertFalse(microphone.enabled())
        rule.onNodeWithContentDescription("Silenciado").performClick()
        phone.waitFor { !engine.callManager.current().muted }
        assertTrue(microphone.enabled())
        rule.onNodeWithContentDescription("Altavoz apagado").performClick()
        phone.waitFor { engine.callManager.current().speakerOn }
        rule.onNodeWithContentDescription("Camara apagada").performClick()
        phone.waitFor { engine.callManager.current().cameraEnabled }

        // A minute on, Bea hangs up (the hub's stop): Ana's screen says so, and her log keeps the call as answered, with its length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // (Muted late in the call, its length still counts from when it was answered.)
        rule.onNodeWithContentDescription("Microfono").performClick()
        phone.waitFor { engine.callManager.current().muted }
        bea.engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED }
        phone.waitForText(AppText.getString(R.string.reason_peer_hung_up))
        assertTrue(bea.call.phase == CallPhase.ENDED)
        phone.waitFor { engine.cachedCallLog.isNotEmpty() }
        assertEquals(AccountFlag.ANSWERED, engine.cachedCallLog.single().outcome)
        assertTrue(engine.cachedCallLog.single().seconds in 61..70)
        // Ana calls again: the media the first call held were let go, so the second call rings too.
        callScreen!!.close()
        callScreen = null
        callFromTheChat(bea)
        // The calls tab tells the first call's length in minutes and seconds.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.click(phone.app.getString(R.string.tab_calls))
        phone.waitFor { rule.onAllNodes(hasText("Llamada, 1 min ", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Its length in minutes and the seconds past the minute.
        val length = rule.onAllNodes(hasText("Llamada, 1 min ", substring = true)).fetchSemanticsNodes().single()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString()
        assertTrue(length, Regex(".*Llamada, 1 min [1-5]?[0-9] s .*").matches(length))
        // Ana hangs up the second call before Bea answers: the log keeps it as not answered, of no length
        // (nothing of the first, answered call carries over to it).
        engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { engine.cachedCallLog.size == 2 }
        assertEquals(AccountFlag.UNANSWERED, engine.cachedCallLog.last().outcome)
        assertEquals(0, engine.cachedCallLog.last().seconds)
    }

    @Test
    fun aCallRingsWithTheCallersNameIsRefusedOnTheCallScreenAndOneNotAnsweredEndsAfterTheRing() {
        val bea = anaWithBea()
        // Ana's notifications show who writes and calls (the settings' switch), and she leaves the app:
        // Bea's call rings with her name.
        phone.click("Tab settings")
        phone.click("Settings notification content")
        phone.waitFor { engine.uiState().notificationContent }
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        // Bea calls: Ana's app opens the call screen, which rings; Ana refuses.
        bea.callsAna()
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        val ring = generateSequence { shadowOf(phone.app as Application).nextStartedService }.last { it.component?.className == RingService::class.java.name }
        assertEquals("Bea", ring.getStringExtra("title"))
        phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
        openCallScreen()
        phone.waitForText("Llamada entrante")
        rule.onNodeWithContentDescription("Rechazar").performClick()
        phone.waitFor { bea.call.phase == CallPhase.ENDED }
        assertEquals("Llamada rechazada.", bea.call.error)
        phone.waitFor { engine.cachedCallLog.isNotEmpty() && bea.engine.cachedCallLog.isNotEmpty() }
        assertEquals(AccountFlag.DECLINED, engine.cachedCallLog.single().outcome)
        assertFalse(engine.cachedCallLog.single().outgoing)
        // Bea's log has her call as refused, not as one nobody answered.
        assertEquals(AccountFlag.DECLINED, bea.engine.cachedCallLog.single().outcome)
        callScreen!!.close()
        callScreen = null
        // Bea calls again and Ana lets it ring out: her log keeps this one as missed, not as refused like the one before.
        bea.callsAna()
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46))
        phone.waitFor { engine.cachedCallLog.size == 2 }
        assertEquals(AccountFlag.MISSED, engine.cachedCallLog.last().outcome)

        // Ana calls and nobody answers: it rings on both phones for the ring's 45 s, then her call ends saying so, Bea's is missed.
        callFromTheChat(bea)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals(CallPhase.OUTGOING, engine.callManager.current().phase)
        assertEquals(CallPhase.INCOMING, bea.call.phase)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED && bea.call.phase == CallPhase.ENDED }
        assertEquals("Sin respuesta.", engine.callManager.current().error)
        assertEquals("Llamada perdida.", bea.call.error)
        phone.waitFor { engine.cachedCallLog.size == 3 }
        assertEquals(AccountFlag.UNANSWERED, engine.cachedCallLog.last().outcome)
        // The calls tab tells each: Ana's call out not answered, Bea's call in refused.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.click(phone.app.getString(R.string.tab_calls))
        phone.waitFor { rule.onAllNodes(hasText("\u2197 Sin respuesta", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.waitFor { rule.onAllNodes(hasText("\u2199 Llamada rechazada", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theRingNotificationsRechazarRefusesTheCall() {
        val bea = anaWithBea()
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        bea.callsAna()
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        val ring = generateSequence { shadowOf(phone.app as Application).nextStartedService }.last { it.component?.className == RingService::class.java.name }
        Robolectric.buildService(RingService::class.java, ring).create().startCommand(0, 1)
        val decline = shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.category == android.app.Notification.CATEGORY_CALL }.actions.single { it.title == "Rechazar" }
        Robolectric.buildService(RingService::class.java, shadowOf(decline.actionIntent).savedIntent).create().startCommand(0, 2)
        phone.waitFor { bea.call.phase == CallPhase.ENDED }
        assertEquals("Llamada rechazada.", bea.call.error)
        phone.waitFor { engine.cachedCallLog.isNotEmpty() }
        assertEquals(AccountFlag.DECLINED, engine.cachedCallLog.single().outcome)
    }

    @Test
    fun theCallsTabListsAMissedCallAfterANewStartAndItsTapCallsBack() {
        val bea = anaWithBea()
        bea.callsAna()
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED && engine.cachedCallLog.isNotEmpty() }
        assertEquals(AccountFlag.MISSED, engine.cachedCallLog.single().outcome)

        // The log is kept: a new start of the app lists it again.
        phone.start()
        phone.waitFor { engine.uiState().connected }
        phone.click(phone.app.getString(com.lanledor.chat.kids.R.string.tab_calls))
        phone.waitFor { rule.onAllNodes(hasText("Llamada perdida", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.click("Bea")
        phone.waitFor { bea.call.phase == CallPhase.INCOMING }
        assertEquals(CallPhase.OUTGOING, engine.callManager.current().phase)

        // Once Ana blocks Bea (the contacts tab's menu), Bea's row in the log no longer calls her.
        engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED }
        phone.click("Tab contacts")
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear")
        phone.waitForText("Usuario bloqueado")
        phone.click(phone.app.getString(R.string.tab_calls))
        phone.waitFor { rule.onAllNodes(hasText("Bea") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Bea") and hasClickAction()).onFirst().assertIsNotEnabled()
    }
    @Test
    fun aCallWhoseOtherPhoneHangsUpOutOfTheServersReachFailsOnceItsConnectionLapses() {
        val bea = anaWithBea()
        callFromTheChat(bea)
        bea.engine.submitTask(0, SessionAction(21, bea.engine))
        val connected = { call: app.call.CallController -> call.session?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        phone.waitFor { connected(engine.callManager.getCallState()) && connected(bea.engine.callManager.getCallState()) }
        phone.click("Llamada curso")
        openCallScreen()
        // Bea's phone loses the server and hangs up: her HANGUP can't go, her connection closes, and Ana's, its checks
        // unanswered, fails once its consent lapses.
        phone.server.reachable = false
        bea.engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { bea.call.phase == CallPhase.ENDED }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED }
        phone.waitForText(AppText.getString(R.string.reason_media_failed))
    }

    @Test
    fun theProtectAddressSwitchTakesTheCallsThroughTheRelayOnly() {
        val bea = anaWithBea()
        // Off, as it starts, a call may take direct paths.
        callFromTheChat(bea)
        assertEquals(IceMode.DIRECT, engine.callManager.getCallState().session!!.path)
        engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED }
        // Switched on in the settings, the next call is relayed only.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.click("Tab settings")
        rule.onNode(isToggleable() and hasText("Proteger mi dirección en las llamadas")).performScrollTo().performClick()
        phone.waitFor { engine.uiState().protectCallAddress }
        phone.click(phone.app.getString(R.string.tab_chats))
        callFromTheChat(bea)
        assertEquals(IceMode.RELAY, engine.callManager.getCallState().session!!.path)
    }

    @Test
    fun aCallToSomeoneAlreadyInACallEndsAsBusy() {
        val bea = anaWithBea()
        val carlos = OtherPhone(phone, "Carlos", "carlos_rio").also { others += it; it.makeContacts(engine) }
        carlos.open(ana)
        carlos.engine.sendMessage("hola")
        phone.waitFor { carlos.history(ana).any { it.outgoing && it.sent } }
        callFromTheChat(bea)
        bea.engine.submitTask(0, SessionAction(21, bea.engine))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE }

        carlos.callsAna()
        phone.waitFor { carlos.call.phase == CallPhase.ENDED }
        assertEquals("La otra persona está en otra llamada.", carlos.call.error)
        assertEquals(CallPhase.ACTIVE, engine.callManager.current().phase)
    }

    @Test
    fun twoCallsThatCrossBecomeOneThatRingsOnOnePhoneAndConnects() {
        val bea = anaWithBea()
        phone.server.setPushToken(ana, TOKEN)
        phone.server.setPushToken(bea.account, "$TOKEN-bea")
        // Ana and Bea call each other at once: neither phone takes the other's offer in before its own is on the server.
        val back = CountDownLatch(1)
        engine.submitTask(1) { back.await() }
        try {
            bea.away {
                engine.submitTask(0, ChatTask2(engine, bea.account, false, 5))
                bea.engine.submitTask(0, ChatTask2(bea.engine, ana, false, 5))
                phone.waitFor { phone.server.pushesTo(TOKEN).isNotEmpty() && phone.server.pushesTo("$TOKEN-bea").isNotEmpty() }
            }
        } finally {
            back.countDown()
        }
        // Each finds the other's offer while its own call is out: both keep the same one, ringing on one phone.
        phone.waitFor { setOf(engine.callManager.current().phase, bea.call.phase) == setOf(CallPhase.OUTGOING, CallPhase.INCOMING) }
        assertEquals(engine.callManager.getCallState().callState.remoteId, bea.engine.callManager.getCallState().callState.remoteId)
        val ringing = if (bea.call.phase == CallPhase.INCOMING) bea.engine else engine
        ringing.submitTask(0, SessionAction(21, ringing))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE && bea.call.phase == CallPhase.ACTIVE }
    }

    @Test
    fun aVideoCallTurnsItsCameraOffAndEndsWhenThisSideHangsUp() {
        // The phone's cameras, front and back, its permission to use them, and its setting for
        // WebRTC's own camera capture (a new process reads it).
        val cameras = phone.app.getSystemService(android.hardware.camera2.CameraManager::class.java)
        for ((id, facing) in listOf("0" to android.hardware.camera2.CameraMetadata.LENS_FACING_BACK, "1" to android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT)) {
            val characteristics = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, characteristics)
        }
        shadowOf(phone.app as Application).grantPermissions(android.Manifest.permission.CAMERA)
        phone.app.getSharedPreferences("chatoperia_video", 0).edit().putBoolean("gl_free_v2", false).commit()
        app.call.ProtocolCodec.glFreeCached = null
        val bea = anaWithBea()
        phone.click("Bea")
        phone.waitFor { engine.uiState().openChat?.account == bea.account }
        rule.onNodeWithContentDescription("Video").performClick()
        phone.waitFor { bea.call.phase == CallPhase.INCOMING }
        assertTrue(bea.call.video)
        bea.engine.submitTask(0, SessionAction(21, bea.engine))
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE && bea.call.phase == CallPhase.ACTIVE }

        phone.click("Videollamada curso")
        openCallScreen()
        rule.onNodeWithContentDescription("Voltear camara").assertExists()
        rule.onNodeWithContentDescription("Camara").performClick()
        phone.waitFor { !engine.callManager.current().cameraEnabled }
        assertFalse(engine.callManager.getCallState().session!!.hub.videoTrack!!.enabled())
        rule.onNodeWithContentDescription("Colgar").performClick()
        phone.waitFor { bea.call.phase == CallPhase.ENDED }
        assertEquals("La otra persona terminó la llamada.", bea.call.error)
        // Its log keeps it as a video call.
        phone.waitFor { engine.cachedCallLog.isNotEmpty() }
        assertTrue(engine.cachedCallLog.single().video)
        // The ended call lets go of its foreground service (the ongoing notification), on each phone.
        val stopped = ArrayList<Intent>()
        phone.waitFor {
            while (true) stopped += shadowOf(phone.app as Application).nextStoppedService ?: break
            stopped.count { it.component?.className == CallService::class.java.name } == 2
        }
        app.call.ProtocolCodec.glFreeCached = null
    }

    @Test
    fun aVideoCallWhoseCameraThisPhoneMayNotUseSaysItFailed() {
        val bea = anaWithBea()
        phone.click("Bea")
        phone.waitFor { engine.uiState().openChat?.account == bea.account }
        rule.onNodeWithContentDescription("Video").performClick()
        phone.waitFor { engine.callManager.current().phase == CallPhase.ENDED }
        assertEquals("Falló la llamada.", engine.callManager.current().error)
        assertEquals(CallPhase.IDLE, bea.call.phase)
    }

    @Test
    fun aCallWhileTheAppIsClosedRingsFromThePushAndItsScreenAnswersIt() {
        val bea = anaWithBea()
        val account = ana
        phone.server.setPushToken(account, TOKEN)
        // Ana's notifications show who writes and calls (the settings' switch).
        phone.click("Tab settings")
        phone.click("Settings notification content")
        phone.waitFor { engine.uiState().notificationContent }
        phone.endProcess()

        // Bea calls: her offer goes with X-Wake: call, and the server pushes "w" = "c" to Ana's phone.
        bea.engine.submitTask(1, ChatTask2(bea.engine, account, false, 5))
        phone.waitFor { phone.server.pushesTo(TOKEN).isNotEmpty() }
        val data = phone.server.pushesTo(TOKEN).first()
        assertEquals("c", data["w"])

        // Firebase delivers it on a worker thread to the manifest's messaging service, in a new process:
        // it rings at once (RingService, provisional), then the engine syncs and the call rings with its caller.
        val delivered = deliverPush(data)
        val rings = ArrayList<Intent>()
        fun ringing(provisional: Boolean): Boolean {
            while (true) rings += shadowOf(phone.app as Application).nextStartedService ?: break
            return rings.any { it.component?.className == RingService::class.java.name && it.getBooleanExtra("provisional", false) == provisional }
        }
        phone.waitFor { ringing(provisional = true) }
        // The provisional ring shows the incoming-call notification at once.
        val early = Robolectric.buildService(RingService::class.java, rings.first { it.component?.className == RingService::class.java.name })
            .create().startCommand(0, 1)
        assertTrue(shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .any { it.category == android.app.Notification.CATEGORY_CALL })
        early.destroy()
        phone.waitFor { !delivered.isAlive }
        phone.waitFor { engine.callManager.current().phase == CallPhase.INCOMING }
        phone.waitFor { ringing(provisional = false) }
        assertEquals(account, engine.session!!.account)

        // RingService shows the incoming-call notification, whose full-screen intent opens the app over the lock screen.
        val ring = rings.last { it.component?.className == RingService::class.java.name && !it.getBooleanExtra("provisional", false) }
        assertEquals("Bea", ring.getStringExtra("title"))
        val ringing = Robolectric.buildService(RingService::class.java, ring).create().startCommand(0, 1).get()
        val notification = shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.category == android.app.Notification.CATEGORY_CALL }
        assertEquals("Llamada entrante", notification.extras.getString(android.app.Notification.EXTRA_TEXT))
        // The push was taken in by the engine: no generic "new messages" notice is left beside the call's.
        assertTrue(shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .none { it.extras.getString(android.app.Notification.EXTRA_TEXT) == "Tienes mensajes nuevos" })
        val open = shadowOf(notification.fullScreenIntent).savedIntent
        assertTrue(open.getBooleanExtra("incoming_call", false))

        // The app opens the call screen; Ana answers, and hangs up.
        phone.scenario = ActivityScenario.launch(open)
        openCallScreen()
        phone.waitForText("Llamada entrante")
        rule.onNodeWithContentDescription("Aceptar").performClick()
        phone.waitFor { engine.callManager.current().phase == CallPhase.ACTIVE && bea.call.phase == CallPhase.ACTIVE }
        // A voice call answered has its camera off, and its switch turns it on.
        rule.onNodeWithContentDescription("Camara apagada").performClick()
        phone.waitFor { engine.callManager.current().cameraEnabled }
        // Answered, the call rings no more: the ring's tick finds nothing ringing and stops its service.
        phone.waitFor { shadowOf(ringing).isStoppedBySelf }
        rule.onNodeWithContentDescription("Colgar").performClick()
        phone.waitFor { bea.call.phase == CallPhase.ENDED }
        // Only the offer woke Ana's phone as a call.
        assertEquals(1, phone.server.pushesTo(TOKEN).count { it["w"] == "c" })
    }

    @Test
    fun aCallPushSentOverFortySecondsAgoRingsNothingAtOnceAndAFreshOneWhoseCallIsGoneStopsRinging() {
        anaWithBea()
        phone.endProcess()
        // The push's "t" (seconds when it was sent) is 41 s old: the call it told of may be over, so no provisional ring.
        val stale = mapOf("w" to "c", "t" to (System.currentTimeMillis() / 1000 - 41).toString())
        val delivered = deliverPush(stale)
        phone.waitFor { !delivered.isAlive }
        assertTrue(generateSequence { shadowOf(phone.app as Application).nextStartedService }
            .none { it.component?.className == RingService::class.java.name })

        // A fresh one rings at once; the engine's sync then finds no call waiting (it is over), and the ring is withdrawn.
        val fresh = deliverPush(mapOf("w" to "c", "t" to (System.currentTimeMillis() / 1000).toString()))
        phone.waitFor { !fresh.isAlive }
        val (ring, withdraw) = generateSequence { shadowOf(phone.app as Application).nextStartedService }
            .filter { it.component?.className == RingService::class.java.name }.toList()
        assertTrue(ring.getBooleanExtra("provisional", false))
        assertEquals("withdraw", withdraw.action)
        val service = Robolectric.buildService(RingService::class.java, ring).create().startCommand(0, 1).get()
        service.onStartCommand(withdraw, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
            .none { it.category == android.app.Notification.CATEGORY_CALL })
    }

    /** Hands [data] to the manifest's messaging service on a worker thread, as Firebase does; the thread delivering it. */
    private fun deliverPush(data: Map<String, String>): Thread {
        val wake = Robolectric.buildService(WakeService::class.java).create().get()
        return Thread { wake.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build()) }.apply { start() }
    }

    private companion object {
        const val TOKEN = "stand-in:push-token-0123456789"
    }
}
