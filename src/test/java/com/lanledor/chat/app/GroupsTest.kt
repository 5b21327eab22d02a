package com.lanledor.chat.app

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.chat.ui3.VideoFrameForwarder
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Groups from the chats tab of AppActivity, on Ana's account; the members are other phones (OtherPhone), her contacts. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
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

    @Test
    fun aGroupMadeFromTheChatsTabReachesItsMembersWithItsNameAndItsMessagesAndTakesItsOwnWallpaper() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.waitForText("Empty")
        val members = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) }
        }
        // Eva only asked to be Ana's contact: the picker doesn't offer her.
        val eva = OtherPhone(phone, "Eva", "eva_mar").also { others += it }
        eva.engine.sendContactRequest("ana_luz")
        phone.waitFor { phone.server.requestsTo(engine.session!!.account).isNotEmpty() }
        engine.submitTask(1) { engine.syncContacts() }
        phone.waitFor { engine.uiState().contacts.any { it.kind == app.chat.ui3.PeerKind.REQUEST_IN } }
        rule.onNodeWithContentDescription("More options").performClick()
        phone.waitForText("New group")
        phone.click("New group")
        phone.waitForText("Nombre grupo")
        // The contacts are known by their accounts alone (the server made them contacts): each row's box is ticked.
        val boxes = rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
        assertEquals(2, boxes.fetchSemanticsNodes().size)
        for (i in 0 until 2) boxes[i].performClick()
        // A group with no name is not made: the picker stays.
        phone.click("Crear grupo")
        phone.waitFor { rule.onNodeWithText("Crear grupo").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled).not() }
        assertTrue(engine.groups().isEmpty())
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Paseo")
        // Made while the server is out of reach (no member's phone can be added), it is not made: the picker stays, to be tried again.
        phone.server.reachable = false
        phone.click("Crear grupo")
        assertTrue(engine.runWithTimeout(10_000))
        rule.onNodeWithText("Crear grupo").assertExists()
        assertTrue(engine.groups().isEmpty())
        phone.server.reachable = true
        phone.waitFor { rule.onNodeWithText("Crear grupo").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled).not() }
        phone.click("Crear grupo")

        // Each member's phone joins the group and takes its name; on Ana's it is a chat of the list.
        phone.waitFor { engine.groups().isNotEmpty() }
        val gid = engine.groups().keys.single()
        for (member in members) phone.waitFor { member.engine.groups()[gid]?.name == "Paseo" }
        openPaseo(members.size)
        rule.onNode(hasSetTextAction()).performTextInput("¿paseamos?")
        rule.onNodeWithContentDescription("Enviar").performClick()
        for (member in members) phone.waitFor { member.history("g:$gid").any { it.text == "¿paseamos?" && !it.outgoing } }
        // It is in the group's chat alone: their chats with Ana (started by the sync pass) hold nothing.
        assertEquals(emptyList<String>(), members.flatMap { it.engine.uiState().chats.filter { row -> !row.isGroup && row.lastText != null }.map { row -> row.title } })
        // The group's own wallpaper, chosen from its menu (its slot is the group id's) and shown behind its messages.
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Fondo este chat")
        rule.onNodeWithText("Degradados").performScrollTo()
        rule.onNodeWithText("wp_noir").performClick()
        rule.onNodeWithContentDescription("Guardar").performClick()
        phone.waitFor { rule.onAllNodesWithTag("wallpaper s:noir:0:0").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMembersPhoneInTwentyGroupsPutsUpNewKeyPackagesAndIsAddedToTheNextOne() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val members = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) }
        }
        // Each group uses up one of the twenty key packages each member's phone put up; past half, the phone puts up more.
        repeat(15) { engine.submitTask(1) { engine.createGroup("Paseo", members.map { it.account }) } }
        for (member in members) phone.waitFor { member.engine.groups().size == 15 }
        repeat(5) { engine.submitTask(1) { engine.createGroup("Paseo", members.map { it.account }) } }
        rule.onNodeWithContentDescription("More options").performClick()
        phone.click("New group")
        phone.waitForText("Nombre grupo")
        val boxes = rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
        for (i in 0 until 2) boxes[i].performClick()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Cole")
        phone.click("Crear grupo")
        for (member in members) phone.waitFor { member.engine.groups().values.any { it.name == "Cole" } }
    }

    /** Ana's account with [people] as her contacts (other phones), and the group "Paseo" she made with the first two, open on her screen; its id. */
    private fun paseoWith(vararg people: Pair<String, String>): String {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        for ((name, alias) in people) others += OtherPhone(phone, name, alias).also { it.makeContacts(engine) }
        engine.submitTask(1) { engine.createGroup("Paseo", others.take(2).map { it.account }) }
        phone.waitFor { engine.groups().isNotEmpty() }
        val gid = engine.groups().keys.single()
        for (member in others.take(2)) phone.waitFor { member.engine.groups()[gid]?.name == "Paseo" }
        openPaseo(others.size)
        return gid
    }

    /** Opens Paseo from the chats list once the sync pass has listed the [contacts]' own chats beside it: a row moved between a tap's down and up loses the tap. */
    private fun openPaseo(contacts: Int) {
        phone.waitFor { engine.uiState().chats.size == contacts + 1 }
        phone.click("Paseo")
        phone.waitFor { engine.uiState().openChat?.title == "Paseo" }
    }

    /** The group's settings item [item] of the chat's menu. */
    private fun settings(item: String) {
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click(item)
    }

    @Test
    fun aGroupRenamedAndGivenAMemberInItsSettingsIsSoOnEveryPhone() {
        val gid = paseoWith("Bea" to "bea_mar", "Carlos" to "carlos_rio", "Dani" to "dani_sol")
        val (bea, carlos, dani) = others
        settings("Cambiar nombre")
        // A group's name takes at most 40 characters: the field keeps what it had.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("x".repeat(41))
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assert(hasText("Paseo"))
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("Excursion")
        phone.click("Guardar")
        for (member in listOf(bea, carlos)) phone.waitFor { member.engine.groups()[gid]?.name == "Excursion" }
        // A name record not in its normal form (here with a control character) is refused: the group keeps its name.
        val bad = "Excursion\u0007".toByteArray()
        bea.engine.submitTask(1) { bea.engine.sendToChat(gid, ByteBuffer.allocate(7 + bad.size).put(VideoFrameForwarder.MAGIC_BYTES).put(1).putShort(bad.size.toShort()).put(bad).array(), false) }
        bea.engine.submitTask(1) { bea.engine.sendMessage("g:$gid", "¿y ahora?") }
        phone.waitFor { engine.history("g:$gid").any { it.text == "¿y ahora?" } }
        assertEquals("Excursion", engine.groups()[gid]?.name)
        // Dani, the one contact not in the group, is ticked and added: the group reaches Dani's phone with its name, Bea's lists Dani.
        settings("Agregar personas")
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        // Added while the server is out of reach, nobody is added and the picker stays, to be tried again.
        phone.server.reachable = false
        rule.onNode(hasText("Agregar") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        assertTrue(engine.runWithTimeout(10_000))
        rule.onNode(hasText("Agregar") and hasClickAction() and hasAnyAncestor(isDialog())).assertExists()
        phone.server.reachable = true
        rule.onNode(hasText("Agregar") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        phone.waitFor { dani.engine.groups()[gid]?.name == "Excursion" }
        bea.open("g:$gid")
        phone.waitFor { dani.account in bea.engine.uiState().openChat!!.members }
    }

    @Test
    fun aGroupsPanelOpenedFromItsNameShowsItsMembersAndGoesBackToWrite() {
        paseoWith("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        phone.waitFor { engine.uiState().openChat!!.names.values.containsAll(listOf("Bea", "Carlos")) }
        phone.click("Paseo")
        phone.waitForText("3 miembros")
        for (text in listOf("Miembros", "Bea", "Carlos", "Crear encuesta")) phone.waitForText(text)
        phone.waitForText("Videollamada")
        phone.click("Enviar mensaje")
        phone.waitFor { rule.onAllNodesWithText("3 miembros").fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("hola")
    }

    @Test
    fun aMemberRemovedInTheSettingsLosesTheGroupAndLeavingItTakesItOffAnasPhone() {
        val gid = paseoWith("Bea" to "bea_mar", "Carlos" to "carlos_rio")
        val (bea, carlos) = others
        // Bea is no contact of Carlos's, and her name came before he was in the group: his phone labels her as a member.
        carlos.open("g:$gid")
        phone.waitFor { bea.account in carlos.engine.uiState().openChat!!.members }
        assertEquals("Miembro", carlos.engine.uiState().openChat!!.names[bea.account])
        // Carlos, the last one welcomed, has told Ana his name (Bea's came at an older epoch of the group).
        settings("Quitar personas")
        phone.waitFor { engine.uiState().openChat!!.names[carlos.account] == "Carlos" }
        phone.click("Carlos")
        phone.click("Quitar")
        phone.waitFor { engine.notice == "Persona quitada grupo" }
        phone.waitFor { gid !in carlos.engine.groups() }
        bea.open("g:$gid")
        phone.waitFor { bea.engine.uiState().openChat!!.members == listOf(engine.session!!.account) }
        phone.click("Cerrar")
        settings("Salir grupo")
        phone.click("Salir")
        phone.waitFor { engine.groups().isEmpty() && engine.uiState().openChat == null }
        phone.waitFor { engine.notice == "Saliste grupo" }
    }
}
