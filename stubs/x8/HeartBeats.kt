/*
 * Stand-in for Firebase's heart-beat storage (package-private in firebase-common), whose storing
 * of a heart beat SwitchLambda kind 20 and PreviewBinder kind 12 copy from the library; nothing in
 * the app builds those kinds.
 */
package x8

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class g_2 {
    /** Takes the day [date] out of every agent's stored days, dropping an agent left with none. */
    fun d(preferences: MutablePreferences, date: String) {
        for ((key, value) in preferences.asMap().entries.toList()) {
            if (value is Set<*> && value.contains(date)) {
                @Suppress("UNCHECKED_CAST")
                val days = key as androidx.datastore.preferences.core.Preferences.Key<Set<String>>
                val rest = value.filter { it != date }.map { it as String }.toSet()
                if (rest.isEmpty()) preferences.remove(days) else preferences[days] = rest
            }
        }
    }

    /** The key of the agent whose stored days hold [date], or null when none does. */
    fun c(preferences: MutablePreferences, date: String): androidx.datastore.preferences.core.Preferences.Key<*>? =
        preferences.asMap().entries.firstOrNull { (_, value) -> value is Set<*> && value.contains(date) }?.key

    companion object {
        /** The key of the count of stored heart beats. */
        @JvmField
        val c = stats.DailyCounter.countKey


        /** The key of the last day a heart beat was stored. */
        @JvmField
        val d = stringPreferencesKey("last-used-date")
    }
}
