package app.chat.ui3;

import app.call.CallCryptor;
import app.call.CallPhase2;
import app.call.FrameKey;
import app.tasks.DelayedTask;
import java.util.List;
import java.util.Set;
import org.webrtc.FrameCryptor;
import org.webrtc.FrameCryptorKeyProvider;

public final class CallUpdateHandler implements ia.b_2 {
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
                if (this.sessionId == session.generation && session.callState == CallPhase2.JOINED && list != null) {
                    session.participants = list;
                    session.publishState();
                }
                break;
            case 1:
                Set<String> set = (Set) obj;
                if (this.sessionId == session.generation && session.callState == CallPhase2.JOINED) {
                    session.visibleIds = set;
                    session.publishState();
                }
                break;
            default:
                FrameKey keyUpdate = (FrameKey) obj;
                if (this.sessionId == session.generation && keyUpdate != null && keyUpdate.index != session.pinnedIndex) {
                    session.pinnedIndex = keyUpdate.index;
                    CallCryptor call = session.rtcSession;
                    if (call != null) {
                        FrameCryptorKeyProvider provider = call.keyProvider;
                        if (provider != null) {
                            int previousIndex = call.currentKeyIndex;
                            provider.setSharedKey(keyUpdate.index, keyUpdate.bytes);
                            for (Object fc : call.cryptors) {
                                ((FrameCryptor) fc).setKeyIndex(keyUpdate.index);
                            }
                            call.currentKeyIndex = keyUpdate.index;
                            // drop the previous key a few seconds later
                            if (previousIndex >= 0 && previousIndex != keyUpdate.index) {
                                call.handler.postDelayed(new DelayedTask(call, provider, previousIndex), (long) 5000);
                            }
                        }
                    }
                }
                break;
        }
        return u9.q_2.a;
    }
}
