/*
 * Holds the app-wide animation level as Compose state. It loads the level from preferences at most
 * once per process and writes each new choice back. An absent or unknown stored key falls back to
 * FULL.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/** Global 3D/animation effect level, persisted in the "appearance" preferences. */
object Effects3dSettings {
    val level = mutableStateOf(AnimationLevel.FULL)
    var loaded = false

    fun loadLevel(context: Context) {
        if (loaded) return
        loaded = true
        val prefs = context.applicationContext.getSharedPreferences("appearance", Context.MODE_PRIVATE)
        val key = prefs.getString("effects_3d", null)
        level.value = AnimationLevel.entries.firstOrNull { it.key == key } ?: AnimationLevel.FULL
    }

    @JvmStatic
    fun saveLevel(context: Context, newLevel: AnimationLevel) {
        // Setting loaded means a later loadLevel cannot replace this choice with the stored value.
        loaded = true
        level.value = newLevel
        context.applicationContext.getSharedPreferences("appearance", Context.MODE_PRIVATE)
            .edit().putString("effects_3d", newLevel.key).apply()
    }
}
