/*
 * Opens the private "emoji" preferences file through the application context; the context that was
 * passed in is not kept.
 */
package app.chat.ui3

import android.content.Context
import android.content.SharedPreferences

class EmojiPrefs(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("emoji", Context.MODE_PRIVATE)
}
