package com.lanledor.chat.app

import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.call.ProtocolCodec
import app.chat.ui3.AppPhase
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.PinStore
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uniffi.chatoperia_mls_ffi.MlsGroupHandle
import uniffi.chatoperia_mls_ffi.MlsIdentity

/** Ana's phone (AppActivity) links a new phone to her account from the settings' devices page, which joins her chats, then removes it. */
@RunWith(RobolectricTestRunner::class)
class LinkedDevicesTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    @Test
    fun theAccountsPhoneApprovesANewPhoneWithTheSameNumberThenRemovesIt() {
        val bea = anaWithBeasMessage()
        val account = phone.engine.session!!.account
        phone.engine.submitTask(1) { phone.engine.createGroup("Cole", listOf(bea.account)) }
        phone.waitFor { bea.engine.groupState.groupChats.any { it.name == "Cole" } }
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.waitForText("Este telefono")
        // A code no phone claimed within five minutes has expired: the next pass says so, and another is made.
        phone.click("Otro telefono")
        phone.waitFor { phone.engine.uiState().newLink.link != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        phone.engine.requestSync(true)
        phone.waitForText("Codigo vencio")
        assertEquals(null, phone.engine.uiState().newLink.link)
        phone.click("Cancelar")
        phone.waitForText("Otro telefono")
        phone.click("Otro telefono")
        phone.waitFor { phone.engine.uiState().newLink.link != null }
        // Opened on the account's own phone, the link leaves it on its page.
        phone.openLink(phone.engine.uiState().newLink.link!!)
        // The new phone is handed the link (AppActivity's VIEW: ChatAction 0), and its link screen's button adds it.
        val newPhone = ChatSessionManager(OtherPhone.PhoneContext(phone.app, "new_").also { phone.server.pointApp(it) })
        newPhone.submitTask(1, ChatAction(newPhone, phone.engine.uiState().newLink.link!!, 0))
        phone.waitFor { newPhone.uiState().ownerLink.link != null }
        // The code as Ana's page shows it, in groups of four, is the one filled in; typed so, it is taken.
        val shown = phone.engine.uiState().newLink.link!!.removePrefix("chatoperia://link/").chunked(4).joinToString(" ")
        phone.waitForText(shown)
        assertEquals(shown.replace(" ", ""), newPhone.uiState().ownerLink.link)
        // Its copy puts the link on the clipboard.
        phone.click("Copiar")
        assertEquals(phone.engine.uiState().newLink.link, phone.app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
        newPhone.submitLinkCode(shown)
        phone.waitForText("Aprobar")
        val number = phone.engine.uiState().newLink.fingerprint!!
        phone.waitFor { newPhone.uiState().ownerLink.fingerprint == number }
        // Six groups of five digits, on Ana's page.
        assertTrue(Regex("[0-9]{5}( [0-9]{5}){5}").matches(number))
        phone.waitForText(number)
        // An approval the server didn't take says so, and "Aprobar" stays to try again.
        phone.server.reachable = false
        phone.click("Aprobar")
        phone.waitForText("No pudo aprobar intentalo")
        phone.server.reachable = true
        phone.click("Aprobar")
        phone.waitFor { newPhone.uiState().phase == AppPhase.MAIN }
        assertEquals(account, newPhone.readStoredSession()?.accountId)
        // Ana's phone pinned the new phone's key; removing the phone forgets it (below).
        val newDevice = newPhone.session!!.deviceId
        phone.waitFor { newDevice in PinStore(phone.engine.openSecureStore()).loadPins() }
        // Ana's phone adds the new one to her chats (GroupSyncTask 1) and tells Bea. A chat the new phone may have started
        // with Bea before that gets Ana's phone the same way: each chat Bea has with Ana then reaches both of Ana's phones.
        phone.waitFor { bea.history(account).any { it.text == "\u0002Tu cuenta anadio dispositivo" } }
        // Ana's group chat comes to the new phone by its name, which her phone tells the group again.
        phone.waitFor { newPhone.groupState.groupChats.any { it.name == "Cole" } }
        val anasPhones = setOf(phone.engine.session!!.deviceId, newDevice)
        // (The new phone runs here without the screen's tick, RefreshTask 1, which asks for a pass every 700 ms: the test asks.)
        phone.waitFor(40_000) { newPhone.requestSync(false); bea.engine.groupHandles.values.all { phonesIn(it).containsAll(anasPhones) } }
        bea.engine.submitTask(1) { bea.engine.sendMessage(account, "Ya te veo") }
        phone.waitFor { listOf(phone.engine, newPhone).all { ana -> ana.history(bea.account).any { it.text == "Ya te veo" } } }
        // The new phone's key packages went up once it was linked: a group Bea makes with Ana afterwards reaches both phones.
        bea.engine.submitTask(1) { bea.engine.createGroup("Paseo", listOf(account)) }
        phone.waitFor { listOf(phone.engine, newPhone).all { ana -> ana.groupState.groupChats.any { it.name == "Paseo" } } }

        // The new phone can't remove the account's first one.
        newPhone.submitTask(1, ChatAction(newPhone, phone.engine.session!!.deviceId, 18))
        phone.waitFor { newPhone.uiState().notice?.text == "No puede quitar principal" }
        phone.waitForText("Otro telefono 1")
        // A removal the server didn't take says so and keeps the phone's pinned key.
        phone.server.reachable = false
        phone.click("Quitar")
        phone.click("Quitar este telefono")
        phone.waitForText("No pudo quitar telefono")
        assertTrue(newDevice in PinStore(phone.engine.openSecureStore()).loadPins())
        phone.server.reachable = true
        phone.click("Quitar")
        phone.click("Quitar este telefono")
        phone.waitFor { phone.server.devicesOf(account) == listOf(phone.engine.session!!.deviceId) }
        phone.waitFor { phone.engine.uiState().devices.size == 1 }
        phone.waitFor { newDevice !in PinStore(phone.engine.openSecureStore()).loadPins() }
        // Removed, it leaves Ana's chats: her phone takes it out of each group Bea shares with her.
        phone.waitFor { bea.engine.groupHandles.values.none { newDevice in phonesIn(it) } }
        phone.end(newPhone)
        bea.stop()
    }

    @Test
    fun aKeyPackageNotOfTheKeyApprovedIsNotAddedToTheAccountsChats() {
        val bea = anaWithBeasMessage()
        val account = phone.engine.session!!.account
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.click("Otro telefono")
        phone.waitFor { phone.engine.uiState().newLink.link != null }
        val newPhone = ChatSessionManager(OtherPhone.PhoneContext(phone.app, "new_").also { phone.server.pointApp(it) })
        newPhone.submitLinkCode(phone.engine.uiState().newLink.link!!.removePrefix("chatoperia://link/"))
        phone.waitForText("Aprobar")
        // Once approved, the new phone finishes and puts up its key packages while Ana's phone waits; then the server holds
        // one made with another key for it instead.
        val newHeld = CountDownLatch(1)
        val anaHeld = CountDownLatch(1)
        val anaWaits = CountDownLatch(1)
        newPhone.submitTask(1) { newHeld.await() }
        try {
            phone.click("Aprobar")
            phone.waitFor { phone.server.devicesOf(account).size == 2 }
            phone.engine.submitTask(1) { anaWaits.countDown(); anaHeld.await() }
            anaWaits.await()
            newHeld.countDown()
            phone.waitFor { newPhone.uiState().phase == AppPhase.MAIN }
            val newDevice = newPhone.session!!.deviceId
            val other = MlsIdentity.generate((account + newDevice).toByteArray(Charsets.US_ASCII)).keyPackage()
            phone.server.setKeyPackages(account, newDevice, listOf(Base64.getEncoder().encodeToString(other)))
            anaHeld.countDown()
            // Ana's phone offers the new phone to her chat with Bea and finds the key package is not the approved phone's.
            phone.waitFor { phone.engine.groupMembers.keys.any { it.endsWith(":$newDevice") } }
            assertTrue(phone.engine.runWithTimeout(10_000))
            assertTrue(newDevice !in phonesIn(phone.engine.findGroupHandle(bea.account)!!.handle))
        } finally {
            newHeld.countDown()
            anaHeld.countDown()
            phone.end(newPhone)
            bea.stop()
        }
    }

    @Test
    fun theAccountsPhoneChangesItsKeyInItsChatsFromTheDevicesPage() {
        val bea = anaWithBeasMessage()
        val account = phone.engine.session!!.account
        val epoch = bea.engine.findGroupHandle(account)!!.handle.epoch()
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.click("Cambiar clave este telefono")
        phone.click("Cambiar")
        // Bea's phone takes the commit of Ana's new key, and their chat goes on.
        phone.waitFor { bea.engine.findGroupHandle(account)!!.handle.epoch() > epoch }
        bea.engine.submitTask(1) { bea.engine.sendMessage(account, "Sigo aqui") }
        phone.waitFor { phone.engine.history(bea.account).any { it.text == "Sigo aqui" } }
        bea.stop()
    }

    @Test
    fun theDevicesPageShowsThisPhoneBeforeTheServerListedTheAccountsPhones() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.server.reachable = false
        phone.start().waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Mis dispositivos")
        phone.waitForText("Este telefono")
    }

    // Ana's account on the app's phone, and Bea's phone, a contact of hers who wrote to her before any new phone comes.
    private fun anaWithBeasMessage(): OtherPhone {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val account = phone.engine.session!!.account
        val bea = OtherPhone(phone, "Bea", "bea_sol")
        bea.makeContacts(phone.engine)
        bea.engine.submitTask(1) { bea.engine.sendMessage(account, "Hola Ana") }
        phone.waitFor { phone.engine.history(bea.account).any { it.text == "Hola Ana" } }
        return bea
    }

    private fun phonesIn(group: MlsGroupHandle) = group.members().mapNotNull { ProtocolCodec.parseAccountPair(it.label)?.second }
}
