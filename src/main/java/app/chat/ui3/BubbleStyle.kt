/*
 * Keeps the chosen chat bubble theme in Compose state and persists its key under "appearance". The
 * applied flag makes loadBubbleStyle run only once, and stops it from overwriting a theme already
 * chosen through setBubbleStyle.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.mutableStateOf

object BubbleStyle {
    val selectedStyle = mutableStateOf(ChatTheme.defaultTheme)
    var applied = false

    @JvmStatic
    fun setBubbleStyle(context: Context, chosen: ChatTheme) {
        applied = true
        selectedStyle.value = chosen
        context.applicationContext.getSharedPreferences("appearance", Context.MODE_PRIVATE)
            .edit().putString("bubble_style", chosen.key).apply()
    }

    fun loadBubbleStyle(context: Context) {
        if (applied) return
        applied = true
        val key = context.applicationContext.getSharedPreferences("appearance", Context.MODE_PRIVATE)
            .getString("bubble_style", null)
        // A missing or unknown key falls back to the default theme.
        val theme = ChatTheme.all.firstOrNull { it.key == key } ?: ChatTheme.defaultTheme
        selectedStyle.value = theme
    }
}
