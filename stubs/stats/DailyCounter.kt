/*
 * Stand-in for Firebase's heart-beat storage (package-private in firebase-common), whose clean-up
 * of stored heart beats DrawLambda kind 25 copies from the library; nothing in the app builds that
 * kind.
 */
package stats

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DailyCounter {
    /** The UTC day of [millis], the key under which a day's heart beats are kept. */
    fun dayKey(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    companion object {
        @JvmField
        val countKey = longPreferencesKey("fire-count")
    }
}
