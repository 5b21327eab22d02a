/* Joins a0.g_2, an outline class R8 merged; `X` is DataStore's stringSetPreferencesKey, `v` Kotlin's createFailure (a runCatching's failed Result), `j` ui's addPointerInputChange. */
package a0

import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

object g_2 {
    @JvmStatic
    fun X(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    @JvmStatic
    fun v(exception: Throwable): Any = Result.failure<Any?>(exception)

    /** VelocityTracker.addPointerInputChange(event); the offset the shrunk call adds is none. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun j(tracker: androidx.compose.ui.input.pointer.util.VelocityTracker, event: androidx.compose.ui.input.pointer.PointerInputChange, offset: Long) =
        tracker.addPointerInputChange(event)
}
