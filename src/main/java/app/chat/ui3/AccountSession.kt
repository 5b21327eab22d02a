package app.chat.ui3

import app.call.DeviceStore
import app.call.GuardedSession
import app.call.SealedStore

/**
 * The account's session on this phone: the account and device it signed in as, and the guarded
 * connection factory that adds its token to each request (see [ChatSessionManager.isGroupFresh]).
 */
class AccountSession(
    @JvmField val account: String,
    @JvmField val deviceId: String,
    /** Opens this session's connections; it only reaches the server's known paths, for a limited time. */
    @JvmField val transport: GuardedSession,
    @JvmField val expiresAtMillis: Long,
) {
    /** The same session, under the name the family and update actions use. */
    val api: AccountSession get() = this

    /** The session as the server clients take it: the account, the device and the connection factory. */
    @JvmField
    val deviceStore = DeviceStore(account, deviceId, transport)
}

/** The session, and its connection factory, under the names the retention setting reads them by. */
val AccountSession.tokenStore: AccountSession get() = this

val AccountSession.session: GuardedSession get() = transport

/** The connection factory of a session's [DeviceStore]. */
val DeviceStore.guardedSession: GuardedSession
    get() = session as GuardedSession

/** The device id of a session's [DeviceStore]. */
val DeviceStore.deviceId: String
    get() = identity as String

/** The session record this store keeps once the phone has signed in to an account (see [ChatSessionManager.saveSession]). */
fun SealedStore.storedAccount(): ByteArray? = read(ChatSessionManager.SESSION_RECORD)
