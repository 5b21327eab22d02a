/*
 * Stand-ins for what DelayedTask's kinds 0 and 1 read: androidx.activity's ActivityResultRegistry internals (its request
 * codes' keys, its callbacks, pending and parsed results and launched keys, private in the served AAR; the entry of a
 * callback, results.CallbackEntry) and ComponentActivity's synchronous result (androidx.lifecycle.b_2). Nothing in the
 * tree builds those kinds: the activity's registry is the library's own.
 */
package app.cydeno

import android.content.Intent
import androidx.activity.result.ActivityResult
import results.CallbackEntry

class ResultRegistry {
    @JvmField val keysByRequestCode = HashMap<Int, String>()
    @JvmField val callbacksByKey = HashMap<String, CallbackEntry>()
    @JvmField val pendingResults = HashMap<String, Any?>()
    @JvmField val parsedResults = HashMap<String, Any?>()
    @JvmField val launchedKeys = ArrayList<String>()

    /** The result of [requestCode] to its launched callback, else kept pending under its key; false for an unknown code. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = keysByRequestCode[requestCode] ?: return false
        val callback = callbacksByKey[key]?.callback
        if (callback != null && launchedKeys.remove(key)) {
            callback.onResult(ActivityResult(resultCode, data))
        } else {
            parsedResults.remove(key)
            pendingResults[key] = ActivityResult(resultCode, data)
        }
        return true
    }
}
