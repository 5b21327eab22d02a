/*
 * Applies one kind of update from a call session to CallController3. Kind 0 stores a participant
 * list, kind 1 stores the set of visible ids and any other kind switches the frame key. Every kind
 * first checks that the captured session id still equals the controller's generation, so a result
 * from an earlier call is ignored.
 */
package app.chat.ui3;

import app.call.CallCryptor;
import app.call.CallPhase2;
import app.call.FrameKey;
import java.util.List;
import java.util.Set;

public final class CallUpdateHandler implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final int sessionId;
    public final CallController3 session;

    public CallUpdateHandler(int sessionId, CallController3 session, int id) {
        this.$r8$classId = id;
        this.sessionId = sessionId;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                List list = (List) obj;
                // Participants change only while the call is JOINED and the list is non-null.
                // publishState follows the write so observers see it.
                if (this.sessionId == session.generation && session.callState == CallPhase2.JOINED && list != null) {
                    session.participants = list;
                    session.publishState();
                }
                break;
            case 1:
                Set<String> set = (Set) obj;
                // The set is stored as given, with no null check, and is then published.
                if (this.sessionId == session.generation && session.callState == CallPhase2.JOINED) {
                    session.visibleIds = set;
                    session.publishState();
                }
                break;
            default:
                FrameKey keyUpdate = (FrameKey) obj;
                // Needs the current generation, a non-null key and an index different from
                // pinnedIndex. For example, with pinnedIndex 3, a key with index 3 changes
                // nothing.
                if (this.sessionId == session.generation && keyUpdate != null && keyUpdate.index != session.pinnedIndex) {
                    // pinnedIndex is updated even when rtcSession is null, so a later key with the
                    // same index is skipped.
                    session.pinnedIndex = keyUpdate.index;
                    CallCryptor call = session.rtcSession;
                    if (call != null) {
                        call.switchKey(keyUpdate);
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
