package com.lanledor.chat.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.chat.ui3.AppPhase
import app.chat.ui3.CryptoConstants
import app.chat.ui3.Peer
import app.chat.ui3.RecoveryCode
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.GeneralSecurityException

/** The account's encrypted backup from the settings, on Ana's account made through the create form, and its restore on a new install. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:org.junit.Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private lateinit var bea: OtherPhone

    @After
    fun stop() {
        if (::bea.isInitialized) bea.stop()
        phone.stop()
    }

    /** The file's body, opened with the key that [code] writes down (as the restore opens it). */
    private fun open(file: ByteArray, code: String): ByteArray {
        val key = RecoveryCode.decode(32, code.replace("-", "").substring(0, 52))!!
        val header = file.copyOf(21)
        return AesGcmJce(Hkdf.computeHkdf("HmacSha256", key, file.copyOfRange(5, 21), CryptoConstants.domainLabel, 32))
            .decrypt(file.copyOfRange(21, file.size), header)
    }

    @Test
    fun theAccountIsSavedToAFileThatOnlyItsRecoveryCodeOpensAndComesBackOnANewInstall() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        bea = OtherPhone(phone, "Bea", "bea_mar").apply { makeContacts(phone.engine) }
        // Bea is among the account's people once her chat began (a pass after the two became contacts).
        phone.waitFor { phone.engine.groupState.findPeer(bea.account) != null }
        phone.click("Tab settings")
        phone.click("Copia seguridad")
        // The screen's button makes a new recovery key.
        phone.waitFor { rule.onAllNodesWithText("Copia seguridad").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Copia seguridad").onLast().performClick()
        phone.waitForText("Copiar clave")
        val code = phone.engine.uiState().backup.key!!
        phone.waitForText(code)
        assertEquals(14, code.split("-").size)
        // Its last four characters are the key's checksum, by which the restore tells a mistyped code.
        val written = code.replace("-", "")
        assertArrayEquals(RecoveryCode.checksum(RecoveryCode.decode(32, written.take(52))!!), RecoveryCode.decode(2, written.drop(52)))

        Robolectric.setupContentProvider(BackupProvider::class.java, "test.backups")
        // Where the file can't be written (a folder that isn't there): the screen says so and keeps the code for another try.
        BackupProvider.file = File(File.createTempFile("gone", "").apply { delete() }, "copia")
        phone.click("Guardar archivo copia")
        phone.answerPicker(Uri.parse("content://test.backups/copia"))
        phone.waitForText("No pudo guardar archivo")
        phone.waitForText(code)

        BackupProvider.file = File.createTempFile("backup", ".bin")
        phone.click("Guardar archivo copia")
        val asked = phone.answerPicker(Uri.parse("content://test.backups/copia"))
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.action)
        assertEquals("chatoperia-copia.cobk", asked.getStringExtra(Intent.EXTRA_TITLE))
        phone.waitForText("Copia guardada guarda clave")
        // The engine forgets the key once the file is written.
        assertNull(phone.engine.keyBytes)

        val file = BackupProvider.file.readBytes()
        assertEquals("COBK", String(file.copyOf(4)))
        assertEquals(1, file[4].toInt())
        val payload = CryptoConstants.parse(open(file, code))
        // Its name, its account and this phone's device, as the restore reads them.
        assertEquals("Ana", payload.clock)
        assertEquals(phone.engine.session!!.account, payload.store)
        assertEquals(phone.engine.session!!.deviceId, payload.ids)
        // The device's seed, from which the restore makes its identity again, and the contacts.
        assertArrayEquals(phone.engine.openStore()!!.readDeviceSeed(), payload.inFlight as ByteArray)
        assertEquals(listOf(bea.account), (payload.running as List<*>).map { (it as Peer).account })
        // Another code (with its own checksum) does not open it.
        val other = ByteArray(32) { 7 }.let { RecoveryCode.encode(it) + RecoveryCode.encode(RecoveryCode.checksum(it)) }
        assertThrows(GeneralSecurityException::class.java) { open(file, other) }

        // A new install: the app's data is gone, and with the old process its engine, which syncs no more.
        val account = phone.engine.session!!.account
        phone.scenario!!.close()
        phone.engine.connectionState = AppPhase.SPLASH
        for (name in File(phone.app.dataDir, "shared_prefs").list().orEmpty().filterNot { it.startsWith("other_") }) {
            phone.app.getSharedPreferences(name.removeSuffix(".xml"), 0).edit().clear().commit()
        }
        phone.app.noBackupFilesDir.deleteRecursively()
        phone.server.pointApp(phone.app)
        phone.start().skipLanguage().click("Link this phone")
        phone.waitForText("Recovery code")
        // The link screen's restore: the code typed, then the file picked; another code is refused.
        phone.type("Recovery code", other)
        phone.click("Recover")
        phone.answerPicker(Uri.parse("content://test.backups/copia"))
        phone.waitForText("No pudo abrir copia")
        rule.onNode(hasSetTextAction() and hasText("Recovery code")).performTextReplacement(code)
        // With the server out of reach it says so, and it is tried again once the server answers.
        phone.server.reachable = false
        phone.click("Recover")
        phone.answerPicker(Uri.parse("content://test.backups/copia"))
        phone.waitForText("No hay conexion servidor")
        phone.server.reachable = true
        phone.click("Recover")
        phone.answerPicker(Uri.parse("content://test.backups/copia"))
        phone.waitFor { phone.engine.uiState().phase == AppPhase.MAIN }
        assertEquals(account, phone.engine.session!!.account)
        // The contacts come back; a chat starts anew, with this phone's new MLS identity, and reaches Bea.
        phone.waitForText("Bea")
        phone.click("Bea")
        phone.waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("Ya estoy")
        rule.onNodeWithContentDescription("Enviar").performClick()
        phone.waitFor { bea.history(account).any { it.text == "Ya estoy" } }
    }

    /** Where the file picker lets the backup write: a file. */
    class BackupProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/octet-stream"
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
