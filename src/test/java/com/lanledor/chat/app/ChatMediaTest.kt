package com.lanledor.chat.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import android.Manifest
import android.media.MediaRecorder
import java.io.FileOutputStream
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isDialog
import app.call.SealedStore
import app.chat.ui3.AppStateHolder
import app.chat.ui3.StoredObject
import app.chat.ui3.ThemeType
import app.chat.ui3.WallpaperBook
import java.io.ByteArrayOutputStream
import java.io.FilterInputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.chat.ui3.ReactionEmojis
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.fakes.BaseCursor

/**
 * The chat's reactions, wallpaper and GIF panel, from AppActivity, on Ana's account made through the create form, with Bea on
 * another phone (OtherPhone), her contact.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)
    private lateinit var bea: OtherPhone

    @After
    fun stop() {
        if (::bea.isInitialized) bea.stop()
        phone.stop()
    }

    private val engine get() = phone.engine
    private val ana get() = engine.session!!.account

    /** Ana's account with Bea's chat open on screen, after Bea wrote [text]. */
    private fun chatWithBea(text: String) {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        bea = OtherPhone(phone, "Bea", "bea_mar").also { it.makeContacts(engine) }
        bea.open(ana)
        bea.engine.sendMessage(text)
        phone.waitForText(text)
        openBea()
    }

    /** Leaves the chat for the settings, does [there] and goes back to the chats. */
    private fun inTheSettings(there: () -> Unit) {
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        phone.click("Tab settings")
        there()
        phone.click(phone.app.getString(com.lanledor.chat.kids.R.string.tab_chats))
    }

    private fun openBea() {
        phone.click("Bea")
        phone.waitFor { engine.uiState().openChat?.title == "Bea" }
    }

    /** The provider at [uri] gives its file's display name as [name]. */
    private fun named(uri: Uri, name: String) = shadowOf(phone.app.contentResolver).setCursor(uri, object : BaseCursor() {
        override fun moveToFirst() = true
        override fun getString(column: Int) = name
        override fun close() {}
    })

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The gallery app's provider: a photo is a PNG, a video an MP4, each named as its path's last segment. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.pathSegments[0] == "video") "video/mp4" else "image/png"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /** A picture of one [color], as a PNG. */
    private fun png(color: Int, width: Int = 40, height: Int = 30) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The gallery's [path], holding [bytes]. */
    private fun inGallery(path: String, bytes: ByteArray): Uri {
        Robolectric.setupContentProvider(Gallery::class.java, "com.example.gallery")
        return Uri.parse("content://com.example.gallery/$path").also { uri -> shadowOf(phone.app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() } }
    }

    /** Picks [item] from the composer's attach menu, once the file sent before has gone (the menu waits for it). */
    private fun attach(item: String) {
        phone.waitFor { SemanticsProperties.Disabled !in rule.onNodeWithContentDescription("Adjuntar").fetchSemanticsNode().config }
        rule.onNodeWithContentDescription("Adjuntar").performClick()
        // The menu's item (the chat's header has a "Video" button too).
        rule.onNode(hasText(item) and hasAnyAncestor(isPopup())).performClick()
    }

    private val sent = HashSet<String>()

    /** The next attachment Ana sent, once Bea's phone has it: its bytes and Bea's chat's text for it. */
    private fun beaGot(): Pair<ByteArray, String> {
        lateinit var id: String
        phone.waitFor {
            id = phone.server.objectsOf(ana).singleOrNull { it !in sent } ?: return@waitFor false
            bea.engine.contactSource!!.hasAttachment(id) && bea.history(ana).any { id in it.text }
        }
        sent += id
        return (bea.engine.contactSource!!.source as SealedStore).read(StoredObject.attachmentKey(id))!! to bea.history(ana).single { id in it.text }.text
    }

    @Test
    fun aReactionPickedOnAMessageShowsUnderItOnBothPhones() {
        chatWithBea("hola Ana")
        rule.onNodeWithText("hola Ana").performTouchInput { longClick() }
        phone.waitForText("Copiar")
        // The default quick reactions.
        listOf("\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE2E", "\u2764", "\uD83D\uDD25", "\u2B50").forEach { assertTrue(it, shown(it)) }
        phone.click("\u2764")
        phone.waitFor { !shown("Copiar") }
        phone.waitFor { bea.history(ana).single().reactions.isNotEmpty() }
        assertEquals(mapOf("\u2764" to setOf(ana)), bea.history(ana).single().reactions)
        phone.waitForText("\u2764")
        // A tap on Ana's own reaction under the message takes it away, here and on Bea's phone.
        phone.click("\u2764")
        phone.waitFor { bea.history(ana).single().reactions.isEmpty() }
        phone.waitFor { !shown("\u2764") }

        // Bea's reaction to Ana's answer shows under it here.
        rule.onNode(hasSetTextAction()).performTextInput("vale")
        rule.onNodeWithContentDescription("Enviar").performClick()
        phone.waitFor { bea.history(ana).any { it.text == "vale" } }
        bea.engine.reactToEntry(ana, bea.history(ana).single { it.text == "vale" }.id, "\uD83D\uDD25")
        phone.waitForText("\uD83D\uDD25")
        assertEquals(setOf(bea.account), engine.history(bea.account).single { it.text == "vale" }.reactions["\uD83D\uDD25"])
        // A message takes eight kinds of reaction at most, here as on Bea's phone: Ana's eighth new one is not put (the
        // history store reads no more, so a ninth kept here took the chat's messages off the screen).
        val vale = engine.history(bea.account).single { it.text == "vale" }.id
        (0 until 8).forEach { engine.reactToEntry(bea.account, vale, String(Character.toChars(0x1F980 + it))) }
        phone.waitFor { bea.history(ana).single { it.text == "vale" }.reactions.size == 8 }
        phone.waitFor { engine.uiState().busy.not() && engine.history(bea.account).single { it.text == "vale" }.reactions.size >= 8 }
        assertEquals(bea.history(ana).single { it.text == "vale" }.reactions, engine.history(bea.account).single { it.text == "vale" }.reactions)
        // With the server out of reach, a reaction picked says it was not sent.
        phone.server.reachable = false
        rule.onNodeWithText("vale").performTouchInput { longClick() }
        phone.waitForText("Copiar")
        phone.click("\uD83D\uDE02")
        phone.waitFor { engine.uiState().notice?.text == "No pudo enviar reaccion" }
    }

    @Test
    fun theFullPickerGivesASkinToneAndKeepsTheReactionAmongTheRecentOnes() {
        // The recent reactions are the app's own, kept from earlier tests in this process: none to start with.
        app.chat.ui3.Defaults.reactionTimes.clear()
        chatWithBea("hola Ana")
        phone.menuOf("hola Ana", "+")
        phone.waitForText("\uD83D\uDE00")
        // The faces leave out those kept from children (🤑, listed between 😝 and 🤗).
        phone.waitForText("\uD83E\uDD17")
        assertTrue(rule.onAllNodesWithText("\uD83E\uDD11").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithContentDescription("tono 3").performClick()
        phone.click("\uD83D\uDC4D")
        phone.click("\uD83D\uDC4D\uD83C\uDFFD")
        phone.waitFor { bea.history(ana).single().reactions.isNotEmpty() }
        assertEquals(mapOf("\uD83D\uDC4D\uD83C\uDFFD" to setOf(ana)), bea.history(ana).single().reactions)

        // The picker opens on the recent ones, this reaction first.
        rule.onAllNodesWithText("hola Ana").onFirst().performTouchInput { longClick() }
        phone.waitForText("+")
        phone.click("+")
        phone.waitForText("Recientes")
        assertTrue(rule.onAllNodesWithText("\uD83D\uDC4D\uD83C\uDFFD").fetchSemanticsNodes().size >= 2)
    }

    @Test
    fun theQuickReactionsResetInTheSettingsAreTheDefaultSixAgain() {
        // No screen in the tree picks other quick reactions (the picker's favourites are not in it): the phone keeps six others, as the store writes them.
        val kept = listOf("\uD83C\uDF55", "\uD83C\uDF89", "\uD83D\uDC36", "\uD83C\uDF08", "\uD83D\uDE80", "\uD83C\uDF40")
        phone.app.getSharedPreferences("appearance", 0).edit().putString("quick_reactions", kept.joinToString(" ")).apply()
        chatWithBea("hola Ana")
        phone.menuOf("hola Ana", kept[0])
        phone.waitFor { bea.history(ana).single().reactions.isNotEmpty() }
        inTheSettings { phone.click("Fx reacciones restablecer") }
        openBea()
        rule.onNodeWithText("hola Ana").performTouchInput { longClick() }
        phone.waitForText("Copiar")
        listOf("\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE2E", "\u2764", "\uD83D\uDD25", "\u2B50").forEach { assertTrue(it, shown(it)) }
        assertFalse(shown(kept[1]))
        assertEquals(ReactionEmojis.DEFAULT_REACTIONS.joinToString(" "), phone.app.getSharedPreferences("appearance", 0).getString("quick_reactions", null))
    }

    @Test
    fun theBubbleStylePickedInTheSettingsIsKeptAndDrawsTheChatsBubbles() {
        chatWithBea("hola Ana")
        assertTrue(rule.onAllNodesWithTag("bubble classic_gold").fetchSemanticsNodes().isNotEmpty())
        // The tiles' row, under the settings' scroll, shows once the button under it is scrolled to.
        inTheSettings { rule.onNodeWithText("Fx reacciones restablecer").performScrollTo(); phone.click("Mínimo oscuro") }
        phone.waitFor { phone.app.getSharedPreferences("appearance", 0).getString("bubble_style", null) == "minimal_dark" }
        // At the next start, Bea's message is drawn in the minimal style.
        phone.start().waitForText("Bea")
        openBea()
        phone.waitFor { rule.onAllNodesWithTag("bubble minimal_dark").fetchSemanticsNodes().isNotEmpty() }
    }

    // The chat's menu, its wallpaper picker, the colour "wp_noir" and its save.
    private fun chooseNoir() {
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Fondo este chat")
        phone.waitForText("Colores")
        // The colours' row shows once the next section's title is scrolled to.
        rule.onNodeWithText("Degradados").performScrollTo()
        rule.onNodeWithText("wp_noir").performClick()
        rule.onNodeWithContentDescription("Guardar").performClick()
    }

    @Test
    fun aChatsWallpaperIsChosenKeptAndShownBehindItsMessages() {
        chatWithBea("hola Ana")
        chooseNoir()
        phone.waitFor { rule.onAllNodesWithTag("wallpaper s:noir:0:0").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(shown("hola Ana"))
        phone.waitFor { engine.authState.hasChat(bea.account.take(16)) }

        // A new start reads it from the phone's store and shows it again.
        AppStateHolder.settingsState.value = WallpaperBook()
        phone.start()
        phone.waitForText("Bea")
        phone.click("Bea")
        phone.waitFor { rule.onAllNodesWithTag("wallpaper s:noir:0:0").fetchSemanticsNodes().isNotEmpty() }

        // A photo from the gallery, scaled down on the engine's lane, is the wallpaper at least 20 % shaded.
        val photo = Uri.parse("content://com.example.gallery/photo/3")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Fondo este chat")
        phone.click("Elegir galeria")
        phone.answerPicker(photo)
        phone.waitFor { rule.onAllNodesWithText("Elegir galeria").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Guardar").performClick()
        phone.waitFor { engine.authState.forChat(bea.account.take(16), true).wallpaper.let { it.kind == ThemeType.PHOTO && it.shade == 20 } }

        // Another wallpaper in its place leaves the photo kept on the phone no more.
        chooseNoir()
        phone.waitFor { engine.authState.forChat(bea.account.take(16), true).wallpaper.kind != ThemeType.PHOTO }
        assertNull(engine.getLocalState().read("wallpaper_c" + bea.account.take(16)))
    }

    @Test
    fun aSecondPhotoChosenAsTheChatsWallpaperIsKeptWhenThePickerIsSavedAgain() {
        chatWithBea("hola Ana")
        val slot = "wallpaper_c" + bea.account.take(16)
        val kept = ArrayList<ByteArray>()
        for (n in 1..2) {
            val photo = Uri.parse("content://com.example.gallery/photo/1$n")
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40 * n, 30 * n, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            shadowOf(phone.app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
            rule.onNodeWithContentDescription("Opciones").performClick()
            phone.click("Fondo este chat")
            phone.click("Elegir galeria")
            phone.answerPicker(photo)
            phone.waitFor { shown("Elegir galeria") }
            rule.onNodeWithContentDescription("Guardar").performClick()
            phone.waitFor { engine.getLocalState().read(slot)?.let { now -> kept.none { it.contentEquals(now) } } == true }
            kept += engine.getLocalState().read(slot)!!
        }
        // Opened again and saved as it stands, the picker keeps the second photo, not the first.
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Fondo este chat")
        phone.waitForText("Elegir galeria")
        rule.onNodeWithContentDescription("Guardar").performClick()
        val saved = CountDownLatch(1)
        engine.submitTask(1) { saved.countDown() }
        phone.waitFor { saved.count == 0L }
        assertArrayEquals(kept[1], engine.getLocalState().read(slot))
    }

    @Test
    fun theGifPanelFindsGifsPagesThemAndSaysWhenThereIsNone() {
        chatWithBea("hola Ana")
        phone.click("GIF")
        phone.type("Buscar gif", "zzz")
        phone.waitForText("Sin resultados")
        // A search past 64 UTF-8 bytes (40 "ñ": 80 bytes) is not asked: it says the GIFs couldn't be loaded.
        rule.onNode(hasSetTextAction() and hasText("zzz")).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText("Buscar gif")).performTextInput("ñ".repeat(40))
        phone.waitForText("No pudieron cargar gif")
        rule.onNode(hasSetTextAction() and hasText("ñ".repeat(40))).performTextClearance()

        // Twelve match "a": the first page holds eight, the next the rest.
        rule.onNode(hasSetTextAction() and hasText("Buscar gif")).performTextInput("a")
        phone.waitFor { rule.onAllNodesWithTag("gif.gato.1.f").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(shown("Sin resultados"))
        phone.click("Cargar mas")
        phone.waitFor { rule.onAllNodesWithTag("gif.hola.2.f").fetchSemanticsNodes().isNotEmpty() }
        phone.waitFor { !shown("Cargar mas") }
        // Another search shows its own GIFs, not the last one's.
        rule.onNode(hasSetTextAction() and hasText("a")).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText("Buscar gif")).performTextInput("gato")
        phone.waitFor { rule.onAllNodesWithTag("gif.hola.2.f").fetchSemanticsNodes().isEmpty() }
        phone.waitFor { rule.onAllNodesWithTag("gif.gato.1.f").fetchSemanticsNodes().isNotEmpty() }

        // With the server away the one chosen can't be fetched: the panel stays to pick again.
        phone.server.reachable = false
        rule.onNodeWithTag("gif.gato.1.f").performClick()
        phone.waitFor { engine.uiState().notice?.text == "No pudieron cargar gif" }
        assertTrue(shown("Buscar gif"))
        phone.server.reachable = true
        // Then it is fetched in full and sent, and the panel closes: Bea's phone fetches and opens it.
        rule.onNodeWithTag("gif.gato.1.f").performClick()
        phone.waitFor { !shown("Buscar gif") }
        phone.waitFor { phone.server.objectsOf(ana).size == 1 }
        phone.waitFor { bea.engine.contactSource!!.hasAttachment(phone.server.objectsOf(ana).single()) }
        // Here it shows as a picture, and its menu saves it to the gallery.
        phone.waitForText("Foto")
        phone.menuOf("Foto", "Guardar")
        phone.waitFor { engine.uiState().notice?.text == "Guardado galeria" }
    }

    @Test
    fun aFileSharedIntoTheAppGoesToTheChatPickedAndBeasPhoneOpensIt() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        bea = OtherPhone(phone, "Bea", "bea_mar").also { it.makeContacts(engine) }
        bea.open(ana)
        bea.engine.sendMessage("hola Ana")
        phone.waitForText("hola Ana")
        // Another app shares a photo of three chunks: the picker's choice sends it. Its name, under 100 characters, is
        // past the 128 UTF-8 bytes an attachment's name may take: it goes cut to them.
        val photo = Uri.parse("content://com.example.gallery/photo/1")
        val name = "Cumpleaños de Martín 🎂🎈🎉🎁🎊🎶🥳🍰🎵🎤 — niñas, niños, música, canción, piñata — último día.jpg"
        named(photo, name)
        val bytes = ByteArray(600_000) { (it * 31 + it / 7).toByte() }
        share(photo, bytes)
        phone.waitFor { phone.server.objectsOf(ana).isNotEmpty() }
        val id = phone.server.objectsOf(ana).single()
        val store = bea.engine.contactSource!!
        phone.waitFor { store.hasAttachment(id) }
        assertArrayEquals(bytes, (store.source as SealedStore).read(StoredObject.attachmentKey(id)))
        assertTrue(bea.history(ana).any { it.text.endsWith("piñata — último día.") })

        // One past 16 MiB is refused with the app's message (the picker's "sent to" would come over it), and nothing goes up.
        val video = Uri.parse("content://com.example.gallery/video/2")
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(video) { ByteArray((16 shl 20) + 1).inputStream() }
        assertFalse(engine.sendAttachment(bea.account, video))
        phone.waitFor { engine.uiState().notice?.text == "Archivo pesa mas 16" }
        assertEquals(1, phone.server.objectsOf(ana).size)
    }

    @Test
    fun aDocumentBeaSendsShowsInTheChatOpensInAnotherAppAndIsSaved() {
        chatWithBea("hola Ana")
        val doc = Uri.parse("content://com.example.files/doc/4")
        val pdf = "%PDF-1.4 informe".toByteArray()
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) { pdf.inputStream() }
        bea.engine.submitTask(1) { bea.engine.sendAttachment(ana, doc) }
        // Both phones' chats hold it; here it shows by its kind and, once fetched, opens in another app.
        phone.waitFor { bea.history(ana).any { it.outgoing && it.text.endsWith("archivo") } }
        phone.waitForText("Documento archivo")
        phone.waitFor { engine.contactSource!!.hasAttachment(phone.server.objectsOf(bea.account).single()) }
        phone.click("Documento archivo")
        phone.waitFor { shadowOf(phone.app as android.app.Application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val view = shadowOf(phone.app as android.app.Application).nextStartedActivity
        assertEquals("application/pdf", view.type)
        assertArrayEquals(pdf, phone.app.contentResolver.openInputStream(view.data!!)!!.readBytes())

        // Its menu saves it to the phone's Documents.
        phone.menuOf("Documento archivo", "Guardar")
        phone.waitFor { engine.uiState().notice?.text == "Guardado documentos chat sistema" }
        // Under its name with its type's extension, as the Documents keep it.
        val saved = shadowOf(phone.app.contentResolver).insertStatements.last().contentValues
        assertEquals("archivo.pdf", saved.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME))
        // Once written it is no longer pending, so the Documents list it.
        assertEquals(0, shadowOf(phone.app.contentResolver).updateStatements.last().contentValues.getAsInteger(android.provider.MediaStore.MediaColumns.IS_PENDING))
        // Its menu shares the file itself, not its label.
        phone.menuOf("Documento archivo", "Compartir")
        var chooser: Intent? = null
        phone.waitFor { chooser = chooser ?: shadowOf(phone.app as android.app.Application).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertArrayEquals(pdf, phone.app.contentResolver.openInputStream(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.readBytes())
        // Its menu forwards it (to Bea, the one contact) as the file: it goes up again and reaches her phone.
        phone.menuOf("Documento archivo", "Reenviar")
        phone.waitFor { rule.onAllNodesWithText("Bea").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Bea").onLast().performClick()
        phone.waitFor { bea.history(ana).any { !it.outgoing && it.text.startsWith("\u0001") && it.text.endsWith("archivo") } }
        // An edit Bea's phone sends of it leaves it a document here (her text after it shows that the edit came).
        bea.engine.updateMessageText(ana, bea.history(ana).first { it.outgoing && it.text.endsWith("archivo") }.id, "cambiado")
        bea.engine.sendMessage("listo")
        phone.waitForText("listo")
        assertFalse(shown("cambiado"))
        assertTrue(shown("Documento archivo"))

        // A video she sends is saved to the gallery, not to the Documents.
        val video = Uri.parse("content://com.example.files/video/6")
        named(video, "clip.mp4")
        val mp4 = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(12) + byteArrayOf(0, 0, 0, 8) + "free".toByteArray()
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(video) { mp4.inputStream() }
        bea.engine.submitTask(1) { bea.engine.sendAttachment(ana, video) }
        phone.waitFor { phone.server.objectsOf(bea.account).size == 2 && phone.server.objectsOf(bea.account).all { engine.contactSource!!.hasAttachment(it) } }
        // It shows as a video, under a play mark.
        phone.menuOf("\u25B6", "Guardar")
        phone.waitFor { engine.uiState().notice?.text == "Guardado galeria" }
    }

    @Test
    fun aFileThatComesWhileItsChatIsOpenIsReadThere() {
        chatWithBea("hola Ana")
        val doc = Uri.parse("content://com.example.files/doc/8")
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) { "%PDF-1.4 nota".toByteArray().inputStream() }
        bea.engine.submitTask(1) { bea.engine.sendAttachment(ana, doc) }
        phone.waitForText("Documento archivo")
        // Back on the chats, its row counts nothing unread.
        rule.onNodeWithContentDescription("Atras").performClick()
        phone.waitFor { engine.uiState().openChat == null }
        assertEquals(0, engine.uiState().chats.single().unread)
    }

    @Test
    fun aFileNamedAsAProgramIsNotHandedToAnotherApp() {
        chatWithBea("hola Ana")
        val doc = Uri.parse("content://com.example.files/doc/5")
        named(doc, "juego.apk")
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) { "PK an installer".toByteArray().inputStream() }
        bea.engine.submitTask(1) { bea.engine.sendAttachment(ana, doc) }
        phone.waitFor { phone.server.objectsOf(bea.account).isNotEmpty() }
        phone.waitFor { engine.contactSource!!.hasAttachment(phone.server.objectsOf(bea.account).single()) }
        // Nor is it put among the phone's Documents: its Guardar asks where to save it.
        phone.menuOf("Documento juego.apk", "Guardar")
        phone.waitFor { shadowOf(phone.app as android.app.Application).peekNextStartedActivity()?.action == Intent.ACTION_CREATE_DOCUMENT }
        shadowOf(phone.app as android.app.Application).nextStartedActivity
        phone.click("Documento juego.apk")
        phone.waitForText("Este tipo archivo abre")
        assertEquals(null, shadowOf(phone.app as android.app.Application).nextStartedActivity)
    }

    @Test
    fun aFilePickedFromTheChatsMenuGoesToBeaAndTheAppsViewerShowsIt() {
        chatWithBea("hola Ana")
        val doc = Uri.parse("content://com.example.files/doc/7")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) { png.inputStream() }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Documento")
        val asked = phone.answerPicker(doc)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)
        phone.waitFor { phone.server.objectsOf(ana).isNotEmpty() }
        val id = phone.server.objectsOf(ana).single()
        phone.waitFor { bea.engine.contactSource!!.hasAttachment(id) }
        assertArrayEquals(png, (bea.engine.contactSource!!.source as SealedStore).read(StoredObject.attachmentKey(id)))
        // With no app to open it, the app's own viewer shows it by its type (a picture), not as a file it can't open.
        shadowOf(phone.app as android.app.Application).checkActivities(true)
        phone.waitForText("Documento archivo")
        phone.click("Documento archivo")
        phone.waitFor { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodesWithText("Este tipo archivo abre").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aTextWrittenWhileAPickedFileIsReadIsNotHeldBehindIt() {
        chatWithBea("hola Ana")
        // The picked file's provider gives its bytes only once let (at most 10 s later).
        val doc = Uri.parse("content://com.example.files/doc/9")
        val let = CountDownLatch(1)
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(doc) {
            object : FilterInputStream("%PDF-1.4 largo".toByteArray().inputStream()) {
                override fun read(b: ByteArray, off: Int, len: Int): Int {
                    let.await(10, TimeUnit.SECONDS)
                    return super.read(b, off, len)
                }
            }
        }
        rule.onNodeWithContentDescription("Opciones").performClick()
        phone.click("Documento")
        phone.answerPicker(doc)
        rule.onNode(hasSetTextAction()).performTextInput("ya va")
        rule.onNodeWithContentDescription("Enviar").performClick()
        phone.waitFor { bea.history(ana).any { it.text == "ya va" } }
        assertTrue(phone.server.objectsOf(ana).isEmpty())
        let.countDown()
        phone.waitFor { phone.server.objectsOf(ana).isNotEmpty() }
    }

    @Test
    fun aPhotoAndAVideoBeaSendsShowTheirPicturesInTheChat() {
        chatWithBea("hola Ana")
        // A photo of 50 x 20, and a video whose first frame (as the platform's retriever reads it) is a picture.
        val photo = inGallery("photo/rojo.png", png(android.graphics.Color.RED, 50, 20))
        val video = inGallery("video/clip.mp4", byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(12))
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app.chat.ui3.ByteArrayMediaSource(0, ByteArray(0))), 0, frame)
        bea.engine.submitTask(1) { bea.engine.sendAttachment(ana, photo); bea.engine.sendAttachment(ana, video) }
        // Once fetched, the photo shows as its picture (its shape), the video as its first frame under a play mark.
        val picture = hasContentDescription("Foto")
        phone.waitFor { rule.onAllNodes(picture, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val box = rule.onNode(picture, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        assertEquals(2.5f, box.width / box.height, 0.1f)
        phone.waitFor { rule.onAllNodes(hasContentDescription("Documento clip.mp4"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(shown("\u25B6"))
    }

    @Test
    fun aPhotoOrAVideoPickedInTheComposerAndAPhotoTakenGoToBea() {
        chatWithBea("hola Ana")
        // A photo from the gallery (the system's photo picker, asked for images only) goes made smaller, as a JPEG; one in its
        // original quality goes as it is.
        val red = png(android.graphics.Color.RED)
        val photo = inGallery("photo/rojo.png", red)
        attach("Galeria")
        val asked = phone.answerPicker(photo)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.action)
        assertEquals("image/*", asked.type)
        val (smaller, smallerText) = beaGot()
        assertTrue(smallerText.endsWith("rojo.jpg") && smaller.size < red.size && app.chat.ui3.FileUtils.detectMimeType(smaller) == "image/jpeg")
        attach("Foto calidad original")
        phone.answerPicker(photo)
        assertArrayEquals(red, beaGot().first)
        // A video from the gallery (asked for videos only).
        val mp4 = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(12)
        attach("Video")
        assertEquals("video/*", phone.answerPicker(inGallery("video/clip.mp4", mp4)).type)
        assertArrayEquals(mp4, beaGot().first)

        // The camera: its permission is asked first; once given, the camera app (Robolectric's answer to its intent) writes the
        // photo where the app asked it to, and the photo goes to Bea.
        attach("Tomar foto")
        phone.scenario!!.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            shadowOf(phone.app as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        }
        lateinit var shot: Intent
        phone.waitFor { phone.scenario!!.onActivity { shot = shadowOf(it).peekNextStartedActivityForResult()?.intent ?: Intent() }; shot.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val jpeg = byteArrayOf(-1, -40, -1) + ByteArray(200) { it.toByte() }
        val output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        java.io.File(phone.app.cacheDir, "captures/" + output.lastPathSegment).writeBytes(jpeg)
        phone.answerAsked(android.app.Activity.RESULT_OK, null)
        val (taken, takenText) = beaGot()
        assertArrayEquals(jpeg, taken)
        assertTrue(takenText.endsWith(".jpg"))
        // The photo taken leaves no copy in the app's cache.
        phone.waitFor { java.io.File(phone.app.cacheDir, "captures/" + output.lastPathSegment).exists().not() }
    }

    /** The microphone under Robolectric: as a recorder starts, its encoder writes [NOTE] to the recorder's output. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        @Implementation
        override fun start() {
            super.start()
            FileOutputStream(outputFileDescriptor).write(NOTE)
        }

        companion object {
            val NOTE = byteArrayOf(-1, -15, 80, -128) + ByteArray(60) { it.toByte() }
        }
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun aVoiceNoteRecordedInTheComposerGoesToBeaAndOneDroppedGoesNowhere() {
        chatWithBea("hola Ana")
        shadowOf(phone.app as android.app.Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recordingShown = { rule.onAllNodes(hasText("Nota voz 0:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Nota voz").performClick()
        phone.waitFor(done = recordingShown)
        phone.click("Cancelar")
        phone.waitFor { !recordingShown() }
        rule.onNodeWithContentDescription("Nota voz").performClick()
        phone.waitFor(done = recordingShown)
        rule.onNodeWithContentDescription("Enviar").performClick()
        val (note, text) = beaGot()
        assertArrayEquals(Microphone.NOTE, note)
        assertTrue(text.endsWith("nota-de-voz.aac"))
        assertEquals(1, phone.server.objectsOf(ana).size)
    }

    @Test
    fun aStickerChosenInThePanelsStickerModeGoesToBea() {
        chatWithBea("hola Ana")
        phone.click("GIF")
        phone.click("Stickers")
        phone.type("Buscar stickers", "gato")
        phone.waitFor { rule.onAllNodesWithTag("sticker.gato.1.f").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("sticker.gato.1.f").performClick()
        phone.waitFor { !shown("Buscar stickers") }
        assertTrue(beaGot().second.endsWith(".gif"))
        phone.waitForText("Foto")
    }

    // Another app shares [bytes] at [uri]: the running app gets it as a new intent, and the "send to" picker's Bea is chosen.
    private fun share(uri: Uri, bytes: ByteArray) {
        shadowOf(phone.app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        phone.scenario!!.onActivity {
            val launched = it.intent
            it.handleIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri))
            it.intent = launched
        }
        phone.waitFor { rule.onAllNodesWithText("Bea").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Bea").onLast().performClick()
    }
}
