/*
 * Stand-ins for what ChatTask kind 15 names and the tree holds no body for: a transport's endpoint, and
 * the request the session's client sends to it with the server's address. Nothing builds that kind.
 */
package app.chat.task

import app.call.GuardedSession
import app.call.RemoteApi

val GuardedSession.endpoint: Any? get() = null

@Suppress("UNUSED_PARAMETER")
fun RemoteApi.send(baseUrl: String, endpoint: String) {}
