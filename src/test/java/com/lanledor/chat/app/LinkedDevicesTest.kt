package com.lanledor.chat.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.chat.ui3.AppPhase
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ana's phone (AppActivity) links a new phone to her account from the settings' devices page, then removes it. */
@RunWith(RobolectricTestRunner::class)
class LinkedDevicesTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    @Test
    fun theAccountsPhoneApprovesANewPhoneWithTheSameNumberThenRemovesIt() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val account = phone.engine.session!!.account
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.waitForText("Este telefono")
        phone.click("Otro telefono")
        phone.waitFor { phone.engine.uiState().newLink.link != null }
        // Opened on the account's own phone, the link leaves it on its page.
        phone.openLink(phone.engine.uiState().newLink.link!!)
        // The new phone is handed the link (AppActivity's VIEW: ChatAction 0), and its link screen's button adds it.
        val newPhone = ChatSessionManager(OtherPhone.PhoneContext(phone.app, "new_").also { phone.server.pointApp(it) })
        newPhone.submitTask(1, ChatAction(newPhone, phone.engine.uiState().newLink.link!!, 0))
        phone.waitFor { newPhone.uiState().ownerLink.link != null }
        newPhone.submitLinkCode(newPhone.uiState().ownerLink.link!!)
        phone.waitForText("Aprobar")
        val number = phone.engine.uiState().newLink.fingerprint!!
        assertEquals(number, newPhone.uiState().ownerLink.fingerprint)
        phone.click("Aprobar")
        phone.waitFor { newPhone.uiState().phase == AppPhase.MAIN }
        assertEquals(account, newPhone.readStoredSession()?.accountId)

        // The new phone can't remove the account's first one.
        newPhone.submitTask(1, ChatAction(newPhone, phone.engine.session!!.deviceId, 18))
        phone.waitFor { newPhone.uiState().notice?.text == "No puede quitar principal" }
        phone.waitForText("Otro telefono 1")
        phone.click("Quitar")
        phone.click("Quitar este telefono")
        phone.waitFor { phone.server.devicesOf(account) == listOf(phone.engine.session!!.deviceId) }
        phone.waitFor { phone.engine.uiState().devices.size == 1 }
        newPhone.streamReader.started = false
    }
}
