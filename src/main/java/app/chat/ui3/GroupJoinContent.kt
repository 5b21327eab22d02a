package app.chat.ui3

import app.call.CallPhase2
import app.call.RoomToken
import app.chat.task.ChatTask
import com.lanledor.chat.kids.R

/**
 * The answer to a group call's room request (ChatActionTask 8, back on the main thread by DispatchTask 16):
 * the new room's id, or null and the message the call ends with. With a room, the group [groupKey] is
 * invited to it (ChatTask 18), this phone's media starts and the room is followed every 2 s (RefreshTask 4). An answer
 * for an older call, or for a call no longer joined, is dropped.
 */
class GroupJoinContent(
    private val generation: Int,
    private val call: CallController3,
    private val groupKey: String,
    private val video: Boolean,
) : (String?, String?) -> Unit {
    override fun invoke(roomId: String?, message: String?) {
        if (generation != call.generation || call.callState != CallPhase2.JOINED) return
        if (roomId == null) {
            call.endCall(message ?: AppContext.getString(R.string.lc_no_se_pudo), false)
            return
        }
        call.roomId = roomId
        call.repo.session.submitTask(1, ChatTask(call.repo.session, groupKey, RoomToken(roomId, video), 18))
        call.resendInvite()
        call.main.postDelayed(call.timeoutTask, 2000L)
    }
}
