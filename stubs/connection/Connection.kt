/*
 * Stand-ins for play-services' connection and sign-in internals, as androidx.lifecycle.b0_2 kinds 12 to
 * 15 (copied from the library) use them: a connection that connects its client, a sign-in client that
 * reports a status to its listener, and a connection holder with its result callback. Nothing in the
 * app builds those kinds.
 */
package connection

import app.crypto.StatusResult
import client.GmsClient

open class ConnectionWrapper(@JvmField val client: GmsClient) {
    open fun connect() {}
}

fun interface ResultListener {
    fun onResult(status: StatusResult)
}

class SignInClient(@JvmField val listener: ResultListener)

class ConnectionHolder

fun interface ResultCallback {
    fun onResult(result: Any?)
}
