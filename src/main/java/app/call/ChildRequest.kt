package app.call

/**
 * A child's pending request as the server lists it: a "contact" request names the [contact] it is
 * for, a "wipe" request names none.
 */
data class ChildRequest(val child: String, val contact: String?, val expiresAt: String, val kind: String)
