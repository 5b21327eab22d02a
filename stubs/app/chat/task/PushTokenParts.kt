/*
 * Stand-ins for what RecomposerEvent 18 (a push token's registration) reads and the tree holds under no
 * name: a session's storage and the registration call by account. The tree registers the token itself
 * (ChatSessionManager.initPushMessaging, RemoteApi.updatePushToken); nothing builds kind 18.
 */
package app.chat.task

import app.call.RemoteApi
import app.call.Storage
import app.solterio.ChatSession

val ChatSession.storage: Storage? get() = null

@Suppress("UNUSED_PARAMETER")
fun RemoteApi.registerToken(account: String?, token: String) {}
