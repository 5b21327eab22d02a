/*
 * Stand-ins for the ring tone's store and catalogue that DeferredAction2.kt's tone helper names
 * (saveTone, a private function nothing calls) and the tree holds no body for: the preferences the
 * tone index goes to, and the catalogue's one tone, the default.
 */
package app.chat.ui3

import android.content.SharedPreferences

class TonePreferences(@JvmField val prefs: SharedPreferences)

object ToneCatalog {
    @JvmField
    val tones: List<String> = listOf("default")
}
