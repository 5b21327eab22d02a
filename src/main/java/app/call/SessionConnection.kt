package app.call

import app.chat.service.AuthorizedConnector
import app.chat.ui3.ServiceCallbackAdapter
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/*
 * The pieces of a signed-in session's connections that MessageCodecRest.createConnection builds, under the
 * names it calls them: the connector that adds the session's bearer token to each connection, the guarded
 * factory that opens only the server's known paths for a limited window (HttpsTransport, GuardedSession),
 * its clock, and what it hands the engine.
 */

typealias HttpsTransport = GuardedSession

/** The session's clock (SystemClock.elapsedRealtimeNanos), as the guarded factory takes it. */
typealias DefaultTransportHandler = ElapsedNanosClock3

/** The token the session's connections carry. */
val EstablishedSession.tlsConfig: String get() = sessionToken

val EstablishedSession.accountKey: String get() = accountId

/** The connector's opener ([kind] 10, the one the tree builds): the URL's own connection. */
@Suppress("UNUSED_PARAMETER")
fun SwitchLambda(kind: Int): (URL) -> Any? = { url -> url.openConnection() }

/** Opens connections with [open], each carrying the bearer [token]. */
fun HttpsConnector(token: String, open: (URL) -> Any?) = AuthorizedConnector(open, token)

/** The connector's open: the connection with the session's bearer token (ServiceCallbackAdapter 16's body). */
fun AuthorizedConnector.open(url: URL): HttpsURLConnection =
    ServiceCallbackAdapter(1, this, AuthorizedConnector::class.java, "open", "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 16)
        .invoke(url) as HttpsURLConnection

/** A signed-in session's connections: this phone's device, its account and the guarded factory that opens them. */
class FallbackContent(@JvmField val deviceId: String, @JvmField val account: String, @JvmField val transport: GuardedSession)
