package b2

import android.net.Uri
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.downscaleImage

/**
 * Background jobs of the screens (R8 merged them into one class); [kind] picks the body. 10 reads the
 * photo picked at the Uri [b], scaled down, and hands its bytes (null when it can't be read as a
 * picture) to the picker's callback [c] on the main thread.
 */
class p_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val manager = a as ChatSessionManager
        val bytes = downscaleImage(manager.context, b as Uri)?.bytes
        @Suppress("UNCHECKED_CAST")
        manager.mainHandler.post { (c as (Any?) -> Any?)(bytes) }
        return Unit
    }
}
