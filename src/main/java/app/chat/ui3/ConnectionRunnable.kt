package app.chat.ui3

/** What hears a fetched GIF's bytes (null when it could not be fetched). */
typealias MediaCallback = (ByteArray?) -> Any?

/** Hands the bytes of the GIF [id] (null: not fetched) to [callback] on the main thread. */
@Suppress("UNUSED_PARAMETER")
class ConnectionRunnable(
    private val bytes: ByteArray?,
    engine: ChatSessionManager,
    id: String,
    private val callback: MediaCallback,
    kind: Int,
) : Runnable {
    override fun run() {
        callback(bytes)
    }
}
