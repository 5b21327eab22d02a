/*
 * Keeps the typing-indicator setting in an observable state value backed by the private "privacy"
 * preferences file, defaulting to true when nothing is stored.
 */
package app.chat.ui3

import b2.*
import android.content.Context

/** Preferencia de privacidad "indicador de escritura"; activada por defecto. */
object TypingIndicatorPrefs {
    val typingIndicator: b2.u1_2<Boolean> = b2.b_2.v(true)
    var initialized: Boolean = false

    /** Lee la preferencia guardada una sola vez. */
    fun loadTypingIndicator(context: Context) {
        if (initialized) return
        // The flag is set before reading, so every later call returns at once.
        initialized = true
        val prefs = context.applicationContext.getSharedPreferences("privacy", Context.MODE_PRIVATE)
        typingIndicator.value = prefs.getBoolean("typing_indicator", true)
    }

    fun saveTypingIndicator(v: Boolean, context: Context) {
        // Setting initialized here stops a later load from overwriting the new value with the
        // stored one. apply() writes to disk asynchronously.
        initialized = true
        typingIndicator.value = v
        val prefs = context.applicationContext.getSharedPreferences("privacy", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("typing_indicator", v).apply()
    }
}
