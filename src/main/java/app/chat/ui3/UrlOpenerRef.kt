package app.chat.ui3

import app.call.GuardedSession
import java.net.URL
import javax.net.ssl.HttpsURLConnection

// Referencia ligada a GuardedSession.open: todas las variantes abren la URL en el receptor.
class UrlOpenerRef(
    arity: Int,
    private val boundReceiver: Any,
    private val ownerClass: Class<*>,
    private val calleeName: String,
    private val signature: String,
    private val flags: Int,
    val kind: Int,
) : Function1<URL, HttpsURLConnection> {
    override fun invoke(p1: URL): HttpsURLConnection {
        return (boundReceiver as GuardedSession).open(p1)
    }
}
