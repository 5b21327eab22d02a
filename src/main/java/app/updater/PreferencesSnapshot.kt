/*
 * Builds a new Preferences from an existing one plus the SharedPreferences entries whose keys it
 * lacks, limited to the holder's key set when one is given. The existing values are never
 * overwritten, and the merged map is wrapped in a final Preferences created with the flag true.
 */
package app.updater

import app.util.ResultHolder
import app.prefs.PrefsHolder
import n5.PreferenceKey
import n5.Preferences
import v9.m_2
import v9.w_2

val preferencesSnapshot: suspend (PrefsHolder, Preferences) -> Preferences = { sharedPrefs, preferences ->

    // 1. Names of the keys already present in the preferences
    val trackedKeys = preferences.asMap().keys.map { it.name }

    // 2. Shared preferences entries, limited to the selected keys when a key set is given
    val allPrefs = sharedPrefs.prefs.all.filterKeys { sharedPrefs.keys?.contains(it) ?: true }
            .mapValues { (_, value) ->
              if (value is Set<*>) m_2.S0(value) else value
            }

    val foreignPrefs = allPrefs.filterKeys { it !in trackedKeys }

    val updatedGroup = Preferences(w_2.Z(preferences.asMap()), false).apply {
      // Only boolean, float, int, long, string and set values are copied; entries of any other
      // type are skipped.
      foreignPrefs.forEach { (key, value) ->
        when (value) {
          is Boolean -> set(PreferenceKey(key), value)
          is Float -> set(PreferenceKey(key), value)
          is Int -> set(PreferenceKey(key), value)
          is Long -> set(PreferenceKey(key), value)
          is String -> set(PreferenceKey(key), value)
          is Set<*> -> set(ResultHolder.setKey(key), value)
          else -> return@forEach
        }
      }
    }
    Preferences(w_2.Z(updatedGroup.asMap()), true)
}
