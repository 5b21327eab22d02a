/* Joins e3.c_2, an outline class R8 merged; `y` is DataStore's read of a preference with a default. */
package e3

import androidx.datastore.preferences.core.Preferences

object c_2 {
    /** preferences[key] ?: default. */
    @JvmStatic
    fun <T> y(preferences: Preferences, key: Preferences.Key<T>, default: T): T = preferences[key] ?: default
}
