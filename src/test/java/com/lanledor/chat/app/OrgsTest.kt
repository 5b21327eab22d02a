package com.lanledor.chat.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.ui3.ActionRunner
import app.chat.ui3.ChatTask2
import app.chat.ui3.DeferredAction2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Organizations, from AppActivity against the server stand-in; the other people are accounts made on the server. */
@RunWith(RobolectricTestRunner::class)
class OrgsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private val server get() = phone.server

    @After
    fun stop() = phone.stop()

    /** An account made through the form; [before] runs on the server once it exists, then the organizations open. */
    private fun openOrgs(before: (String) -> Unit = {}): String {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val me = server.accountByHandle("ana_luz")!!
        before(me)
        phone.click("Tab settings")
        phone.click("Organizations")
        phone.waitForText("New organization")
        return me
    }

    /** Opens the organization [name] and waits for its directory, which lists this account. */
    private fun openOrg(name: String) {
        phone.waitForText(name)
        phone.click(name)
        phone.waitForText("ana_luz")
    }

    private fun clickInDialog(text: String) =
        rule.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()

    private fun typeInDialog(field: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(field) and hasAnyAncestor(isDialog())).performTextInput(text)

    private fun clearInDialog(field: String) =
        rule.onNode(hasSetTextAction() and hasText(field) and hasAnyAncestor(isDialog())).performTextClearance()

    @Test
    fun anAccountWithABusinessPlanMakesAnOrganization() {
        val me = openOrgs()
        phone.type("Name", "Acme")
        phone.click("Create")
        phone.waitForText("Organizations come with a business plan")
        assertTrue(server.orgsOf(me).isEmpty())
        server.grantPlan(me, "empresarial", 5, 30)
        phone.click("Create")
        phone.waitForText("Organization created")
        assertEquals(1, server.orgsOf(me).size)
        // The form is empty again: nothing to create until a name is typed.
        rule.onNodeWithText("Create").assertIsNotEnabled()
        // An account is in one company at a time: a second one is refused.
        phone.type("Name", "Beta")
        phone.click("Create")
        phone.waitForText("Org131 otra empresa")
        assertEquals(1, server.orgsOf(me).size)
        openOrg("Acme")
        // The phone's Back goes back a page at a time: to the list, then to the settings.
        phone.back()
        phone.waitForText("New organization")
        phone.back()
        phone.waitForText("Plans")
    }

    @Test
    fun anAdminInvitesAnAliasIntoADepartment() {
        val ben = server.newAccount()
        server.setHandle(ben, "ben_ruiz")
        var org = ""
        openOrgs { org = server.newOrg(it, "Acme") }
        openOrg("Acme")
        phone.click("Invite")
        // An alias nobody has is not found, and her own is not invited.
        for ((alias, says) in listOf("nadie_aqui" to "No encontramos ese alias", "ana_luz" to "Ese eres")) {
            typeInDialog("Alias", alias)
            clickInDialog("Invite")
            phone.waitForText(says)
            clearInDialog("Alias")
        }
        typeInDialog("Alias", "ben_ruiz")
        typeInDialog("Department", "Ventas")
        clickInDialog("Invite")
        phone.waitFor { ben in server.invitedTo(org) }
        // Carla, invited the same way, accepts on her phone (ChatTask2 4): she is in the department the invitation named.
        val carla = OtherPhone(phone, "Carla", "carla_sol")
        phone.click("Invite")
        typeInDialog("Alias", "carla_sol")
        typeInDialog("Department", "Ventas")
        clickInDialog("Invite")
        phone.waitFor { carla.account in server.invitedTo(org) }
        carla.engine.submitTask(1, ChatTask2(carla.engine, true, org))
        phone.waitFor { carla.account in server.membersOf(org) }
        assertEquals(false to "Ventas", server.membersOf(org)[carla.account])
        // Invited again, a member is told to be one already.
        phone.click("Invite")
        typeInDialog("Alias", "carla_sol")
        clickInDialog("Invite")
        phone.waitForText("Already a member")
        carla.stop()
        // Dani, invited in the same dialog with the admin switch on, is an admin once she accepts.
        val dani = OtherPhone(phone, "Dani", "dani_mar")
        clearInDialog("Alias")
        typeInDialog("Alias", "dani_mar")
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        clickInDialog("Invite")
        phone.waitFor { dani.account in server.invitedTo(org) }
        dani.engine.submitTask(1, ChatTask2(dani.engine, true, org))
        phone.waitFor { server.membersOf(org)[dani.account] == (true to "") }
        dani.stop()
    }

    @Test
    fun anInvitationIsAcceptedAndAnotherCompanysIsRefusedThenDeclined() {
        val other = server.newAccount()
        val acme = server.newOrg(other, "Acme")
        val beta = server.newOrg(other, "Beta")
        val me = openOrgs { server.invite(acme, it, false, "Ventas") }
        phone.waitForText("Acme")
        phone.click("Aceptar")
        phone.waitFor { acme in server.orgsOf(me) }
        // The screen reads the organizations again: the invitation is gone, Acme is hers.
        phone.waitFor { rule.onAllNodesWithText("Aceptar").fetchSemanticsNodes().isEmpty() }
        assertEquals(false to "Ventas", server.membersOf(acme)[me])
        server.invite(beta, me, false, "")
        phone.start().click("Tab settings")
        phone.click("Organizations")
        phone.waitForText("Beta")
        // Another company's invitation can't be accepted while the account is in one: the app says so.
        phone.click("Aceptar")
        phone.waitForText("Org131 otra empresa")
        assertFalse(beta in server.orgsOf(me))
        phone.click("Rechazar")
        phone.waitFor { server.invitedTo(beta).isEmpty() }
        phone.waitFor { rule.onAllNodesWithText("Beta").fetchSemanticsNodes().isEmpty() }
        assertFalse(beta in server.orgsOf(me))
    }

    @Test
    fun anAdminGivesAMemberADepartmentAndTheAdminRoleThenRemovesThem() {
        val ben = server.newAccount()
        server.setHandle(ben, "ben_ruiz")
        var org = ""
        openOrgs {
            org = server.newOrg(it, "Acme")
            server.addMember(org, ben, false, "")
        }
        openOrg("Acme")
        phone.waitForText("ben_ruiz")
        phone.click("ben_ruiz")
        // A department may hold quotes: they go as JSON's escapes.
        typeInDialog("Department", "I+D \"Norte\"")
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        clickInDialog("Guardar")
        phone.waitFor { server.membersOf(org)[ben] == (true to "I+D \"Norte\"") }
        phone.waitForText("I+D \"Norte\" · Admin")
        phone.click("ben_ruiz")
        clickInDialog("Remove")
        phone.waitFor { ben !in server.membersOf(org) }
    }

    @Test
    fun anAdminSetsTheMessageRetention() {
        var org = ""
        openOrgs { org = server.newOrg(it, "Acme") }
        openOrg("Acme")
        phone.waitForText("No limit")
        rule.onNodeWithContentDescription("Message retention").performScrollTo().performClick()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextClearance()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("30")
        clickInDialog("Guardar")
        phone.waitFor { server.retentionOf(org) == 30 }
        phone.waitForText("30 days")
    }

    @Test
    fun theConversationsAreExportedToAFile() {
        openOrgs { server.newOrg(it, "Acme") }
        openOrg("Acme")
        phone.click("Export conversations")
        ExportProvider.file = File.createTempFile("export", ".txt")
        Robolectric.setupContentProvider(ExportProvider::class.java, "test.exports")
        val asked = phone.answerPicker(Uri.parse("content://test.exports/Acme.txt"))
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.action)
        assertEquals("Acme.txt", asked.getStringExtra(Intent.EXTRA_TITLE))
        phone.waitForText("Conversations exported")
    }

    @Test
    fun aMemberLeavesTheOrganization() {
        val other = server.newAccount()
        val org = server.newOrg(other, "Acme")
        val me = openOrgs { server.addMember(org, it, false, "") }
        openOrg("Acme")
        rule.onNodeWithContentDescription("Leave").performScrollTo().performClick()
        phone.waitForText("Leave Acme?")
        clickInDialog("Leave")
        phone.waitFor { me !in server.membersOf(org) }
        // The list is read again: Acme is gone from it.
        phone.waitFor { rule.onAllNodesWithText("Acme").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aMemberWhoIsNotAnAdminCannotChangeTheRules() {
        val other = server.newAccount()
        val org = server.newOrg(other, "Acme")
        openOrgs { server.addMember(org, it, false, "Ventas") }
        openOrg("Acme")
        assertTrue(rule.onAllNodesWithContentDescription("Message retention").fetchSemanticsNodes().isEmpty())
        assertTrue(rule.onAllNodesWithText("Invite").fetchSemanticsNodes().isEmpty())
        // A row of the directory opens no member's dialog (department, role, removal) for her.
        phone.click("ana_luz")
        assertTrue(rule.onAllNodesWithText("Remove").fetchSemanticsNodes().isEmpty())
        // Asked anyway, the server refuses a member's change and the rule stays.
        phone.engine.submitTask(1, DeferredAction2(30, phone.engine, org, 0))
        phone.waitForText("That could not be done")
        assertEquals(0, server.retentionOf(org))
    }

    @Test
    fun aRetentionPastTenYearsIsRefusedAndTheLastAdminStays() {
        var org = ""
        val me = openOrgs { org = server.newOrg(it, "Acme") }
        openOrg("Acme")
        phone.engine.submitTask(1, DeferredAction2(3651, phone.engine, org, 0))
        phone.waitForText("That could not be done")
        assertEquals(0, server.retentionOf(org))
        phone.engine.submitTask(1, DeferredAction2(3650, phone.engine, org, 0))
        phone.waitFor { server.retentionOf(org) == 3650 }
        phone.engine.submitTask(1, ActionRunner(5, org, me, phone.engine))
        phone.waitForText("The organization needs another admin first")
        assertTrue(me in server.membersOf(org))
    }

    @Test
    fun anAdminMakesADepartmentsChannelWhoseChatOpensFromItsRowAndReachesItsMember() {
        var org = ""
        openOrgs { org = server.newOrg(it, "Acme") }
        val bea = OtherPhone(phone, "Bea", "bea_mar")
        try {
            server.addMember(org, bea.account, false, "Ventas")
            openOrg("Acme")
            phone.waitForText("bea_mar")
            phone.click("New channel")
            typeInDialog("Channel name", "General")
            typeInDialog("Department", "Ventas")
            clickInDialog("Whole department")
            clickInDialog("Create")
            // Its row opens its chat; what is written there reaches Bea, on whose phone the group is the organization's channel.
            phone.waitForText("# General")
            phone.click("# General")
            phone.waitFor { phone.engine.uiState().openChat?.title == "General" }
            val chat = phone.engine.uiState().openChat!!.account
            phone.waitFor { bea.engine.groups()[chat.removePrefix("g:")]?.orgId == org }
            rule.onNode(hasSetTextAction()).performTextInput("hola equipo")
            rule.onNodeWithContentDescription("Enviar").performClick()
            phone.waitFor { bea.history(chat).any { it.text == "hola equipo" } }
        } finally {
            bea.stop()
        }
    }

    /** Where a file picker lets the export write: a file. */
    class ExportProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "text/plain"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            lateinit var file: File
        }
    }
}
