package app.chat.ui3

import app.chat.task.SubmitCallback
import com.lanledor.chat.kids.R
import java.security.MessageDigest
import java.security.SecureRandom
import com.google.crypto.tink.subtle.Hkdf

/** Starts a call: derives a key from a fresh random secret and queues the request, carrying the key's SHA-256, on the contact's channel. */
class KeyExchangeTask(private val display: Int, private val journal: String, private val callback: () -> Unit,
        private val dispatcher: ChatSessionManager, private val location: Boolean) : () -> Unit {
    /** Runs the callback, then shows an error when a call is already in progress; otherwise queues the call request. */
    override fun invoke() {
        this.callback.invoke()
        val writer = dispatcher.meetingInfo
        if (writer.isJoined || writer.timeoutProvider.invoke() as Boolean) {
            val context = AppContext.appContext
            writer.onDisconnected(AppContext.getString(R.string.app_ya_estas_llamada))
            return
        }
        val keyLabel = InviteCode.keyLabel
        val random = SecureRandom()
        val secret = ByteArray(32)
        random.nextBytes(secret)
        writer.onJoined("")
        val generation = writer.generation
        val channel = writer.dispatcher
        val keyHash = MessageDigest.getInstance("SHA-256").digest(Hkdf.computeHkdf("HmacSha256", secret, ByteArray(0), InviteCode.keyInfo, 32))
        channel.registerKeyApi(AnimationEffect(channel, channel.session, this.journal, this.display, keyHash, this.location, SubmitCallback(generation, writer, secret, 9)))
    }
}
