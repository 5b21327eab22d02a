package app.call

import javax.net.ssl.HttpsURLConnection

/**
 * Base of the results that the HTTP clients hand back (Ok…, Rejected…, Found…). [kind] is the
 * number the subclasses pass to tell their kinds apart; nothing reads it.
 */
open class ApiResult(@Suppress("UNUSED_PARAMETER") kind: Int = 0) : ProtocolCodec() {

    companion object {
        /** Set while the app is on screen: a push then runs it instead of waking the engine. */
        @JvmField
        @Volatile
        var fallbackFactory: (() -> Unit)? = null

        @JvmStatic
        fun isValidHttpsUrl(value: String): Boolean = ProtocolCodec.isValidHttpsUrl(value)

        @JvmStatic
        fun disconnectQuietly(connection: HttpsURLConnection) = ProtocolCodec.disconnectQuietly(connection)
    }
}
