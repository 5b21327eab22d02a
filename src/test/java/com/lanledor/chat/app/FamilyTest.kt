package com.lanledor.chat.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import app.chat.ui3.AppPermission
import app.chat.ui3.AppPhase
import app.chat.ui3.Catalogue
import app.chat.ui3.Identifier
import app.chat.ui3.ReminderCatalog
import app.chat.ui3.RockyNotes
import app.chat.ui3.ChatAction
import app.chat.ui3.DeferredAction
import app.chat.ui3.EventKind
import app.chat.ui3.RawTextTask
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A guardian and a kid's phone (AppActivity's) through the first commit's family screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FamilyTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    /** The guardian's phone: an account that set its parents' PIN and, with [kidSeats], bought that many kids' seats. */
    private fun guardian(kidSeats: Int = 1): OtherPhone {
        val parent = OtherPhone(phone, "Eva", "eva_mama")
        parent.engine.setGuardianPin("2468")
        phone.waitFor { phone.server.pinOf(parent.account) == "2468" }
        if (kidSeats > 0) phone.server.grantPlan(parent.account, "kids", kidSeats, 30)
        return parent
    }

    /** Welcome → the kid's start → the code typed into its dialog. */
    private fun enterCode(code: String) {
        phone.waitForText("Kidstart texto")
        phone.click("Kidstart escribir")
        phone.waitForText("Kidstart escribir ayuda")
        phone.type("Kidstart escribir ayuda", code)
        phone.click("Continue")
    }

    @Test
    fun aKidsPhoneEntersTheGuardiansCodeAndPinOnItsFirstRunAndComesUnderTheGuardian() {
        val parent = guardian()
        // The guardian's link for a child (`/n`), which asks for the PIN.
        val code = phone.server.newPairingLink(parent.account, "n", needsPin = true)
        phone.start().skipLanguage().waitForText("Link this phone")
        phone.click("Kidstart titulo")
        // The code being typed stays in its dialog when the activity is made again (turning the phone).
        phone.waitForText("Kidstart texto")
        phone.click("Kidstart escribir")
        phone.type("Kidstart escribir ayuda", code)
        phone.scenario!!.recreate()
        phone.waitForText(code)
        phone.click("Continue")
        phone.waitForText("Kidstart pin titulo")
        // The PIN has 4 to 8 digits: with fewer, the step's button waits.
        phone.type("PIN of 4 to 8 digits", "135")
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        rule.onNode(hasSetTextAction() and hasText("PIN of 4 to 8 digits")).performTextClearance()
        // A wrong one of 8 digits (the most a PIN has) is checked and refused.
        phone.type("PIN of 4 to 8 digits", "13572468")
        phone.click("Continue")
        phone.waitForText("Kidstart pin incorrecto")
        rule.onNode(hasSetTextAction() and hasText("PIN of 4 to 8 digits")).performTextClearance()
        phone.type("PIN of 4 to 8 digits", "2468")
        phone.click("Continue")
        phone.waitForText("Suggestions")
        phone.type("Name", "Leo")
        phone.type("Alias", "leo_peque")
        phone.click("Continue")
        // A child's phone: the mascot picker, not the teen's intro, with no battery question over it (the grown-ups' home stood in while the code was redeemed).
        phone.waitForText("Which mascot do you want?")
        phone.waitFor { phone.engine.uiState().notice?.text == "Listo esta cuenta ahora" }
        assertTrue(rule.onAllNodesWithText("Calls with the app closed").fetchSemanticsNodes().isEmpty())
        assertEquals("child", phone.app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("kids_style", null))
        val kid = phone.server.accountByHandle("leo_peque")!!
        assertEquals(listOf(kid), phone.server.childrenOf(parent.account))
        assertEquals("child", phone.engine.uiState().role)
        // The guardian's phone reads its family again and finds itself a guardian.
        parent.engine.submitTask(1) { parent.engine.syncGuardianStatus() }
        phone.waitFor { parent.engine.uiState().role == "guardian" }
    }

    /** A kid's phone (AppActivity's) paired with [parent]'s code through its first run, on its home. */
    private fun pairedKid(parent: OtherPhone): String {
        // The permissions walkthrough was answered "not now" on this phone before.
        phone.app.getSharedPreferences("permissions", Context.MODE_PRIVATE).edit()
            .putString("skipped", AppPermission.entries.joinToString(",") { it.name }).commit()
        phone.start().skipLanguage().waitForText("Link this phone")
        phone.click("Kidstart titulo")
        // The code as a kid may type it, in small letters.
        enterCode(phone.server.newPairing(parent.account, needsPin = false).lowercase())
        phone.waitForText("Suggestions")
        phone.type("Name", "Leo")
        phone.type("Alias", "leo_peque")
        phone.click("Continue")
        phone.waitForText("Which mascot do you want?")
        phone.click("Girl")
        phone.waitForText("Hello from Lola")
        phone.click("Next")
        phone.waitForText("Your family")
        phone.click("Next")
        phone.click("Start")
        phone.waitForText("Chats")
        return phone.engine.session!!.account
    }

    @Test
    fun aKidsPhoneSendsAFileToItsGuardianAmongItsContacts() {
        val parent = guardian()
        val kid = pairedKid(parent)
        phone.waitForText("Eva")
        // With the server out of reach, a kid's home says so in its own banner (not the grown-ups' one).
        phone.server.reachable = false
        phone.waitForText("Offline")
        assertTrue(rule.onAllNodesWithText("Offline retrying").fetchSemanticsNodes().isEmpty())
        // Beside it the mascot the kid picked, in its oops pose.
        rule.onNodeWithContentDescription("LOLA").assertExists()
        phone.server.reachable = true
        phone.waitFor { rule.onAllNodesWithText("Offline").fetchSemanticsNodes().isEmpty() }
        phone.click("Eva")
        phone.waitFor { phone.engine.uiState().openChat?.title == "Eva" }
        val doc = Uri.parse("content://com.example.files/doc/3")
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) { "deberes".toByteArray().inputStream() }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Documento")
        phone.answerPicker(doc)
        phone.waitFor { phone.server.objectsOf(kid).isNotEmpty() }
        phone.waitFor { parent.engine.contactSource!!.hasAttachment(phone.server.objectsOf(kid).single()) }
        // A kid's phone makes no backup unless its guardian allows it (ChildRules): no key is made.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { phone.engine.uiState().openChat == null }
        phone.click("Tab settings")
        phone.click("Copia seguridad")
        phone.waitFor { rule.onAllNodesWithText("Copia seguridad").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Copia seguridad").onLast().performClick()
        phone.waitFor { phone.engine.uiState().notice?.text == "Kid copia la permite" }
        assertTrue(rule.onAllNodesWithText("Copiar clave").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aKidsPhoneStoppedByAMandatoryUpdateAsksItsGuardiansToApproveIt() {
        val parent = guardian()
        val kid = pairedKid(parent)
        phone.server.release(89, "1.1", "a security fix".toByteArray(), mandatory = true)
        phone.start().waitForText("Pedir aprobacion")
        // Out of the server's reach, the ask says it did not go, and the button still asks.
        phone.server.reachable = false
        phone.click("Pedir aprobacion")
        phone.waitFor { phone.engine.uiState().notice?.text == "No pudo enviar peticion" }
        assertTrue(rule.onAllNodesWithText("Avisar otra vez").fetchSemanticsNodes().isEmpty())
        phone.server.reachable = true
        phone.click("Pedir aprobacion")
        // The server took the ask: the kid is told so, and the button offers to tell them again.
        phone.waitFor { phone.engine.uiState().notice?.text == "Le avisamos madre padre" }
        phone.waitForText("Avisar otra vez")
        // A guardian at hand approves it here with the parents' PIN (a wrong one is refused): the update may be downloaded.
        approveWith("1357", rule.onNodeWithText("Aprobar actualizacion"))
        phone.waitFor { phone.engine.uiState().notice?.text == "PIN incorrecto." }
        // Four more in a row: the server makes the phone wait, and it says so; the right PIN is taken once the wait is over.
        repeat(4) {
            approveWith("1357", rule.onNodeWithText("Aprobar actualizacion"))
            assertTrue(phone.engine.runWithTimeout(20_000))
        }
        phone.waitFor { phone.engine.uiState().notice?.text == "Demasiados intentos espera" }
        phone.server.endPinWait(kid)
        approveWith("2468", rule.onNodeWithText("Aprobar actualizacion"))
        phone.waitFor { phone.engine.uiState().notice?.text == "Pin correcto ya puedes" }
        phone.waitForText("Actualizar")
        // Its download now goes ahead (here it first asks leave to install apps).
        phone.click("Actualizar")
        phone.waitForText("Permite instalar desde chat")
        // Meanwhile the kid may still talk with its contacts: the gate lists them, and one opens its chat.
        phone.waitForText("Mientras tanto puedes hablar")
        phone.waitForText("Eva")
        phone.click("Eva")
        phone.waitFor { phone.engine.uiState().openChat?.account == parent.account }
    }

    @Test
    fun aKidsPhoneDownloadsNoUpdateItsGuardiansHaveNotApproved() {
        pairedKid(guardian())
        phone.server.release(89, "1.1", "a new look".toByteArray())
        phone.click("Tab settings")
        phone.click("Buscar actualizacion")
        phone.waitForText("Hay version nueva 1.1")
        phone.click("Actualizar")
        phone.waitFor { phone.engine.uiState().notice?.text == "Madre padre debe aprobar" }
        assertTrue(!File(phone.app.cacheDir, "updates/example.apk").exists())
    }

    @Test
    fun theParentsPinApprovesAContactWaitingOnTheKidsPhoneAndAWrongOneIsRefused() {
        val parent = guardian()
        val kid = pairedKid(parent)
        // A friend's invitation opened on the kid's phone: the server holds it for a guardian, and the kid's phone says its parents were asked.
        val bea = OtherPhone(phone, "Bea", "bea_mar")
        val link = bea.engine.createInvitation()!!
        phone.openLink(link)
        phone.waitForText("Invitacion de @bea_mar")
        phone.click("Invitacion confirmar")
        phone.click("Tab contacts")
        phone.waitForText("Enviamos solicitud madre padre")
        val friend = bea.account
        phone.click("Chats")
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitForText("Aprobar")
        // Until a guardian approves her, the kid's phone starts no chat with Bea.
        assertTrue(phone.engine.uiState().chats.none { it.account == friend })
        approveWith("1357")
        phone.waitForText("PIN incorrecto.")
        assertTrue(friend !in phone.engine.allowedIds)
        approveWith("2468")
        phone.waitFor { friend in phone.engine.allowedIds && phone.engine.uiState().waitingCount == 0 }
        assertEquals("Contacto aprobado", phone.engine.uiState().notice?.text)
        assertTrue(rule.onAllNodesWithText("Aprobar").fetchSemanticsNodes().isEmpty())
        // With two contacts waiting, the PIN approves both.
        val more = listOf(phone.server.newAccount(), phone.server.newAccount())
        more.forEach { phone.server.addWaiting(kid, it) }
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitForText("Aprobar")
        approveWith("2468")
        phone.waitFor { phone.engine.uiState().notice?.text == "Contactos aprobados 2" && phone.engine.uiState().waitingCount == 0 }
        assertTrue(phone.engine.allowedIds.containsAll(more))
        // Two more waiting, one approved meanwhile on the guardian's phone: the kid's PIN approves the other.
        val later = listOf(phone.server.newAccount(), phone.server.newAccount())
        later.forEach { phone.server.addWaiting(kid, it) }
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitFor { phone.engine.uiState().waitingCount == 2 }
        parent.engine.submitTask(1) { parent.engine.syncGuardianStatus() }
        phone.waitFor { parent.engine.uiState().kids.approvals.size == 2 }
        parent.engine.answerApproval(parent.engine.uiState().kids.approvals.first { it.contact == later[0] }, true, "2468")
        phone.waitFor { parent.engine.uiState().kids.approvals.size == 1 }
        approveWith("2468")
        phone.waitFor { phone.engine.uiState().notice?.text == "Contacto aprobado" && phone.engine.uiState().waitingCount == 0 }
        assertTrue(phone.engine.allowedIds.containsAll(later))
        // Five wrong PINs in a row: the server makes the phone wait, and it says so. With two contacts waiting, a wrong PIN
        // is sent once (ChatAction 19 stops at the first refusal): the fourth still only says it is wrong.
        repeat(2) { phone.server.addWaiting(kid, phone.server.newAccount()) }
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitFor { phone.engine.uiState().waitingCount == 2 }
        repeat(5) {
            approveWith("1357")
            assertTrue(phone.engine.runWithTimeout(20_000))
            if (it == 3) assertEquals("PIN incorrecto.", phone.engine.uiState().notice?.text)
        }
        phone.waitFor { phone.engine.uiState().notice?.text == "Demasiados intentos espera 15" }
        // Its guardian is among its contacts (a kid sends files only then), and it links no other phone by itself.
        assertTrue(parent.account in phone.engine.allowedIds)
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.click("Otro telefono")
        phone.waitForText("Kid dispositivo pide permiso")
    }

    @Test
    fun theGuardiansPhoneApprovesAKidsWaitingContactWithThePinOrRefusesIt() {
        phone.start().skipLanguage().createAccount("Eva", "eva_mama")
        phone.engine.setGuardianPin("2468")
        val kid = OtherPhone(phone, "Leo", "leo_peque")
        phone.server.pair(phone.engine.session!!.account, kid.account)
        val friend = phone.server.newAccount()
        val stranger = phone.server.newAccount()
        phone.server.addWaiting(kid.account, friend)
        phone.server.addWaiting(kid.account, stranger)
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitForText(friend)
        approveWith("1357", rule.onAllNodesWithText("Aprobar")[0])
        phone.waitForText("Kidstart pin incorrecto")
        approveWith("2468", rule.onAllNodesWithText("Aprobar")[0])
        // The approved one waits no more: it stands among the kid's contacts.
        phone.waitFor { rule.onAllNodesWithText("Aprobar").fetchSemanticsNodes().size == 1 }
        rule.onAllNodesWithText("Rechazar")[0].performClick()
        phone.waitFor { rule.onAllNodesWithText(stranger).fetchSemanticsNodes().isEmpty() }
        // The kid's phone reads its contacts again: the approved one is there, the refused one is not.
        kid.engine.submitTask(1) { kid.engine.syncContacts() }
        phone.waitFor { friend in kid.engine.allowedIds }
        assertTrue(stranger !in kid.engine.allowedIds)
    }

    @Test
    fun theGuardiansPhoneShowsItsKidsContactsAndRulesAndTakesAContactOffTheKid() {
        phone.start().skipLanguage().createAccount("Eva", "eva_mama")
        phone.engine.setGuardianPin("2468")
        val kid = OtherPhone(phone, "Leo", "leo_peque")
        phone.server.pair(phone.engine.session!!.account, kid.account)
        val friend = phone.server.newAccount()
        phone.server.makeContacts(kid.account, friend)
        kid.engine.submitTask(1) { kid.engine.syncContacts() }
        phone.waitFor { friend in kid.engine.allowedIds }
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        phone.waitForText(friend)
        phone.waitForText("Kid copia la permite")
        // The kid is named once this phone has its name (their chat's first records), not at the next status a minute on.
        phone.engine.submitTask(1) { phone.engine.syncContacts() }
        phone.engine.requestSync(true)
        phone.waitFor { phone.engine.groupState.findPeer(kid.account)?.name == "Leo" }
        phone.waitFor { rule.onAllNodesWithText(kid.account).fetchSemanticsNodes().isEmpty() }
        phone.click("Retirar")
        phone.waitFor { rule.onAllNodesWithText(friend).fetchSemanticsNodes().isEmpty() }
        // The kid's phone reads its contacts again: the one taken off is gone.
        kid.engine.submitTask(1) { kid.engine.syncContacts() }
        phone.waitFor { friend !in kid.engine.allowedIds }
    }

    @Test
    fun theGuardiansPhoneStopsSupervisingItsKid() {
        guardianOfPairedKid()
        val guardian = phone.engine.session!!.account
        phone.waitForText("Dejar supervisar")
        phone.click("Dejar supervisar")
        // The dialog asks again; its own button lets the kid go.
        rule.onNode(hasText("Dejar supervisar") and hasAnyAncestor(isDialog())).performClick()
        phone.waitFor { phone.server.childrenOf(guardian).isEmpty() }
        phone.waitFor { rule.onAllNodesWithText("Dejar supervisar").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aKidsPhoneAsksWithTheParentsPinThatAContactBeTakenOffAndItIs() {
        val kid = pairedKid(guardian())
        val friend = phone.server.newAccount()
        phone.server.makeContacts(kid, friend)
        phone.engine.submitTask(1) { phone.engine.syncContacts() }
        phone.click("Tab contacts")
        phone.waitForText("Contacto nuevo")
        // The friend's row is the last; a wrong PIN is refused and the contact stays.
        askToTakeOffTheLastContactWith("1357")
        phone.waitForText("Kidstart pin incorrecto")
        assertTrue(phone.server.areContacts(kid, friend))
        askToTakeOffTheLastContactWith("2468")
        phone.waitForText("Req enviado")
        assertTrue(!phone.server.areContacts(kid, friend))
        // The kid's phone reads its contacts again: the one taken off is gone, its guardian stays.
        phone.engine.submitTask(1) { phone.engine.syncContacts() }
        phone.waitFor { rule.onAllNodesWithText("Contacto nuevo").fetchSemanticsNodes().isEmpty() }
        phone.waitForText("Eva")
    }

    private fun askToTakeOffTheLastContactWith(pin: String) {
        phone.iconButtons().onLast().performClick()
        phone.click("Req quitar contacto")
        phone.waitForText("Parent PIN")
        phone.type("PIN of 4 to 8 digits", pin)
        phone.click("Quitar")
    }

    @Test
    fun aKidsPhoneAsksToBeWipedWithTheParentsPinAndThenResetsItself() {
        pairedKid(guardian())
        phone.click("Tab settings")
        phone.click("Borrar datos")
        phone.waitForText("Kid borrar explica")
        // Before its guardians allowed it, the reset is refused and the phone keeps its account.
        resetThePhone()
        phone.waitForText("No pudo completar accion")
        assertEquals(AppPhase.MAIN, phone.engine.uiState().phase)
        phone.type("PIN of 4 to 8 digits", "2468")
        phone.click("Req pedir permiso")
        phone.waitForText("Req enviado")
        rule.onNodeWithText("Req pedir permiso").assertIsNotEnabled()
        resetThePhone()
        phone.waitForText("Link this phone")
        assertEquals(null, phone.engine.session)
    }

    private fun resetThePhone() {
        phone.click("Kid restablecer")
        phone.waitForText("Kid restablecer titulo")
        phone.click("Kid restablecer si")
    }

    @Test
    fun theGuardiansPhoneChoosesRockysNotesForItsKidAndTheKidsPhoneTakesThem() {
        val kid = guardianOfPairedKid()
        phone.waitForText("Rocky notas")
        phone.click("Rocky notas")
        // A note in the guardian's words goes as one clean line, after the catalogue's.
        phone.type("Nota propia hint", "Te quiero\nmucho")
        phone.click("Quiere papas")
        phone.click("Rocky notas elegir")
        phone.waitFor { kid.engine.uiState().rockyNotes.own.size == 2 }
        val notes = kid.engine.uiState().rockyNotes
        assertEquals(listOf("Tus papás te quieren mucho", "Te quiero mucho"), notes.own.map { RockyNotes.text(it as Identifier) })
        assertEquals("Tus papás te quieren mucho", RockyNotes.text(RockyNotes.noteAt(notes, 12)!!))
        // The dialog opens again on this phone's last choice, kept once it went.
        phone.waitFor { phone.engine.rockyNotesOf("rocky_${kid.account}").size == 2 }
        phone.click("Rocky notas")
        rule.onNode(hasText("Quiere papas") and isToggleable()).assertIsOn()
    }

    @Test
    fun aKidsPhoneShowsTheRockysNoteItsGuardianChoseBesideRocky() {
        val parent = guardian()
        val kid = pairedKid(parent)
        // The guardian's choice, as its dialog's "elegir" sends it: a note for the morning only, and one for any time.
        val morning = ReminderCatalog.reminders.first { it.key == "rn_buenos_dias" }
        val always = ReminderCatalog.reminders.first { it.key == "rn_tu_puedes" }
        parent.engine.sendRockyNotes(kid, listOf(Catalogue(morning), Catalogue(always)))
        phone.waitFor { phone.engine.uiState().rockyNotes.own.size == 2 }
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        phone.waitForText(if (hour in 5..10) "Buenos dias" else "¡Tú puedes!")
    }

    private fun approveWith(pin: String, button: SemanticsNodeInteraction = rule.onNodeWithText("Aprobar")) {
        button.performClick()
        phone.waitForText("Parent PIN")
        phone.type("PIN of 4 to 8 digits", pin)
        rule.onAllNodesWithText("Aprobar").onLast().performClick()
    }

    @Test
    fun aKidsCallForHelpReachesItsGuardianAtOnceItsCancelClearsItAndItsChatsTakeNoPhotoWallpaper() {
        val parent = guardian()
        val kid = pairedKid(parent)
        // The guardian makes the family group with the kid (the family branch of a new group, DeferredAction 2).
        parent.engine.submitTask(1, DeferredAction(parent.engine, "Familia", listOf(kid)) { })
        phone.waitForText("Emergency trigger")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        phone.click("Emergency trigger")
        rule.onAllNodesWithText("Emergency trigger")[1].performClick()
        phone.waitForText("Avisaste")
        phone.waitFor { phone.engine.uiState().notice?.text == "Emergencia enviada" }
        phone.waitFor { parent.engine.uiState().familyEmergencies.map { it.account } == listOf(kid) }
        phone.click("Cancelar emergencia")
        phone.waitFor { parent.engine.uiState().familyEmergencies.isEmpty() }
        phone.waitForText("Emergency trigger")
        // The guardian's call for help comes with its fix: its map link opens that place.
        giveAFix()
        parent.engine.sendEmergency()
        phone.waitForText("Ver en mapa")
        phone.click("Ver en mapa")
        val map = generateSequence { shadowOf(phone.app as Application).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals("geo:40.416800,-3.703800?q=40.416800,-3.703800", map.dataString)
        phone.click("Atendido resuelto")
        phone.waitFor { rule.onAllNodesWithText("Ver en mapa").fetchSemanticsNodes().isEmpty() }
        // A kid's phone is offered no photo of its own as a chat's wallpaper: the guardian chose that.
        // The family's chat is listed after the kid's chat with its guardian.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Familia"))
        rule.onNodeWithText("Familia").performClick()
        phone.waitFor { phone.engine.uiState().openChat?.title == "Familia" }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Fondo este chat")
        phone.waitForText("Madre padre eligio uses")
    }

    /** This phone (AppActivity's) as a guardian with its parents' PIN, whose kid's phone, [OtherPhone], is paired with it; the status read. */
    private fun guardianOfPairedKid(): OtherPhone {
        phone.start().skipLanguage().createAccount("Eva", "eva_mama")
        val guardian = phone.engine.session!!.account
        phone.engine.setGuardianPin("2468")
        val kid = OtherPhone(phone, "Leo", "leo_peque")
        phone.server.pair(guardian, kid.account)
        // The kid's phone was paired with this guardian (ChatAction 8 keeps the guardians it confirmed).
        kid.engine.saveConfirmedGuardians(setOf(guardian))
        phone.engine.submitTask(1) { phone.engine.syncGuardianStatus() }
        return kid
    }

    /** This phone (AppActivity's) as a guardian whose kid's phone is [OtherPhone], both in the family group the guardian made. */
    private fun guardianWithKid(): OtherPhone {
        val kid = guardianOfPairedKid()
        phone.engine.submitTask(1, DeferredAction(phone.engine, "Familia", listOf(kid.account)) { })
        phone.waitForText("Emergency trigger")
        phone.waitFor { kid.engine.uiState().familyGroup != null }
        return kid
    }

    @Test
    fun theGuardiansPhoneShowsTheKidsCallForHelpUntilItIsMarkedAttended() {
        val kid = guardianWithKid()
        kid.engine.sendEmergency()
        phone.waitForText("Pidio ayuda hace ${kid.account} 0")
        phone.click("Atendido resuelto")
        phone.waitFor { rule.onAllNodesWithText("Pidio ayuda hace", substring = true).fetchSemanticsNodes().isEmpty() }
        // A second call within the minute keeps the first one's time, and reaches the guardian again.
        phone.waitFor { kid.engine.recentEmergencyAt != null }
        val first = kid.engine.recentEmergencyAt
        kid.engine.sendEmergency()
        phone.waitForText("Pidio ayuda hace ${kid.account} 0")
        assertEquals(first, kid.engine.recentEmergencyAt)
        assertEquals(listOf(first!! / 1000 * 1000), phone.engine.uiState().familyEmergencies.map { it.emergency.atMillis })
        // A call more than a minute after the last one (whose time the kid's phone keeps, set back here) goes with its own time:
        // the guardian reads it as just now.
        phone.click("Atendido resuelto")
        phone.waitFor { rule.onAllNodesWithText("Pidio ayuda hace", substring = true).fetchSemanticsNodes().isEmpty() }
        kid.context.getSharedPreferences("family_emergency", Context.MODE_PRIVATE).edit().putLong("at", first - 61_000).commit()
        kid.engine.sendEmergency()
        phone.waitForText("Pidio ayuda hace ${kid.account} 0")
    }

    /** The phones may read their location, and the GPS has a fix (40.4168, -3.7038). */
    private fun giveAFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4168; longitude = -3.7038; accuracy = 12f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(fix)
        }
    }

    @Test
    fun aGuardiansCallForHelpCarriesItsLastFixAndAKidsNone() {
        val kid = guardianWithKid()
        giveAFix()
        phone.click("Emergency trigger")
        rule.onAllNodesWithText("Emergency trigger")[1].performClick()
        val guardian = phone.engine.session!!.account
        phone.waitFor { kid.engine.uiState().familyEmergencies.any { it.account == guardian && it.emergency.latMicro == 40_416_800 } }
        kid.engine.sendEmergency()
        phone.waitForText("Pidio ayuda hace ${kid.account} 0")
        // The kid's phone had the same fix; its call went without it (read once its next line in the family's chat came).
        val family = kid.engine.uiState().familyGroup!!
        kid.open(family)
        kid.engine.sendMessage("ya estoy")
        phone.waitForText("ya estoy")
        assertEquals(null, phone.engine.uiState().familyEmergencies.single { it.account == kid.account }.emergency.latMicro)
    }

    @Test
    fun aGuardianSharesItsLocationWithTheFamilyForAWhileAndStops() {
        val kid = guardianWithKid()
        // The app starts again: the family's group is opened from the phone's store.
        phone.start()
        phone.waitFor { phone.engine.uiState().connected }
        giveAFix()
        phone.click("Compartir ubicacion")
        phone.click("1h")
        phone.waitForText("Dejar de compartir")
        phone.waitFor { kid.engine.uiState().familyLocations.isNotEmpty() }
        val shared = kid.engine.uiState().familyLocations.single()
        assertEquals(phone.engine.session!!.account, shared.account)
        assertEquals(40_416_800, shared.lastFix.latMicro)
        assertEquals(-3_703_800, shared.lastFix.lonMicro)
        assertTrue(shared.lastFix.untilMillis - System.currentTimeMillis() in 59 * 60_000L..60 * 60_000L)
        phone.click("Dejar de compartir")
        phone.waitFor { kid.engine.uiState().familyLocations.isEmpty() }
        phone.waitForText("Compartir ubicacion")
    }

    @Test
    fun aKidsPhoneShowsWhereItsGuardianIsAndOffersTheKidNoSharing() {
        val parent = guardian()
        val kid = pairedKid(parent)
        parent.engine.submitTask(1, DeferredAction(parent.engine, "Familia", listOf(kid)) { })
        // No one shares yet, and a kid's phone is offered no sharing of its own.
        phone.waitForText("Nadie comparte")
        assertTrue(rule.onAllNodesWithText("Compartir ubicacion").fetchSemanticsNodes().isEmpty())
        giveAFix()
        parent.engine.startLocationSharing(phone.app, 60)
        // The guardian's row: its name (beside its chat's) once its name came, and its map link opens the place.
        phone.waitFor { rule.onAllNodes(hasText("Hace min 0", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.waitFor { rule.onAllNodesWithText("Eva").fetchSemanticsNodes().size == 2 }
        phone.click("Ver en mapa")
        val map = generateSequence { shadowOf(phone.app as Application).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals("geo:40.416800,-3.703800?q=40.416800,-3.703800", map.dataString)
    }

    /** The save's RawTextTask (its title one clean line) from the guardian's phone; the kid's phone removes it (ChatAction 21). */
    @Test
    fun aFamilyReminderOnePhoneAddsReachesTheOtherAndItsRemovalComesBack() {
        val kid = guardianWithKid()
        // Its title goes as one clean line.
        phone.engine.submitTask(1, RawTextTask("Dentista\n(Leo)\u202E", phone.engine, EventKind.APPOINTMENT, false, 2_592_037_800_000L))
        phone.waitFor { kid.engine.uiState().familyReminders.map { it.title to it.atMillis } == listOf("Dentista (Leo)" to 2_592_037_800_000L) }
        val id = kid.engine.uiState().familyReminders.single().id
        kid.engine.submitTask(1, ChatAction(id, kid.engine, 21))
        phone.waitFor { phone.engine.uiState().familyReminders.isEmpty() }
    }

    @Test
    fun aReminderSavedFromTheFamilySectionReachesTheKidsPhone() {
        val kid = guardianWithKid()
        phone.click("Recordatorios")
        phone.click("Nuevo recordatorio")
        rule.onNode(hasSetTextAction()).performTextInput("Cumple de Leo")
        // A birthday is saved once its day is picked, and comes back each year at 09:00.
        rule.onNodeWithText("Guardar").assertIsNotEnabled()
        phone.click("Fecha")
        // The picker's first day of the month ("Tuesday, December 1, 2026"), which the small screen draws under others:
        // the picker's own clicks (its accessibility actions) pick it.
        rule.onNode(hasText(" 1, ", substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Aceptar").performSemanticsAction(SemanticsActions.OnClick)
        phone.click("Guardar")
        phone.waitFor { kid.engine.uiState().familyReminders.any { it.title == "Cumple de Leo" } }
        val reminder = kid.engine.uiState().familyReminders.single()
        val at = java.util.Calendar.getInstance().apply { timeInMillis = reminder.atMillis }
        assertEquals(listOf(EventKind.BIRTHDAY, true, 1, 9, 0), listOf(reminder.kind, reminder.yearly, at.get(java.util.Calendar.DAY_OF_MONTH), at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE)))
        // The dialog lists it, and its row's removal takes it off the kid's phone too.
        phone.waitForText("Cumple de Leo")
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Cumple de Leo"))).performClick()
        phone.waitFor { kid.engine.uiState().familyReminders.isEmpty() }
    }

    @Test
    fun aWrongCodeSaysWhyAndThePinStepGoesBackToTheCode() {
        val parent = guardian(kidSeats = 0)
        val expired = phone.server.newPairing(parent.account, needsPin = false, lifetime = Duration.ZERO)
        phone.start().skipLanguage().waitForText("Link this phone")
        // Out of the server's reach, this phone cannot register, and a code says so; it registers once the server answers.
        phone.server.reachable = false
        phone.click("Kidstart titulo")
        enterCode(phone.server.newPairing(parent.account, needsPin = false))
        phone.waitForText("Kid sin servidor")
        phone.server.reachable = true
        // A guardian who bought no kids' seat has no room for this phone.
        enterCode(phone.server.newPairing(parent.account, needsPin = false))
        phone.waitForText("No hay espacio mas")
        phone.server.grantPlan(parent.account, "kids", 1, 30)
        // With the server out of reach, the check says so, not that the code is wrong.
        phone.server.reachable = false
        enterCode(phone.server.newPairing(parent.account, needsPin = false))
        phone.waitForText("Sin conexion")
        phone.server.reachable = true
        enterCode("ABCDE-FGHJK")
        phone.waitForText("Codigo caduco ya uso")
        enterCode("ABC")
        phone.waitForText("Ese codigo no valido")
        enterCode(expired)
        phone.waitForText("Codigo caduco ya uso")
        // A code that asks for the PIN shows its step, whose Back goes back to the code: here a guardian's link naming no age (a child's).
        enterCode(phone.server.newPairingLink(parent.account, null, needsPin = true))
        phone.waitForText("Kidstart pin titulo")
        phone.click("Back")
        phone.waitForText("Kidstart texto")
        assertTrue(phone.server.childrenOf(parent.account).isEmpty())
        assertTrue(rule.onAllNodesWithText("Suggestions").fetchSemanticsNodes().isEmpty())
        // A code that lapses while its PIN is asked: the PIN step says so and goes back to the code.
        val lapsing = phone.server.newPairing(parent.account, needsPin = true)
        enterCode(lapsing)
        phone.waitForText("Kidstart pin titulo")
        phone.server.expirePairing(lapsing)
        phone.type("PIN of 4 to 8 digits", "2468")
        phone.click("Continue")
        phone.waitForText("Codigo caduco ya uso")
        assertTrue(rule.onAllNodesWithText("Kidstart pin titulo").fetchSemanticsNodes().isEmpty())
        assertTrue(phone.server.childrenOf(parent.account).isEmpty())
        // Wrong PINs typed again and again: the server makes the phone wait, and the step says so and goes back to the code.
        enterCode(phone.server.newPairing(parent.account, needsPin = true))
        phone.waitForText("Kidstart pin titulo")
        repeat(5) {
            rule.onNode(hasSetTextAction() and hasText("PIN of 4 to 8 digits")).performTextClearance()
            phone.type("PIN of 4 to 8 digits", "1357")
            phone.click("Continue")
            assertTrue(phone.engine.runWithTimeout(20_000))
            if (it < 4) phone.waitForText("Kidstart pin incorrecto")
        }
        phone.waitForText("Demasiados intentos espera")
        assertTrue(rule.onAllNodesWithText("Kidstart pin titulo").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aCodeThatLapsesWhileTheFormIsFilledIsRefusedAtItsRedeemAndSaysSo() {
        val parent = guardian()
        phone.start().skipLanguage().waitForText("Link this phone")
        phone.click("Kidstart titulo")
        val lapsing = phone.server.newPairing(parent.account, needsPin = false)
        enterCode(lapsing)
        phone.waitForText("Suggestions")
        phone.server.expirePairing(lapsing)
        phone.type("Name", "Leo")
        phone.type("Alias", "leo_peque")
        phone.click("Continue")
        phone.waitFor { phone.engine.uiState().notice?.text == "Codigo caduco ya uso" }
        assertTrue(phone.server.childrenOf(parent.account).isEmpty())
        assertTrue(phone.engine.uiState().role != "child")
    }

    @Test
    fun aTeensPhoneTakesItsGuardiansLinkAndALinkNamingAnotherGuardianIsRefused() {
        val parent = guardian()
        val key = "0f".repeat(32)
        val stranger = phone.server.newAccount()
        val wrong = phone.server.newPairingLink(parent.account, "a") + "/k$stranger$key"
        val link = phone.server.newPairingLink(parent.account, "a") + "/k${parent.account}$key"
        phone.start().skipLanguage().waitForText("Link this phone")
        phone.click("Kidstart titulo")
        enterCode(wrong)
        phone.waitForText("Ese codigo no valido")
        enterCode(link)
        phone.waitForText("Suggestions")
        phone.type("Name", "Sara")
        phone.type("Alias", "sara_teen")
        phone.click("Continue")
        // A teen's link: the teen intro, and the guardian's key kept from the link.
        phone.waitForText("Chat with and call your contacts.")
        assertEquals(listOf(phone.server.accountByHandle("sara_teen")), phone.server.childrenOf(parent.account))
        assertEquals("teen", phone.app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("kids_style", null))
        assertTrue(phone.app.getSharedPreferences("kids", Context.MODE_PRIVATE).getString("guardian_keys", "")!!.let { parent.account in it && key in it })
    }
}
