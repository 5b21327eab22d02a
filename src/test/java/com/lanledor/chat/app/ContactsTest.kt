package com.lanledor.chat.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.platform.ViewRootForTest
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import app.chat.ui3.Findable
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import android.content.Intent
import android.view.KeyEvent
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatSessionManager
import org.robolectric.Shadows.shadowOf
import app.chat.ui3.PeerKind
import app.chat.ui3.safetyNumber
import app.chat.ui3.verifyLink
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The contacts tab from AppActivity, on Ana's account made through the create form; the people she asks, or
 * who ask her, are other phones (OtherPhone) on the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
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

    private fun anaOnContacts(vararg people: Pair<String, String>): List<OtherPhone> {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val phones = people.map { (name, alias) -> OtherPhone(phone, name, alias).also { others += it } }
        phone.click("Tab contacts")
        phone.waitForText("Buscar alias completo")
        return phones
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Reads the contacts and requests again, as the engine's pass does each minute. */
    private fun ChatSessionManager.readContacts() = submitTask(1) { syncContacts() }

    /** Ana asks [alias] from the contacts tab. */
    private fun ask(alias: String) {
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(alias)
        phone.click("Enviar solicitud")
    }

    @Test
    fun aContactAskedForByAliasIsAcceptedOnTheOtherPhone() {
        val (bea, dani) = anaOnContacts("Bea" to "bea_mar", "Dani" to "dani_sol")
        // No contacts yet: the list under its header says so.
        phone.waitForText("Aun no tienes contactos")

        // An alias nobody has is not found; one not of an alias's shape is not looked up.
        ask("nadie_aqui")
        phone.waitForText("No encontramos ese alias")
        ask("x")
        phone.waitForText("Escribe alias completo su")
        // Her own alias is not asked for.
        ask("ana_luz")
        phone.waitForText("Ese eres")
        // Nor one that starts with a digit (HandleValidator's first letter).
        ask("9bea_mar")
        phone.waitForText("Escribe alias completo su")

        // An alias written with its "@" finds the account.
        ask("@bea_mar")
        phone.waitForText("Esperando acepte")
        assertTrue(rule.onAllNodes(hasText("bea_mar") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty())
        assertEquals(listOf(ana), phone.server.requestsTo(bea.account))

        // Bea's phone sees the request and accepts it: both are contacts, and her chat with Ana starts.
        bea.engine.readContacts()
        phone.waitFor { bea.engine.uiState().contacts.any { it.account == ana && it.kind == PeerKind.REQUEST_IN && it.handle == "ana_luz" } }
        bea.engine.acceptContactRequest(bea.engine.uiState().contacts.single { it.account == ana })
        phone.waitFor { ana in bea.engine.allowedIds }
        engine.readContacts()
        phone.waitForText("Bea")
        assertTrue(!shown("Esperando acepte") && shown("Mis contactos") && !shown("Aun no tienes contactos"))
        assertTrue(phone.server.requestsTo(bea.account).isEmpty())

        bea.open(ana)
        bea.engine.sendMessage("hola Ana")
        phone.waitFor { engine.history(bea.account).any { it.text == "hola Ana" } }

        // An alias with its number (a name, a dot and digits) is asked for as well.
        phone.server.setHandle(dani.account, "dani_sol.42")
        ask("dani_sol.42")
        phone.waitForText("Esperando acepte")
        assertEquals(listOf(ana), phone.server.requestsTo(dani.account))
    }

    @Test
    fun aRequestToAnaIsAcceptedOrDeclinedOnHerScreenAndHerOwnIsCancelled() {
        val (carlos, dani, eva) = anaOnContacts("Carlos" to "carlos_rio", "Dani" to "dani_sol", "Eva" to "eva_mar")

        // Carlos asks; Ana's accept while the server is out of reach says it couldn't be done and makes no contact;
        // then she accepts with the row's first button.
        carlos.engine.sendContactRequest("ana_luz")
        phone.waitFor { phone.server.requestsTo(ana).isNotEmpty() }
        engine.readContacts()
        phone.waitForText("Quiere ser contacto")
        assertTrue(shown("carlos_rio"))
        phone.server.reachable = false
        phone.iconButtons()[0].performClick()
        phone.waitForText("No pudo completar accion")
        assertTrue(carlos.account !in engine.allowedIds)
        phone.server.reachable = true
        phone.iconButtons()[0].performClick()
        phone.waitForText("Contacto aceptado")
        phone.waitFor { carlos.account in engine.allowedIds }
        phone.waitFor { !shown("Quiere ser contacto") }
        carlos.engine.readContacts()
        phone.waitFor { ana in carlos.engine.allowedIds }

        // Dani asks; Ana declines it from the row's menu, once she confirms.
        dani.engine.sendContactRequest("ana_luz")
        phone.waitFor { phone.server.requestsTo(ana).isNotEmpty() }
        engine.readContacts()
        phone.waitForText("dani_sol")
        phone.iconButtons()[1].performClick()
        rule.onNode(hasClickAction() and hasAnyAncestor(isPopup())).performClick()
        phone.click("Ignorar")
        phone.waitForText("Solicitud ignorada")
        phone.waitFor { !shown("dani_sol") }
        assertTrue(phone.server.requestsTo(ana).isEmpty())
        assertTrue(dani.account !in engine.allowedIds)

        // Ana's own request to Eva waits until she cancels it (which says so, as RequestAction 2 does); Eva then has none.
        ask("eva_mar")
        phone.waitForText("Esperando acepte")
        assertEquals(listOf(ana), phone.server.requestsTo(eva.account))
        phone.iconButtons()[0].performClick()
        phone.waitFor { !shown("Esperando acepte") }
        phone.waitForText("Solicitud ignorada")
        phone.waitFor { phone.server.requestsTo(eva.account).isEmpty() }
        eva.engine.readContacts()
        phone.waitFor { eva.engine.uiState().contacts.none { it.account == ana } }

        // Eva asks Ana while Ana asks her again: both rows stand in the list.
        eva.engine.sendContactRequest("ana_luz")
        phone.waitFor { phone.server.requestsTo(ana).isNotEmpty() }
        ask("eva_mar")
        phone.waitForText("Esperando acepte")
        engine.readContacts()
        phone.waitForText("Quiere ser contacto")
        assertTrue(shown("Esperando acepte"))

        // Dani asks again: of the two requests to Ana, the first row's menu opens alone.
        dani.engine.sendContactRequest("ana_luz")
        phone.waitFor { phone.server.requestsTo(ana).size == 2 }
        engine.readContacts()
        phone.waitForText("dani_sol")
        phone.iconButtons()[1].performClick()
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isPopup())).assertCountEquals(1)
    }

    /** This phone writes [text] to Ana from its chat with her, and waits until the server took it. */
    private fun OtherPhone.writes(text: String) {
        open(ana)
        engine.sendMessage(text)
        phone.waitFor { history(ana).any { it.text == text && it.outgoing && it.sent } }
    }

    /** Waits for one more of Ana's sync passes to end. */
    private fun anaSyncs() {
        engine.requestSync(true)
        phone.waitFor { !engine.busy.get() }
    }

    /** Reports from the open dialog with [reason]. */
    private fun report(reason: String) {
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(reason)
        phone.click("Enviar reporte")
    }

    @Test
    @Config(qualifiers = "h640dp") // the three contacts' rows under the adult's header, each with its menu
    fun aContactIsBlockedReportedAndRemovedFromItsMenu() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val (bea, carlos, dani) = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio", "Dani" to "dani_sol").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine); it.writes("hola Ana") }
        }
        phone.click("Tab contacts")
        listOf("Bea", "Carlos", "Dani").forEach { phone.waitForText(it) }

        // With the server out of reach, a block, a report and a removal each say they were not done.
        phone.server.reachable = false
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear")
        phone.waitFor { engine.notice == "No pudo completar accion" }
        phone.iconButtons()[0].performClick()
        phone.click("Reportar")
        phone.waitForText("Reportar Bea")
        report("spam")
        phone.waitFor { engine.notice == "No pudo enviar reporte" }
        phone.iconButtons()[2].performClick()
        phone.click("Eliminar contacto")
        phone.click("Quitar contacto")
        phone.waitFor { engine.notice == "No pudo completar accion" }
        // A block and report too (the notice cleared first, as the tab's send does, since the removal's is the same).
        engine.notice = null
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear reportar")
        report("spam")
        phone.waitFor { engine.notice == "No pudo completar accion" }
        phone.server.reachable = true

        // Bea blocked: what she writes no longer reaches Ana, until Ana unblocks her.
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear")
        phone.waitForText("Usuario bloqueado")
        phone.waitForText("Bloqueado")
        assertTrue(phone.server.blocks(ana, bea.account))
        bea.writes("¿me lees?")
        anaSyncs()
        assertTrue(engine.history(bea.account).none { it.text == "¿me lees?" })
        // The row of a blocked contact unblocks it (ChatItemContent's click, AccountTask), as the first commit's row draws no unblock button.
        phone.click("Bloqueado")
        phone.waitForText("Usuario desbloqueado")
        bea.writes("ahora sí")
        phone.waitFor { engine.history(bea.account).any { it.text == "ahora sí" } }

        // A report with its reason; Bea stays a contact.
        phone.iconButtons()[0].performClick()
        phone.click("Reportar")
        phone.waitForText("Reportar Bea")
        // A reason takes at most 500 characters: the field keeps what it had.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("x".repeat(501))
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assert(!hasText("x".repeat(501)))
        report("mensajes molestos")
        phone.waitForText("Reporte enviado gracias")
        assertEquals(listOf("mensajes molestos"), phone.server.reportsAbout(bea.account))
        assertTrue(phone.server.areContacts(ana, bea.account))

        // Carlos blocked and reported: he is no contact any more.
        phone.iconButtons()[1].performClick()
        phone.click("Bloquear reportar")
        report("spam")
        phone.waitForText("Usuario bloqueado reportado")
        phone.waitFor { !shown("Carlos") }
        assertTrue(phone.server.blocks(ana, carlos.account) && !phone.server.areContacts(ana, carlos.account))
        assertEquals(listOf("spam"), phone.server.reportsAbout(carlos.account))
        // What he asks of her then does not reach her either.
        carlos.engine.sendContactRequest("ana_luz")
        phone.waitFor { ana in carlos.engine.requestsOut }
        var read = false
        engine.readContacts(); engine.submitTask(1) { read = true }
        phone.waitFor { read }
        rule.waitForIdle()
        assertTrue(!shown("Quiere ser contacto"))
        // Nor does a link of hers make him her contact again.
        carlos.engine.notice = null
        carlos.engine.submitTask(1, ChatAction(engine.createInvitation()!!, carlos.engine, 9))
        phone.waitFor { carlos.engine.notice != null }
        read = false
        engine.readContacts(); engine.submitTask(1) { read = true }
        phone.waitFor { read }
        rule.waitForIdle()
        assertTrue(!shown("Carlos"))

        // Dani removed, once Ana confirms.
        phone.iconButtons()[1].performClick()
        phone.click("Eliminar contacto")
        phone.waitForText("Quitar Dani")
        phone.click("Quitar contacto")
        phone.waitForText("Contacto eliminado")
        phone.waitFor { !shown("Dani") }
        assertTrue(!phone.server.areContacts(ana, dani.account) && !phone.server.blocks(ana, dani.account))

        // Bea blocked and reported with a reason of over 500 bytes (300 two-byte letters): blocked, the report not sent.
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear reportar")
        report("é".repeat(300))
        phone.waitForText("Usuario bloqueado no pudo")
        assertTrue(phone.server.blocks(ana, bea.account))
        assertEquals(listOf("mensajes molestos"), phone.server.reportsAbout(bea.account))
    }

    /**
     * Opens [link] in the running app, as the system hands it a tapped chatoperia:// link (onNewIntent's
     * handleIntent); the activity's own intent goes back as it was, which ActivityScenario follows it by.
     */
    @Test
    fun anInviteLinkIsSharedAndOpeningOneMakesTheTwoContacts() {
        val (bea, carlos, dani) = anaOnContacts("Bea" to "bea_mar", "Carlos" to "carlos_rio", "Dani" to "dani_sol")

        // Ana shares her link; Bea redeems it, and they are contacts. The link is used up then.
        phone.click("Invitar enlace")
        var chooser: Intent? = null
        phone.waitFor { chooser = chooser ?: shadowOf(phone.app as android.app.Application).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("chatoperia://invite/[0-9a-f]{32}").find(shared)!!.value
        // Opened on her own phone, her link says it is hers and makes no contact.
        phone.openLink(link)
        phone.waitForText("Invitacion de @ana_luz")
        phone.click("Invitacion confirmar")
        phone.click("Tab contacts")
        phone.waitForText("Esa invitacion tuya")
        assertTrue(engine.uiState().contacts.none { it.account == ana })
        bea.engine.submitTask(1, ChatAction(link, bea.engine, 9))
        phone.waitFor { phone.server.areContacts(ana, bea.account) }
        bea.engine.submitTask(1, ChatAction(link, bea.engine, 9))
        phone.waitFor { bea.engine.notice == "Invitacion caduco ya uso" }

        // Carlos's link opens the app on its confirmation; confirmed, the two are contacts.
        // (Its id written in capitals is the same invitation.) Opened first out of the server's reach, it is looked up when opened again.
        val carlosLink = carlos.engine.createInvitation()!!.let { it.substringBeforeLast('/') + "/" + it.substringAfterLast('/').uppercase() }
        phone.server.reachable = false
        phone.openLink(carlosLink)
        var lookedUp = false
        phone.waitFor { true }
        engine.submitTask(1) { lookedUp = true }
        phone.waitFor { lookedUp }
        phone.server.reachable = true
        phone.openLink(carlosLink)
        phone.waitForText("Invitacion de @carlos_rio")
        phone.click("Invitacion confirmar")
        phone.waitFor { carlos.account in engine.allowedIds }
        // The confirmation closes once confirmed.
        phone.waitFor { !shown("Invitacion de @carlos_rio") }
        assertTrue(phone.server.areContacts(ana, carlos.account))
        phone.click("Tab contacts")
        phone.waitForText("Invitacion aceptada ya son")

        // Dani's link, its confirmation dismissed with Back, closes and makes nobody a contact.
        val expired = dani.engine.createInvitation()!!
        phone.openLink(expired)
        phone.waitForText("Invitacion de @dani_sol")
        val dialog = (rule.onNode(isDialog() and hasAnyDescendant(hasText("Invitacion de @dani_sol"))).fetchSemanticsNode().root as ViewRootForTest).view.rootView
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        phone.waitFor { !shown("Invitacion de @dani_sol") }
        assertTrue(!phone.server.areContacts(ana, dani.account))

        // Confirmed while the server is out of reach, it says the invitation could not be used (not that it expired).
        phone.openLink(expired)
        phone.waitForText("Invitacion de @dani_sol")
        phone.server.reachable = false
        phone.click("Invitacion confirmar")
        phone.waitFor { engine.notice == "No pudo usar invitacion" }
        phone.server.reachable = true

        // Dani's link once it expired makes nobody a contact and says so.
        phone.server.expireInvitation(expired.substringAfterLast('/'))
        phone.openLink(expired)
        phone.waitForText("Invitacion de @dani_sol")
        phone.click("Invitacion confirmar")
        phone.click("Tab contacts")
        phone.waitForText("Invitacion caduco ya uso")
        assertTrue(!phone.server.areContacts(ana, dani.account))
    }

    /** Types [text] in the open dialog's field and presses its [button]. */
    private fun enter(text: String, button: String) {
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextClearance()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(text)
        rule.onNode(hasText(button) and hasAnyAncestor(isDialog())).performClick()
    }

    @Test
    fun whoFindsAnaAndHerAliasAreSetInTheSettings() {
        val (bea, carlos) = anaOnContacts("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        bea.makeContacts(engine)
        phone.click("Tab settings")

        // Nobody finds her: Carlos's search for her alias comes back empty.
        phone.click("Quien puede encontrarme")
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[2].performClick()
        phone.waitFor { engine.directoryVisibility == Findable.NOBODY }
        phone.waitFor { engine.notice?.startsWith("Listo") == true }
        // With the server out of reach, another level is not kept, and the list says so.
        phone.server.reachable = false
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[1].performClick()
        phone.waitFor { engine.notice == "No pudo guardar cambio" }
        assertEquals(Findable.NOBODY, engine.directoryVisibility)
        phone.server.reachable = true
        rule.onNode(hasText("Cerrar") and hasAnyAncestor(isDialog())).performClick()
        carlos.engine.sendContactRequest("ana_luz")
        phone.waitFor { carlos.engine.notice == "No encontramos ese alias" }

        // A bad alias is refused; a good one is hers, and Bea's phone learns it.
        phone.click("Editar alias")
        enter("1x", "Guardar")
        phone.waitForText("Revisa alias")
        // The list, read again once it was closed (SessionAction 0, before the alias on the same lane), still shows nobody.
        phone.click("Quien puede encontrarme")
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[2].assertIsSelected()
        rule.onNode(hasText("Cerrar") and hasAnyAncestor(isDialog())).performClick()
        phone.click("Editar alias")
        enter("ana_sol", "Guardar")
        phone.waitForText("Alias ahora ana_sol contactos")
        assertEquals(ana, phone.server.accountByHandle("ana_sol"))
        phone.waitFor { bea.engine.groupState.findPeer(ana)?.handle == "ana_sol" }

        // Her name too: a blank one is refused; Bea's phone learns the new one.
        phone.click("Editar nombre")
        enter(" ", "Guardar")
        phone.waitFor { engine.notice == "Escribe nombre valido" }
        phone.click("Editar nombre")
        enter("Ana Sol", "Guardar")
        phone.waitFor { engine.notice == "Nombre actualizado" }
        phone.waitFor { bea.engine.groupState.findPeer(ana)?.name == "Ana Sol" }

        // Started again, the list shows the level the server keeps from its first opening.
        phone.start().waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Quien puede encontrarme")
        phone.waitFor { rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[2].fetchSemanticsNode().config[SemanticsProperties.Selected] }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anasAliasShowsAsAQrCodeThatAddsHer() {
        val (bea) = anaOnContacts("Bea" to "bea_mar")
        phone.click("Tab settings")
        phone.click("@ana_luz")
        val qr = isDialog() and hasAnyDescendant(hasText("@ana_luz"))
        phone.waitFor { rule.onAllNodes(qr).fetchSemanticsNodes().isNotEmpty() }
        // The dialog's window drawn as the screen is (AppStartTest.saveScreen), then read as a camera would.
        val view = (rule.onNode(qr).fetchSemanticsNode().root as ViewRootForTest).view.rootView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        val alias = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(shot.width, shot.height, pixels)))).text
        assertEquals("ana_luz", alias)
        bea.engine.sendContactRequest(alias)
        phone.waitFor { phone.server.requestsTo(ana) == listOf(bea.account) }
    }

    @Test
    fun anInvitationsQrCodeScannedFromTheContactsTabMakesTheTwoContacts() {
        val (bea) = anaOnContacts("Bea" to "bea_mar")
        val link = bea.engine.createInvitation()!!
        shadowOf(phone.app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        lateinit var launched: Intent
        phone.scenario!!.onActivity { launched = it.intent }
        phone.click("Escanear qr invitacion")
        // The scan screen's camera sees Bea's code: its frame goes to the analysis the screen set, on its executor.
        phone.waitFor { ShadowImageAnalysis.set != null }
        val (executor, analyzer) = ShadowImageAnalysis.set!!
        executor.execute { analyzer.analyze(CodeFrame(link)) }
        // The link read is opened in the app as a tapped one is; the activity's own intent goes back for ActivityScenario.
        phone.waitForText("Invitacion de @bea_mar")
        phone.scenario!!.onActivity { it.intent = launched }
        phone.click("Invitacion confirmar")
        phone.waitFor { bea.account in engine.allowedIds }
        bea.engine.readContacts()
        phone.waitFor { ana in bea.engine.allowedIds }
        assertTrue(phone.server.areContacts(ana, bea.account))
    }

    @Test
    fun anasNewNameStartsNoChatWithAGroupsMemberWhoIsNoContactOfHers() {
        val (bea, carlos) = anaOnContacts("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        bea.makeContacts(engine)
        carlos.makeContacts(bea.engine)
        // Bea's group has Ana and Carlos, her contact but not Ana's: his name reaches Ana in it.
        bea.engine.submitTask(1) { bea.engine.createGroup("Paseo", listOf(ana, carlos.account)) }
        phone.waitFor { engine.groupState.findPeer(carlos.account)?.name == "Carlos" }
        phone.click("Tab settings")
        phone.click("Editar nombre")
        enter("Ana Sol", "Guardar")
        phone.waitFor { engine.notice == "Nombre actualizado" }
        phone.waitFor { bea.engine.groupState.findPeer(ana)?.name == "Ana Sol" }
        assertTrue(engine.uiState().chats.none { it.account == carlos.account })
    }

    @Test
    fun aContactAnaBlockedIsNotToldHerNewName() {
        val (bea, carlos) = anaOnContacts("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        bea.makeContacts(engine)
        carlos.makeContacts(engine)
        phone.waitFor { listOf(bea, carlos).all { it.engine.groupState.findPeer(ana)?.name == "Ana" } }
        phone.waitForText("Carlos")
        phone.iconButtons()[0].performClick()
        phone.click("Bloquear")
        phone.waitForText("Usuario bloqueado")
        assertTrue(phone.server.blocks(ana, bea.account))
        phone.click("Tab settings")
        phone.click("Editar nombre")
        enter("Ana Sol", "Guardar")
        phone.waitFor { engine.notice == "Nombre actualizado" }
        phone.waitFor { carlos.engine.groupState.findPeer(ana)?.name == "Ana Sol" }
        bea.engine.requestSync(true)
        phone.waitFor { !bea.engine.busy.get() }
        assertEquals("Ana", bea.engine.groupState.findPeer(ana)?.name)
    }

    @Test
    fun anAliasChangeFirstRemovesTheContactsPickedWhoDoNotLearnIt() {
        val (bea, carlos) = anaOnContacts("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        bea.makeContacts(engine)
        carlos.makeContacts(engine)
        phone.waitForText("Carlos")
        phone.click("Tab settings")
        phone.click("Editar alias")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("ana_sol")
        // The dialog's other step lists her contacts: Carlos is picked to go before the change.
        phone.click("Quitar alguien antes")
        phone.waitForText("Quieres quitar alguien antes")
        // Each contact's name stands before its two choices (JoinLambda 0): Carlos's "Quitar" is the one after his name.
        rule.onNode(hasText("Quitar") and SemanticsMatcher("after Carlos") { node ->
            val row = node.parent?.children.orEmpty()
            val at = row.indexOfFirst { it.id == node.id }
            at > 0 && row[at - 1].config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Carlos" } == true
        }).performClick()
        rule.onNode(hasText("Guardar") and hasAnyAncestor(isDialog())).performClick()
        phone.waitForText("Alias ahora ana_sol contactos")
        assertTrue(!phone.server.areContacts(ana, carlos.account) && phone.server.areContacts(ana, bea.account))
        phone.waitFor { bea.engine.groupState.findPeer(ana)?.handle == "ana_sol" }
        carlos.engine.requestSync(true)
        phone.waitFor { !carlos.engine.busy.get() }
        assertTrue(carlos.engine.groupState.findPeer(ana)?.handle != "ana_sol")
    }

    /** The safety number shown in the open dialog (six blocks of five digits), once this phone worked it out. */
    private fun safetyNumberShown(): String {
        val blocks = Regex("([0-9]{5} ){5}[0-9]{5}")
        val number = SemanticsMatcher("a safety number") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { blocks.matches(it.text) } == true
        }
        phone.waitFor { rule.onAllNodes(number).fetchSemanticsNodes().isNotEmpty() }
        return rule.onNode(number).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
    }

    /** Opens the chat with [name] and its "Verificar seguridad"; the number it shows. */
    private fun safetyNumberWith(name: String): String {
        phone.click(name)
        phone.waitFor { engine.uiState().openChat?.title == name }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Verificar seguridad")
        return safetyNumberShown()
    }

    @Test
    fun aContactsSafetyNumberIsTheSameOnBothPhonesAndTheirVerifyLinkMarksThemVerified() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val (bea, carlos) = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) -> OtherPhone(phone, name, alias).also { others += it } }
        for (other in listOf(bea, carlos)) {
            other.makeContacts(engine)
            other.open(ana)
            other.engine.sendMessage("hola Ana")
            phone.waitFor { engine.history(other.account).isNotEmpty() }
        }

        // Each phone works out the number of the two accounts' keys: Bea's is Ana's with her, Carlos's another.
        val withCarlos = safetyNumberWith("Carlos")
        phone.waitFor { carlos.engine.safetyNumber(ana) != null }
        assertEquals(withCarlos, carlos.engine.safetyNumber(ana))
        phone.click("Cerrar")
        phone.back()
        val withBea = safetyNumberWith("Bea")
        assertEquals(withBea, bea.engine.safetyNumber(ana))
        assertTrue(withBea != withCarlos)

        // Ana scans a code: Carlos's is not Bea's, which leaves her unverified; Bea's own marks her verified.
        phone.click("Escanear qr Bea")
        phone.openLink("chatoperia://verify/" + withCarlos.verifyLink)
        phone.waitForText("No coincide no confies Bea")
        assertTrue(engine.groupState.findPeer(bea.account)?.verified == false)
        phone.click("Escanear qr Bea")
        phone.openLink("chatoperia://verify/" + bea.engine.safetyNumber(ana)!!.verifyLink)
        phone.waitForText("Coincide nadie interpone este")
        phone.waitFor { engine.groupState.findPeer(bea.account)?.verified == true }
        phone.click("Cerrar")
        phone.waitForText("Bea \u2713")
    }
}
