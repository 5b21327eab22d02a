/*
 * Timed or deferred room events for CallController3. Each runs only if its captured session id
 * still equals the controller's generation, so an event from an earlier call has no effect. Kind 0
 * ends an invitation that is still pending, kind 1 ends a joined call and kind 2 republishes
 * state.
 */
package app.chat.ui3;

import app.call.CallPhase2;
import app.chat.task.ChatTask;
import com.lanledor.chat.kids.R;
import java.util.Arrays;

public final class RoomEventRunnable implements Runnable {
    public final int $r8$classId;
    public final int expectedSession;
    public final CallController3 session;

    public RoomEventRunnable(int expectedSession, CallController3 session, int id) {
        this.$r8$classId = id;
        this.expectedSession = expectedSession;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // The invitation is treated as missed only if the call is still INVITED when this
                // runs; an answered or ended invite is left alone.
                if (this.expectedSession == session.generation && session.callState == CallPhase2.INVITED) {
                    Object[] args = new Object[0];
                    session.endCall(AppText.text(R.string.reason_room_missed, Arrays.copyOf(args, 0)), false);
                }
                break;
            case 1:
                if (this.expectedSession == session.generation && session.callState == CallPhase2.JOINED) {
                    // Only when a roomId is known is a ChatTask of kind 19 queued on the session
                    // manager, with 1 as the first argument; the call is ended either way.
                    String roomId = session.roomId;
                    if (roomId != null) {
                        ChatActions actions = session.repo;
                        ChatSessionManager manager = actions.session;
                        manager.submitTask(1, new ChatTask(actions, manager, roomId, 19));
                    }
                    Object[] args = new Object[0];
                    session.endCall(AppText.text(R.string.lc_se_corto, Arrays.copyOf(args, 0)), false);
                }
                break;
            default:
                if (this.expectedSession == session.generation) {
                    // The generation check alone guards this step, so state is republished in any
                    // call phase.
                    session.publishState();
                }
                break;
        }
    }
}
