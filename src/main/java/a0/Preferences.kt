/* Joins a0.g_2, an outline class R8 merged; `X` is DataStore's stringSetPreferencesKey, `j` ui's VelocityTracker.addPointerInputChange, `v` Kotlin's createFailure (a runCatching's failed Result). */
package a0

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

object g_2 {
    /** VelocityTracker.addPointerInputChange(event, offset): the change's position moved by [offset] (packed). */
    @JvmStatic
    fun j(tracker: androidx.compose.ui.input.pointer.util.VelocityTracker, event: androidx.compose.ui.input.pointer.PointerInputChange, offset: Long) =
        tracker.addPosition(event.uptimeMillis, event.position + androidx.compose.ui.geometry.Offset(offset))

    @JvmStatic
    fun X(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    @JvmStatic
    fun v(exception: Throwable): Any = Result.failure<Any?>(exception)
}
