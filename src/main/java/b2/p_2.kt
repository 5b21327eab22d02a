package b2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.call.CallPeer
import app.call.ConferenceInvite
import app.call.HistoryEntry
import app.call.SignalMessage
import app.call.SignalType
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.downscaleImage

/**
 * Background jobs and menu actions of the screens (R8 merged them into one class); [kind] picks the
 * body. 10 reads the photo picked at the Uri [b], scaled down, and hands its bytes (null when it can't
 * be read as a picture) to the picker's callback [c] on the main thread. 25 and 26 are a message menu's
 * forward and copy: the menu ([c]) closes, and the message [b]'s text goes to the forward callback [a] as
 * the history keeps it (an attachment's markers tell the forward it is a file), or onto the clipboard [a]
 * without its markers. 6 and 7 send a conference's invite [c] to the group
 * chat [b] and a call's signal [c] to the peer [b], waking their phones, as a call for an offer (CallRefAdapter's lanes).
 */
class p_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            25 -> {
                (c as MutableState<Any?>).value = false
                (a as (String) -> Any?)((b as HistoryEntry).text)
            }
            6 -> (a as ChatSessionManager).sendToChat(b as String, (c as ConferenceInvite).toBytes(), true)
            7 -> (a as ChatSessionManager).sendToChat((b as CallPeer).account, (c as SignalMessage).toBytes(), true, call = (c as SignalMessage).type == SignalType.OFFER)
            26 -> {
                (c as MutableState<Any?>).value = false
                (a as ClipboardManager).setText(AnnotatedString(text(b as HistoryEntry)))
            }
            else -> {
                val manager = a as ChatSessionManager
                val bytes = downscaleImage(manager.context, b as Uri)?.bytes
                manager.mainHandler.post { (c as (Any?) -> Any?)(bytes) }
            }
        }
        return Unit
    }

    // A message's text as it reads, without the markers (\u0001, \u0002) the history keeps in it.
    private fun text(entry: HistoryEntry): String = entry.text.replace("\u0001", "").replace("\u0002", "")
}
