/*
 * Serves two roles chosen by constructor: with a CallController3 (kind 0) it handles the join
 * result for a call, and with a String (kind 1) it is a Compose lambda that shows that string as a
 * label. In kind 0 the first argument is the Joined result and the second an error text; a missing
 * result ends the call, while a present one records the local slot, applies the remote SDP answer
 * and notifies the peer.
 */
package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

import app.call.CallCryptor;
import app.call.CallPhase2;
import app.call.Joined;
import app.call.FailureCallback;
import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import app.lang.UnitValue;
import kotlin.jvm.functions.Function2;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class RemoteAnswerHandler implements Function2 {
    public final int kind;
    /**
     * Holds the call generation in kind 0, and in kind 1 the changed mask for showLabel.
     */
    public final int callId;
    public final Object session;

    public RemoteAnswerHandler(String str, int i) {
        this.kind = 1;
        this.session = str;
        this.callId = i;
    }

    public RemoteAnswerHandler(int i, CallController3 callController3) {
        this.kind = 0;
        this.callId = i;
        this.session = callController3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                CallController3 callController3 = (CallController3) this.session;
                Joined joined = (Joined) obj;
                String str = (String) obj2;
                // Ignore answers for an older call or when the call is no longer joined
                if (this.callId == callController3.generation && callController3.callState == CallPhase2.JOINED) {
                    // With no result and no error text, the call ends with the lc_no_se_pudo
                    // string formatted with no arguments.
                    if (joined == null) {
                        if (str == null) {
                            Object[] copyOf = Arrays.copyOf(new Object[0], 0);
                            Context context = AppText.appContext;
                            str = AppText.getString(R.string.lc_no_se_pudo, copyOf);
                        }
                        callController3.endCall(str, false);
                    } else {
                        callController3.selfIndex = joined.getSlot();
                        String str2 = joined.getAnswer();
                        CallCryptor callCryptor = callController3.rtcSession;
                        if (callCryptor != null) {
                            PeerConnection peerConnection = callCryptor.getPeerConnection();
                            if (peerConnection != null) {
                                // The answer is applied only when both the session and its peer
                                // connection exist; otherwise it is skipped silently, yet
                                // notifyPeer below still runs.
                                peerConnection.setRemoteDescription(new FailureCallback(callCryptor, 0),
                                        new SessionDescription(SessionDescription.Type.ANSWER, str2));
                            }
                        }
                        CallController3.notifyPeer(callController3);
                    }
                }
                return unitValue;
            default:
                String str3 = (String) this.session;
                ((Number) obj2).intValue();
                CallComposables.showLabel(str3, (Composer) obj, ComposeRuntime.updateChangedFlags(this.callId | 1));
                return unitValue;
        }
    }
}
