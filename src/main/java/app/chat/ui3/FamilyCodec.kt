package app.chat.ui3

import android.content.Context
import java.io.File

/** The files the app hands to other apps (shares, exports) live in the cache's export folder. */
class FamilyCodec {
    fun directory(context: Context): File = File(context.cacheDir, "export")

    companion object {
        @JvmField
        val shared = FamilyCodec()
    }
}
