package app.prefs

import android.content.SharedPreferences

/**
 * This class holds a SharedPreferences instance
 * together with an optional set of keys.
 */
class PrefsHolder(
    @JvmField val prefs: SharedPreferences,
    @JvmField val keys: Set<*>?
)
