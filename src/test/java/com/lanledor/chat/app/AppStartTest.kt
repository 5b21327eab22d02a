package com.lanledor.chat.app

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.ui3.AppPhase
import app.chat.ui3.ReminderHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.RunningServer
import server.StandInServer
import java.io.File

/** Starts the app from its manifest, as a new install, and reads the first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private lateinit var server: RunningServer

    /** The server stand-in (stubs/server), which the app is pointed at before it starts. */
    @Before
    fun startServer() {
        server = StandInServer.start()
        server.pointApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun newInstallShowsTheLanguagePicker() {
        // A device grants the manifest's install-time permissions; Robolectric grants none by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = controller.get()
        waitForEngine()
        val texts = screenTexts(activity.window.decorView)
        println("Screen texts: $texts")
        saveScreen(activity.window.decorView, File("target/screen.png"))
        assertTrue(texts.toString(), "Español" in texts && "Continue" in texts)
        controller.pause().stop()
    }

    @Test
    fun sharedFilesFromThisAppsOwnProvidersAreRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val outside = Uri.parse("content://com.example.gallery/photo/1")
        val shared = Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            arrayListOf(
                Uri.parse("content://com.lanledor.chat.kids.captures/cache/x.jpg"),
                Uri.parse("content://user@com.lanledor.chat.kids/y"),
                Uri.parse("content://10@Com.Lanledor.Chat.Kids.Captures/session.db"),
                Uri.parse("file:///sdcard/z.jpg"),
                outside,
            ),
        )
        val activity = Robolectric.buildActivity(AppActivity::class.java, shared).setup().get()
        assertEquals(listOf(outside), activity.engine.preferences.value?.items)

        activity.handleIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.lanledor.chat.kids/a")))
        assertNull(activity.engine.preferences.value)
        // A blank text is nothing to send; of another app's files, ten at most are taken from one share.
        activity.handleIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  \n "))
        assertNull(activity.engine.preferences.value)
        activity.handleIntent(Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM,
            ArrayList((1..11).map { Uri.parse("content://com.example.gallery/photo/1$it") })))
        assertEquals(10, activity.engine.preferences.value?.items?.size)
    }

    private fun waitForEngine() {
        val deadline = System.currentTimeMillis() + 60_000
        while (ReminderHelper.clientInstance?.uiState()?.phase == AppPhase.SPLASH && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    companion object {
        fun screenTexts(root: View): List<String> {
            val texts = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach { walk(it) }
            }
            composeRoots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            return texts
        }

        private fun composeRoots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun saveScreen(root: View, file: File) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
