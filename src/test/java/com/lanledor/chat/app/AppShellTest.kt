package com.lanledor.chat.app

import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.assertIsSelected
import app.theme.ThemeModeSettings
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import androidx.compose.ui.test.onLast
import app.chat.ui3.PushTrail
import app.chat.ui3.RunnableTask
import app.chat.ui3.TrailEntry
import androidx.compose.ui.test.hasText
import app.chat.ui3.ReminderHelper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import android.app.Application
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.call.CallPhase
import app.chat.ui3.ChatTask2
import com.lanledor.chat.kids.R
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's shell from AppActivity: the crash report, the tamper screen, the lock, settings, look and update. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private val others = ArrayList<OtherPhone>()

    @After
    fun stop() {
        others.forEach { it.stop() }
        phone.stop()
    }

    /** Ana's account and Bea's phone, her contact, whose chat with her (open on Bea's phone) has a message. */
    private fun anaWithBea(): OtherPhone {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { others += it; it.makeContacts(phone.engine) }
        bea.open(phone.engine.session!!.account)
        bea.engine.sendMessage("hola Ana")
        phone.waitForText("hola Ana")
        return bea
    }

    private fun openBea() {
        phone.click("Bea")
        phone.waitFor { phone.engine.uiState().openChat?.title == "Bea" }
    }

    @Test
    fun aCrashIsReportedAtTheNextStartAndContinueStartsAgain() {
        // An uncaught exception on any thread goes to the handler the application installed.
        Thread({ throw IllegalStateException("boom in a test") }, "worker").apply { start(); join() }
        val report = File(phone.app.filesDir, "last_crash.txt")
        assertTrue(report.readText().contains("boom in a test"))

        phone.start()
        assertTrue(phone.viewTexts().contains("Chat sistema operia cerro"))
        assertTrue(phone.viewTexts().any { "boom in a test" in it })
        // The report is kept out of screenshots and the recent apps' preview, as the app's screens are.
        assertTrue(windowIsSecure())
        clickView("Copiar")
        val clip = phone.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("boom in a test"))
        clickView("Compartir")
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains("boom in a test"))
        clickView("Continue")
        phone.waitFor { phone.engine.uiState().phase != app.chat.ui3.AppPhase.SPLASH }
        phone.waitForText("Continue")
        assertFalse(report.exists())
        assertTrue(windowIsSecure())
    }

    @Test
    fun aCopyUnderAnotherPackageNameIsStopped() {
        // The system's record of the installed package, as a copy repackaged under another name has it.
        val base = (phone.app as android.content.ContextWrapper).baseContext
        val loaded = base.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(base)
        loaded.javaClass.getDeclaredField("mPackageName").apply { isAccessible = true }.set(loaded, "com.example.copy")
        assertEquals("com.example.copy", phone.app.packageName)

        app.chat.ui3.ReminderHelper.clientInstance = null
        // Started by the launcher, which names the installed package.
        phone.scenario = ActivityScenario.launch(Intent().setClassName("com.lanledor.chat.kids", AppActivity::class.java.name))
        assertTrue(phone.viewTexts().containsAll(listOf("Copia alterada", "Copia alterada detalle")))
        assertEquals(null, app.chat.ui3.ReminderHelper.clientInstance)
        phone.scenario!!.onActivity {
            assertTrue(it.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        }
    }

    @Test
    fun theAppLockAsksForTheDeviceAfterTwoMinutesAway() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        // Without a PIN, pattern or password on the phone the lock is refused, and says why.
        rule.onNode(isToggleable() and hasText("Bloquear la app")).performClick()
        phone.waitForText("Configura primero pin patron")
        assertFalse(phone.engine.uiState().appLock)

        keyguard().setIsDeviceSecure(true)
        rule.onNode(isToggleable() and hasText("Bloquear la app")).performClick()
        phone.waitFor { phone.engine.uiState().appLock }

        away(Duration.ofMinutes(2))
        phone.waitForText("Desbloquea continuar")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        phone.waitForText("Tab settings")

        // With the phone's own screen lock taken off since, there is nothing to ask for: the app opens.
        keyguard().setIsDeviceSecure(false)
        away(Duration.ofMinutes(3))
        phone.waitForText("Tab settings")
        assertTrue(rule.onAllNodesWithText("Desbloquea continuar").fetchSemanticsNodes().isEmpty())

        // Turned off in the settings, the lock asks for nothing any more.
        keyguard().setIsDeviceSecure(true)
        phone.click("Tab settings")
        rule.onNode(isToggleable() and hasText("Bloquear la app")).performClick()
        phone.waitFor { !phone.engine.uiState().appLock }
        away(Duration.ofMinutes(3))
        phone.waitForText("Tab settings")
        assertTrue(rule.onAllNodesWithText("Desbloquea continuar").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theLockWaitsTwoMinutesAwayUnlessTheScreenWentOff() {
        lockOn()
        away(Duration.ofSeconds(110))
        phone.waitForText("Tab settings")
        assertTrue(rule.onAllNodesWithText("Desbloquea continuar").fetchSemanticsNodes().isEmpty())

        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        phone.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
        phone.waitForText("Desbloquea continuar")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        phone.waitForText("Tab settings")

        // The screen already off when the app stops (the power button pressed): locked at once too.
        shadowOf(phone.app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        away(Duration.ofSeconds(5))
        phone.waitForText("Desbloquea continuar")
    }

    @Test
    fun leavingWithHomeLocksAtOnceButLeavingForAPickerTheAppOpenedDoesNot() {
        lockOn()
        phone.click("Copia seguridad")
        phone.waitFor { rule.onAllNodesWithText("Copia seguridad").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Copia seguridad").onLast().performClick()
        phone.waitForText("Guardar archivo copia")
        phone.click("Guardar archivo copia")
        leaveForSeconds(5)
        phone.waitForText("Guardar archivo copia")
        assertTrue(rule.onAllNodesWithText("Desbloquea continuar").fetchSemanticsNodes().isEmpty())

        leaveForSeconds(5)
        phone.waitForText("Desbloquea continuar")
    }

    /** The user leaves the app (Home, or the picker it opened coming up) and is back after [seconds]. */
    private fun leaveForSeconds(seconds: Long) {
        phone.scenario!!.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(it) }
        away(Duration.ofSeconds(seconds))
    }

    @Test
    fun aCancelledUnlockSaysSoAndTheUnlockCanBeAskedAgain() {
        lockOn()
        away(Duration.ofMinutes(3))
        phone.waitForText("Desbloquea continuar")
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        phone.waitForText("No desbloqueo intentalo nuevo")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        // Another error (too many tries) says the identity could not be checked; the system's own cancel asks to try again.
        phone.click("Desbloquear")
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "too many attempts")
        phone.waitForText("No pudo comprobar identidad")
        phone.click("Desbloquear")
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_CANCELED, "cancelled by the system")
        phone.waitForText("No desbloqueo intentalo nuevo")
        phone.click("Desbloquear")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        phone.waitForText("Tab settings")
    }

    @Test
    @Config(shadows = [NoBiometricPrompt::class])
    fun withoutTheBiometricPromptTheUnlockAsksForThePhonesCredentialAndACancelOpensNothing() {
        lockOn()
        away(Duration.ofMinutes(3))
        phone.waitForText("Desbloquea continuar")
        answerCredential(android.app.Activity.RESULT_CANCELED)
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        phone.click("Desbloquear")
        answerCredential(android.app.Activity.RESULT_OK)
        phone.waitForText("Tab settings")
    }

    /** Answers the system's screen that asks for the phone's PIN, pattern or password with [result]. */
    private fun answerCredential(result: Int) {
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, phone.answerAsked(result, null).action)
        rule.waitForIdle()
    }

    /** A phone whose biometric prompt can't be shown (as below Android 11): the app falls back to the system's credential screen. */
    @Implements(BiometricPrompt::class)
    class NoBiometricPrompt {
        @Implementation
        protected fun authenticate(cancel: android.os.CancellationSignal, executor: java.util.concurrent.Executor, callback: BiometricPrompt.AuthenticationCallback): Unit =
            throw UnsupportedOperationException("no biometric prompt")
    }

    @Test
    fun aNewStartWithTheLockOnAsksForTheDevice() {
        lockOn()
        phone.start().waitForText("Desbloquea continuar")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        phone.waitForText("Tab settings")
    }

    @Test
    fun aMessageNotificationShowsItsTextAsTheSettingSaysButHidesItWhileTheAppLockIsOn() {
        keyguard().setIsDeviceSecure(true)
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        rule.onNode(isToggleable() and hasText("Settings notification content")).performClick()
        phone.waitFor { phone.engine.uiState().notificationContent }
        val bea = OtherPhone(phone, "Bea", "bea_mar").also { it.makeContacts(phone.engine) }
        try {
            val notifications = shadowOf(phone.app.getSystemService(android.app.NotificationManager::class.java))
            // Without the lock, the setting shows a message's text in its notification.
            phone.scenario!!.moveToState(Lifecycle.State.CREATED)
            bea.open(phone.engine.session!!.account)
            bea.engine.sendMessage("hola Ana")
            phone.waitFor { notifications.allNotifications.isNotEmpty() }
            assertEquals("hola Ana", notifications.allNotifications.single().extras.getString(android.app.Notification.EXTRA_TEXT))
            phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
            phone.waitFor { notifications.allNotifications.isEmpty() }

            rule.onNode(isToggleable() and hasText("Bloquear la app")).performClick()
            phone.waitFor { phone.engine.uiState().appLock }
            phone.scenario!!.moveToState(Lifecycle.State.CREATED)
            bea.engine.sendMessage("¿Estás?")
            phone.waitFor { notifications.allNotifications.isNotEmpty() }
            assertEquals("Tienes mensajes nuevos", notifications.allNotifications.single().extras.getString(android.app.Notification.EXTRA_TEXT))
        } finally {
            bea.stop()
        }
    }

    /** An account on a phone with a screen lock, the app lock turned on in the settings. */
    private fun lockOn() {
        keyguard().setIsDeviceSecure(true)
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        rule.onNode(isToggleable() and hasText("Bloquear la app")).performClick()
        phone.waitFor { phone.engine.uiState().appLock }
    }

    @Test
    fun theSettingsTabListsTheSettingsAndOpensEachPage() {
        Thread({ throw IllegalStateException("an old crash") }, "worker").apply { start(); join() }
        File(phone.app.filesDir, "last_crash.txt").delete()
        // What a new process's start loads (ChatOperiaApp's "crash-history" thread).
        RunnableTask(7, phone.app).run()
        ReminderHelper.tertiaryInstance.saveTrailEntry(phone.app, TrailEntry(System.currentTimeMillis(), 120, "arranque: push registrado de nuevo", true))
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        phone.waitForText("Settings look")
        listOf("Notifications", "Bloquear la app", "Buscar actualizacion").forEach { phone.waitForText(it) }
        // With nothing newer on the server, the update check asked for says so (the start's own check, done by now, did not).
        var checked = false
        phone.engine.submitTask(1) { checked = true }
        phone.waitFor { checked }
        assertTrue(rule.onAllNodesWithText("Tienes version mas reciente").fetchSemanticsNodes().isEmpty())
        // A version offered and then withdrawn by the server: the next check says nothing is newer and offers no update.
        phone.server.release(89, "1.1", "a newer build".toByteArray())
        phone.click("Buscar actualizacion")
        phone.waitForText("Hay version nueva 1.1")
        phone.server.release(88, "1.0", ByteArray(0))
        phone.click("Buscar actualizacion")
        phone.waitForText("Tienes version mas reciente")
        assertTrue(rule.onAllNodesWithText("Actualizar").fetchSemanticsNodes().isEmpty())
        // With the server out of reach, the check asked for says no answer came.
        phone.server.reachable = false
        phone.click("Buscar actualizacion")
        phone.waitForText("Sin respuesta servidor")
        phone.server.reachable = true

        phone.click("Registro fallos")
        phone.waitFor { rule.onAllNodes(hasText("an old crash", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.click("Registro fallos borrar")
        phone.waitFor { !File(phone.app.filesDir, "crash_history.txt").exists() }

        phone.click("Diagnostico conexion")
        phone.waitFor { rule.onAllNodes(hasText(phone.server.baseUrl, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.click("Atras")
        phone.click("Licencias codigo abierto")
        phone.waitFor { rule.onAllNodes(hasText("Apache License 2.0")).fetchSemanticsNodes().isNotEmpty() }
        phone.click("Atras")
        phone.click("Settings push trail")
        phone.waitForText("arranque: push registrado de nuevo")
    }

    @Test
    fun theGlyphButtonsOfTheChatsAndOfAnIncomingCallShowTheirWords() {
        val bea = anaWithBea()
        // The glyphs are placeholders: each button that shows one shows its word too (the chats' header, the chat's header and composer).
        listOf("Search", "More options").forEach { rule.onNode(hasText(it) and hasClickAction()).assertExists() }
        openBea()
        listOf("Llamada", "Video", "Enviar").forEach { rule.onNode(hasText(it) and hasClickAction()).assertExists() }
        // Bea calls: the call screen's round buttons, hang up and answer, each with its word in it.
        bea.engine.submitTask(1, ChatTask2(bea.engine, phone.engine.session!!.account, false, 5))
        phone.waitFor { phone.engine.callManager.current().phase == CallPhase.INCOMING }
        val call = generateSequence { shadowOf(phone.app as Application).nextStartedActivity }.first { it.component?.className == CallActivity::class.java.name }
        val screen = ActivityScenario.launch<CallActivity>(call)
        try {
            phone.waitForText("Llamada entrante")
            listOf("Rechazar", "Aceptar").forEach { rule.onNode(hasText(it) and hasClickAction()).assertExists() }
            phone.click("Rechazar")
            phone.waitFor { bea.engine.callManager.current().phase == CallPhase.ENDED }
        } finally {
            screen.close()
        }
    }

    @Test
    fun typingSwitchedOffInTheSettingsIsNotToldAndStaysOffAtTheNextStart() {
        val bea = anaWithBea()
        val typing = { rule.onNode(isToggleable() and hasText("Mostrar cuando escribo")) }
        phone.click("Tab settings")
        typing().performScrollTo().performClick()
        phone.waitFor { !phone.app.getSharedPreferences("privacy", 0).getBoolean("typing_indicator", true) }
        phone.start().waitForText("Tab settings")
        phone.click("Tab settings")
        typing().performScrollTo().assertIsOff()
        phone.click(phone.app.getString(R.string.tab_chats))
        openBea()
        rule.onNode(hasSetTextAction()).performTextInput("voy")
        // All Ana's phone sent has reached Bea's: no typing came with it.
        var sent = false
        phone.engine.submitTask(1) { sent = true }
        phone.waitFor { sent }
        bea.engine.requestSync(true)
        phone.waitFor { !bea.engine.busy.get() }
        assertFalse(bea.engine.uiState().openChat!!.typing)
    }

    @Test
    fun aCallRingsWithTheSoundAndTheVibrationTheSettingsChose() {
        // The phone's ringtone, a sound file it holds, with its ring volume up.
        val tone = Uri.parse("file:///system/media/ring.ogg")
        for (uri in listOf(tone, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(phone.app, uri), ShadowMediaPlayer.MediaInfo(5000, 0))
        }
        RingtoneManager.setActualDefaultRingtoneUri(phone.app, RingtoneManager.TYPE_RINGTONE, tone)
        phone.app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val vibrator = shadowOf(phone.app.getSystemService(Vibrator::class.java))
        val bea = anaWithBea()
        val ana = phone.engine.session!!.account
        val ringing = { players.any { it.isPlaying } }
        val switch = { label: String -> rule.onNode(isToggleable() and hasText(label)).performScrollTo().performClick() }
        phone.click("Tab settings")
        switch("Sonar al recibir llamadas")
        // Without the sound, Bea's call vibrates only.
        bea.engine.submitTask(1, ChatTask2(bea.engine, ana, false, 5))
        phone.waitFor { vibrator.isVibrating }
        assertFalse(ringing())
        bea.engine.callManager.getCallState().fail("Llamada terminada.")
        phone.waitFor { phone.engine.callManager.current().phase == CallPhase.ENDED && !vibrator.isVibrating }
        // With the sound and without the vibration, the next one sounds only (the call took the home back to the chats).
        phone.click("Tab settings")
        phone.waitForText("Settings look")
        switch("Sonar al recibir llamadas")
        switch("Vibrar al recibir llamadas")
        bea.engine.submitTask(1, ChatTask2(bea.engine, ana, false, 5))
        phone.waitFor(done = ringing)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() {
        val apk = "a newer build".toByteArray()
        // The system reads the downloaded file as the app's next version, signed as the app is.
        downloadUpdate(apk, readAs = 89, signer = APP_SIGNER)
        phone.waitForText("Confirma instalacion pantalla android")
        val installer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("content://com.lanledor.chat.kids.captures/updates/example.apk", installer.data.toString())
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(apk.contentEquals(updateFile().readBytes()))
    }

    @Test
    fun aNewerVersionShowsTheHomesUpdateBannerWhoseVerOpensTheSettings() {
        installedAppSignedBy(APP_SIGNER)
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.server.release(89, "1.1", "a newer build".toByteArray())
        // The next start checks for updates: the home's banner tells of the newer version, and its "Ver" opens the settings.
        phone.start().waitForText("Hay nueva version ve")
        phone.click("Ver")
        phone.waitForText("Buscar actualizacion")
        phone.waitForText("Actualizar")
    }

    @Test
    fun aNewerMandatoryVersionStopsTheAppAtTheUpdateGate() {
        installedAppSignedBy(APP_SIGNER)
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.server.release(89, "1.1", "a security fix".toByteArray(), mandatory = true)
        // The next start checks for updates and learns that 89 is mandatory.
        phone.start().waitForText("Debes actualizar aplicacion")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        updateReadAs(89, APP_SIGNER)
        phone.click("Actualizar")
        phone.waitForText("Confirma instalacion pantalla android")
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)

        // The mandatory version is kept: a start with the server out of reach stops at the gate too.
        phone.server.reachable = false
        phone.start().waitForText("Debes actualizar aplicacion")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
    }

    /** Offers version 89 with [apk], checks for it from the settings and downloads it, the system reading the file as [readAs] signed by [signer]. */
    private fun downloadUpdate(apk: ByteArray, readAs: Int, signer: String, packageName: String = phone.app.packageName) {
        offerUpdate(apk)
        updateReadAs(readAs, signer, packageName)
        phone.click("Actualizar")
    }

    /** Offers version 89 with [apk] and checks for it from the settings, which show it. */
    private fun offerUpdate(apk: ByteArray) {
        // FileProvider keeps an authority's folders for the process; Robolectric gives each test new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        phone.server.release(89, "1.1", apk)
        installedAppSignedBy(APP_SIGNER)
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        phone.click("Buscar actualizacion")
        phone.waitForText("Hay version nueva 1.1")
    }

    @Test
    fun withoutLeaveToInstallAppsTheUpdateAsksForItAndDownloadsNothing() {
        offerUpdate("a newer build".toByteArray())
        shadowOf(phone.app.packageManager).setCanRequestPackageInstalls(false)
        phone.click("Actualizar")
        phone.waitForText("Permite instalar desde chat")
        // The engine's lane shows the hint first, then opens the settings page.
        phone.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val asked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.action)
        assertEquals("package:" + phone.app.packageName, asked.dataString)
        assertFalse(updateFile().exists())
    }

    @Test
    fun aDownloadThatFailsSaysSoAndCanBeTriedAgain() {
        offerUpdate("a newer build".toByteArray())
        phone.server.reachable = false
        phone.click("Actualizar")
        phone.waitFor { rule.onAllNodes(hasText("No pudo descargar actualizacion", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        phone.server.reachable = true
        updateReadAs(89, APP_SIGNER)
        phone.click("Actualizar")
        phone.waitForText("Confirma instalacion pantalla android")
    }

    private fun updateFile() = File(phone.app.cacheDir, "updates/example.apk")

    private fun installedAppSignedBy(signer: String) {
        val packages = shadowOf(phone.app.packageManager)
        packages.setCanRequestPackageInstalls(true)
        packages.getInternalMutablePackageInfo(phone.app.packageName).signingInfo = signingInfo(signer)
    }

    private fun updateReadAs(versionCode: Int, signer: String, packageName: String = phone.app.packageName) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            longVersionCode = versionCode.toLong()
            signingInfo = signingInfo(signer)
        }
        shadowOf(phone.app.packageManager).setPackageArchiveInfo(updateFile().path, info)
    }

    private fun signingInfo(signer: String) = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(signer))) }

    @Test
    fun theLookPickedInTheSettingsIsDrawnAndKeptForTheNextStart() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        phone.click("Settings look dark")
        phone.waitFor { ThemeModeSettings.mode.value }
        assertEquals("dark", phone.app.getSharedPreferences("theme", 0).getString("mode", null))
        phone.start().waitForText("Tab settings")
        phone.click("Tab settings")
        rule.onNode(hasText("Settings look dark") and isSelectable()).assertIsSelected()
        phone.click("Settings look system")
        phone.waitFor { !ThemeModeSettings.mode.value }
        // As the phone: the phone turned dark makes the app dark (the system makes the activity again).
        RuntimeEnvironment.setQualifiers("+night")
        phone.scenario!!.recreate()
        phone.waitFor { ThemeModeSettings.mode.value }
    }

    @Test
    @Config(instrumentedPackages = ["com.google.firebase.messaging"], shadows = [HostFirebase::class])
    fun afterARebootTheBootReceiverRegistersPushAgain() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        // A new process after the phone starts: the system tells the receiver the manifest names.
        phone.endProcess()
        phone.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(phone.app.packageName))
        val account = phone.server.accountByHandle("ana_luz")!!
        val trail = File(phone.app.filesDir, PushTrail.FILE_NAME)
        phone.waitFor { trail.exists() }
        assertTrue(trail.readText(), trail.readText().contains("arranque: push registrado de nuevo"))
        phone.waitFor { phone.server.pushTokensOf(account) == listOf(HostFirebase.TOKEN) }
    }

    @Test
    fun afterARebootWithoutAnAccountPushIsNotRegistered() {
        // Installed and opened once, but no account made.
        phone.start().waitForText("Continue")
        phone.endProcess()
        phone.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(phone.app.packageName))
        val trail = File(phone.app.filesDir, PushTrail.FILE_NAME)
        phone.waitFor { trail.exists() }
        assertTrue(trail.readText(), trail.readText().contains("arranque: sin cuenta"))
    }

    /** The host's Firebase on a phone with Play services: it hands out this phone's push token. */
    @Implements(FirebaseMessaging::class)
    class HostFirebase {
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult(TOKEN)

        companion object {
            const val TOKEN = "stand-in:push-token-0123456789"

            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
        }
    }

    private fun keyguard() = shadowOf(phone.app.getSystemService(KeyguardManager::class.java))

    /** The app goes to the background for [time] and comes back. */
    private fun away(time: Duration) {
        phone.scenario!!.moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idleFor(time)
        phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
    }

    @Test
    fun aDownloadSignedByAnotherKeyIsRefusedAndDeleted() {
        downloadUpdate("a build signed elsewhere".toByteArray(), readAs = 89, signer = OTHER_SIGNER)
        phone.waitForText("Actualizacion no valida no")
        assertFalse(updateFile().exists())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aDownloadThatIsNotTheOfferedVersionIsRefused() {
        // Signed as the app, but the file is the installed version again, not the 89 the server offered.
        downloadUpdate("the same build again".toByteArray(), readAs = 88, signer = APP_SIGNER)
        phone.waitForText("Actualizacion no valida no")
        assertFalse(updateFile().exists())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aDownloadOfAnotherAppIsRefused() {
        downloadUpdate("another app".toByteArray(), readAs = 89, signer = APP_SIGNER, packageName = "com.example.other")
        phone.waitForText("Actualizacion no valida no")
        assertFalse(updateFile().exists())
    }

    companion object {
        const val APP_SIGNER = "3082010a0282010100c0ffee"
        const val OTHER_SIGNER = "3082010a0282010100bad0"
    }

    private fun windowIsSecure(): Boolean {
        var secure = false
        phone.scenario!!.onActivity { secure = it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        return secure
    }

    private fun clickView(text: String) {
        phone.scenario!!.onActivity { phone.views().filterIsInstance<Button>().first { it.text == text }.performClick() }
    }
}
