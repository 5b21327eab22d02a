/* Stand-in for firebase-messaging's private proxy notification preferences (`getPreferences`), which DispatchRunnable kind 0 (copied from the library) writes; nothing in the app builds that kind. */
package prefs

import android.content.Context
import android.content.SharedPreferences

object ListBuilder {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
