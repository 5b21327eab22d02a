package com.lanledor.chat.app

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun aGroupMadeFromTheChatsTabReachesItsMembersWithItsNameAndItsMessages() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val members = listOf("Bea" to "bea_mar", "Carlos" to "carlos_rio").map { (name, alias) ->
            OtherPhone(phone, name, alias).also { others += it; it.makeContacts(engine) }
        }
        phone.waitForText("Empty")
        rule.onNodeWithContentDescription("More options").performClick()
        phone.waitForText("New group")
        phone.click("New group")
        phone.waitForText("Nombre grupo")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Paseo")
        // The contacts are known by their accounts alone (the server made them contacts): each row's box is ticked.
        val boxes = rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
        for (i in 0 until 2) boxes[i].performClick()
        phone.click("Crear grupo")

        // Each member's phone joins the group and takes its name; on Ana's it is a chat of the list.
        phone.waitFor { engine.groups().isNotEmpty() }
        val gid = engine.groups().keys.single()
        for (member in members) phone.waitFor { member.engine.groups()[gid]?.name == "Paseo" }
        phone.waitForText("Paseo")
        phone.click("Paseo")
        phone.waitFor { engine.uiState().openChat?.title == "Paseo" }
        rule.onNode(hasSetTextAction()).performTextInput("¿paseamos?")
        rule.onNodeWithContentDescription("Enviar").performClick()
        for (member in members) phone.waitFor { member.history("g:$gid").any { it.text == "¿paseamos?" && !it.outgoing } }
        assertEquals(emptyList<String>(), members.flatMap { it.engine.uiState().chats.filter { row -> !row.isGroup }.map { row -> row.title } })
    }
}
