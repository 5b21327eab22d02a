package app.chat.ui3

import android.content.Context

/** The process-wide holders: the engine and the shared-file folder. */
object ReminderHelper {
    /** This holder, under the name its callers use for the engine factory. */
    @JvmField
    val sharedInstance = this

    /** The engine once created; null until something asks for it. */
    @Volatile
    @JvmField
    var clientInstance: ChatSessionManager? = null

    /** The engine, under the name the notifications use; null until created. */
    val activeViewModel: ChatSessionManager?
        get() = clientInstance

    /** The folder of files handed to other apps. */
    @JvmField
    val quinaryInstance: FamilyCodec = FamilyCodec.shared

    /** Lets an incoming call show over the lock screen before its channel is ready. */
    @JvmField
    var bypassLock: Boolean = false

    /** A call is waiting to be shown. */
    @Volatile
    @JvmField
    var callPending: Boolean = false

    /** The engine, created on first use. */
    fun getChatClient(context: Context): ChatSessionManager =
        clientInstance ?: synchronized(this) {
            clientInstance ?: ChatSessionManager(context).also { clientInstance = it }
        }

    /** Deletes the shared files that are older than an hour: by then the other app has read them. */
    @JvmStatic
    fun clearTempFiles(codec: FamilyCodec, context: Context) {
        val limit = System.currentTimeMillis() - 3_600_000L
        codec.directory(context).listFiles()?.forEach { if (it.lastModified() < limit) it.delete() }
    }
}
