package com.lanledor.chat.app

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.chat.ui3.AppPhase
import app.chat.ui3.ChatActionTask
import app.chat.ui3.ChatSessionManager
import app.call.HistoryEntry
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * The other person's phone, in the same JVM: a second run of the app's own engine on a context whose
 * settings and files are its own, pointed at [driver]'s server, with an account made as the create
 * form makes one (ChatActionTask 2).
 */
class OtherPhone(private val driver: AppDriver, name: String, alias: String) {
    val context: Context = PhoneContext(driver.app, "other_${alias}_")
    val engine = ChatSessionManager(context)
    val account: String

    init {
        driver.otherEngines += engine
        driver.server.pointApp(context)
        engine.submitTask(1, ChatActionTask(engine, name, alias, null, 2))
        driver.waitFor { engine.uiState().phase == AppPhase.MAIN && !engine.uiState().busy }
        account = engine.session!!.account
        // The first pass opens the event stream, which asks for the later ones.
        engine.requestSync(true)
    }

    /** Makes this account and the app's a contact of each other, as an accepted contact request does (each phone reads its contacts again). */
    fun makeContacts(app: ChatSessionManager) {
        driver.server.makeContacts(account, app.session!!.account)
        for (phone in listOf(engine, app)) phone.submitTask(1) { phone.syncContacts() }
        driver.waitFor { account in app.allowedIds && app.session!!.account in engine.allowedIds }
    }

    /** Opens the chat with [account] here and waits until it is on screen. */
    fun open(account: String) {
        engine.openChat(account)
        driver.waitFor { engine.uiState().openChat?.account == account }
    }

    fun history(account: String): List<HistoryEntry> = engine.history(account)

    /** Runs [during] while this phone takes nothing in (its engine's work lane is held), as a phone switched off; then it catches up. */
    fun away(during: () -> Unit) {
        val back = CountDownLatch(1)
        engine.submitTask(1) { back.await() }
        try {
            during()
        } finally {
            back.countDown()
        }
    }

    /** This phone's app ends (AppDriver.end); the test's end ends it too (AppDriver.stop). */
    fun stop() = driver.end(engine)

    /** The app's context with settings and files of this phone's own. */
    class PhoneContext(base: Context, private val prefix: String) : ContextWrapper(base) {
        private val dir = File(base.filesDir.parentFile, prefix.trimEnd('_')).apply { mkdirs() }

        override fun getApplicationContext(): Context = this
        override fun getSharedPreferences(name: String, mode: Int): SharedPreferences = super.getSharedPreferences(prefix + name, mode)
        override fun getFilesDir() = File(dir, "files").apply { mkdirs() }
        override fun getNoBackupFilesDir() = File(dir, "no_backup").apply { mkdirs() }
        override fun getCacheDir() = File(dir, "cache").apply { mkdirs() }
    }
}
