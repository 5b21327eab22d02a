package app.chat.service

import java.net.URL

/** Opens the server's connections for a signed-in session: [connectionFactory] opens one, ServiceCallbackAdapter 16 adds the session's bearer [token]. */
class AuthorizedConnector(@JvmField val connectionFactory: (URL) -> Any?, @JvmField val token: String)
