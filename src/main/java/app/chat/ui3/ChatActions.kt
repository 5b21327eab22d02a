package app.chat.ui3

import app.call.DeviceStore
import app.call.ElapsedNanosClock2
import app.call.ElapsedRealtimeNanosFunction
import app.call.GuardedSession
import app.call.RemoteApi

class ChatActions(val session: ChatSessionManager) {

    fun registerKeyApi(function: Function0<Unit?>) {
        session.submitTask(1, function)
    }

    fun openVideoRoom(groupKey: String, room: String, callback: Function1<Boolean?, Unit?>) {
        session.submitTask(1, RoomTask(session, groupKey, room, callback, 1))
    }

    // Solo con el grupo vigente y una sesión abierta.
    fun initializeRemoteConnection(): RemoteApi? {
        if (session.isGroupFresh()) {
            val current = session.session
            if (current != null) {
                return RemoteApi(
                    ((current.backend as DeviceStore).client as GuardedSession)::open,
                    ElapsedNanosClock2.ELAPSED_REALTIME_NANOS,
                    10000000000L,
                    2000,
                    12
                )
            }
        }
        return null
    }

    fun requestById(callback: Function1<Any?, Unit>, id: String, flag: Boolean) {
        registerKeyApi(IdTask(this, session, id, flag, callback))
    }

    fun initializeFallbackConnection(): RemoteApi? {
        if (session.isGroupFresh()) {
            val current = session.session
            if (current != null) {
                return RemoteApi(
                    ((current.backend as DeviceStore).client as GuardedSession)::open,
                    ElapsedRealtimeNanosFunction.clock,
                    10000000000L,
                    2000,
                    6
                )
            }
        }
        return null
    }
}
