/* Joins a0.g_2, an outline class R8 merged; `X` is DataStore's stringSetPreferencesKey, `v` Kotlin's createFailure (a runCatching's failed Result). */
package a0

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

object g_2 {
    @JvmStatic
    fun X(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    @JvmStatic
    fun v(exception: Throwable): Any = Result.failure<Any?>(exception)
}
