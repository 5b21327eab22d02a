/* Joins the shrunk names of DataStore preferences: MutablePreferences (`b_2`) and Preferences.Key (`d_2`). */
package n5

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias b_2 = MutablePreferences
typealias d_2<T> = Preferences.Key<T>

/** MutablePreferences.set(key, value). */
fun <T> MutablePreferences.d(key: Preferences.Key<T>, value: T) {
    this[key] = value
}

/** MutablePreferences.set(key, value), under its other shrunk name. */
fun <T> MutablePreferences.e(key: Preferences.Key<T>, value: T) {
    this[key] = value
}

/** Preferences.asMap(). */
fun Preferences.a(): Map<Preferences.Key<*>, Any> = asMap()

/** Preferences.Key's name. */
val Preferences.Key<*>.a: String get() = name
