package app.chat.ui3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallpapers the settings save are the ones the engine reads back after a restart. */
@RunWith(RobolectricTestRunner::class)
class WallpaperRecordTest {

    @Test
    fun savedVeilAndSlotsAreReadBack() {
        TestKeyStore.install()
        val engine = ChatSessionManager(RuntimeEnvironment.getApplication())
        engine.authState = WallpaperBook(mapOf("chats" to Wallpaper(ThemeType.SOLID, "mar", 90, 7)), 50)
        SettingsTask(engine, 30, 1).invoke()

        engine.authState = WallpaperBook()
        engine.loadWallpapers()
        // As the book keeps them: the shade clamped to -60..80.
        assertEquals(WallpaperBook(mapOf("chats" to Wallpaper(ThemeType.SOLID, "mar", 80, 7)), 30), engine.authState)
    }
}
