/*
 * Deletes the named SharedPreferences file through Context, returning the platform's result.
 */
package app.prefs

import android.content.Context

object SharedPrefsUtil {

    @JvmStatic
    fun deleteSharedPrefs(context: Context, name: String): Boolean =
        context.deleteSharedPreferences(name)

}
