package app.chat.ui3

import app.call.GuardedSession
import java.net.URL

// Referencia ligada a GuardedSession.open: todas las variantes abren la URL en el receptor.
class UrlOpenerRef(
    arity: Int,
    private val boundReceiver: Any,
    private val ownerClass: Class<*>,
    private val calleeName: String,
    private val signature: String,
    private val flags: Int,
    val kind: Int,
) : Function1<URL, Any?> {
    override fun invoke(p1: URL): Any? {
        return (boundReceiver as GuardedSession).open(p1)
    }
}
