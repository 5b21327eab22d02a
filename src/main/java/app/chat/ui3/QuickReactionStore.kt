/*
 * Keeps the quick-reaction list in observable Compose state. It loads the list lazily from the
 * "appearance" preferences on the first read and writes normalized lists back as one
 * space-separated string.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.chat.ui3.ReactionEmojis

object QuickReactionStore {

    // ---------------------------------------------------------------------
    // Accesores
    // ---------------------------------------------------------------------

    var reactions by mutableStateOf(ReactionEmojis.DEFAULT_REACTIONS)
        private set

    /**
     * Set by the first getReactions or by any saveReactions; once true, this object never reads
     * the preferences again.
     */
    private var loaded = false

    /**
     * Carga las reacciones guardadas la primera vez y devuelve la lista actual.
     */
    fun getReactions(context: Context): List<String> {
        if (!loaded) {
            loaded = true
            reactions = ReactionEmojis.parseReactions(
                context.applicationContext
                    .getSharedPreferences("appearance", Context.MODE_PRIVATE)
                    .getString("quick_reactions", null)
            )
        }
        return reactions
    }

    fun saveReactions(context: Context, list: List<String>) {
        loaded = true

        // Normaliza la lista con el mismo parser que usa la carga
        reactions = ReactionEmojis.parseReactions(list.joinToString(" "))

        // Stores the parsed list, not the input, using the same space separator the loader parses,
        // so a reload yields the same list; apply writes to disk in the background.
        context.applicationContext
            .getSharedPreferences("appearance", Context.MODE_PRIVATE)
            .edit()
            .putString("quick_reactions", reactions.joinToString(" "))
            .apply()
    }
}
