package app.chat.ui3

import app.call.ElapsedNanosClock2
import app.call.RemoteApi

class ChatActions(@JvmField val session: ChatSessionManager) {

    fun registerKeyApi(function: Function0<Any?>) {
        session.submitTask(1, function)
    }

    /** [task], a meeting's request (RoomTask), on the same background lane. */
    fun submit(task: Function0<Any?>) = registerKeyApi(task)

    /** The SFU frame key of [room] in the group [groupKey] goes to [callback], on the main thread. */
    fun joinRoom(groupKey: String, room: String, callback: (Any?) -> Any?) {
        session.submitTask(1, MessageKeyTask(session, groupKey, room, { callback(it) }, 1))
    }

    // Solo con el grupo vigente y una sesión abierta.
    fun getRemoteConnection(): RemoteApi? {
        if (session.isGroupFresh()) {
            val current = session.session
            if (current != null) {
                return RemoteApi(
                    current.transport::open,
                    ElapsedNanosClock2,
                    10000000000L,
                    2000,
                    12
                )
            }
        }
        return null
    }

    /** Turns the meeting [id]'s screen share on or off; [callback] learns whether the server took it. */
    fun requestById(callback: Function1<Boolean?, Any?>, id: String, flag: Boolean) {
        registerKeyApi(ChatTask(this, session, id, flag, callback))
    }

    /** [requestById], under the name the meeting's host actions call it by (CallAction2 2). */
    fun openRoom(callback: Function1<Boolean?, Any?>, id: String, flag: Boolean) = requestById(callback, id, flag)

    fun getFallbackConnection(): RemoteApi? {
        if (session.isGroupFresh()) {
            val current = session.session
            if (current != null) {
                return RemoteApi(
                    current.transport::open,
                    ElapsedNanosClock2,
                    10000000000L,
                    2000,
                    6
                )
            }
        }
        return null
    }
}
