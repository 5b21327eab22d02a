/*
 * Applies the results of two kinds of call requests to CallController2, with $r8$classId choosing
 * the branch. The Boolean branch either clears the meeting message and loads more, or shows one of
 * two error texts. The join branch either ends the call or records the assigned slot and hands the
 * answer to the peer connection. Both branches first require that the generation captured at
 * construction still equals the controller's and that the controller is joined; otherwise the
 * result is dropped.
 */
package app.chat.ui3;

import com.lanledor.chat.kids.R;

import app.call.CallCryptor;
import app.call.FailureCallback;
import app.call.Joined;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class AnswerHandler implements Function2 {

    public final int $r8$classId;
    public final int generation;
    public final CallController2 controller;

    /**
     * The first int is the generation and the last is the branch selector, e.g. new
     * AnswerHandler(7, c, 0) takes the Boolean branch for generation 7.
     */
    public AnswerHandler(int i, CallController2 controller2, int i2) {
        this.$r8$classId = i2;
        this.generation = i;
        this.controller = controller2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object outerPreview, Object outerExpand) {
        String appString;
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        CallController2 controller2 = this.controller;
        int i1 = this.generation;
        switch (i) {
            case 0:
                boolean isEmojiOnly = (Boolean) outerPreview;
                boolean isHeightLimited = (Boolean) outerExpand;
                // If generation 7 was captured but the controller is now at 8, or no longer
                // joined, state is left untouched and Unit is returned.
                if (i1 == controller2.generation && controller2.isJoined()) {
                    // A true first flag clears the message but keeps the current slot, then asks
                    // the controller to load more.
                    if (isEmojiOnly) {
                        controller2.setState(withMessage(controller2.getState(), null, controller2.getState().getMySlot()));
                        controller2.loadMore();
                    } else {
                        MeetingUi state = controller2.getState();
                        if (isHeightLimited) {
                            appString = AppText.getString(R.string.mt_despacio, new Object[0]);
                        } else {
                            appString = AppText.getString(R.string.mt_no_enviado, new Object[0]);
                        }
                        controller2.setState(withMessage(state, appString, state.getMySlot()));
                    }
                }
                return unit;
            default:
                Joined joined = (Joined) outerPreview;
                String str2 = (String) outerExpand;
                if (i1 == controller2.generation && controller2.isJoined()) {
                    // A null Joined ends the call with the given text, or with the fallback string
                    // when that text is null too.
                    if (joined == null) {
                        if (str2 == null) {
                            str2 = AppText.getString(R.string.mt_no_se_pudo, new Object[0]);
                        }
                        controller2.endCall(str2);
                    } else {
                        // Keeps the message but takes the slot from the join result; this happens
                        // even when there is no media session or peer connection.
                        controller2.setState(withMessage(controller2.getState(), controller2.getState().getMessage(), joined.getSlot()));
                        CallCryptor callCryptor = controller2.mediaSession;
                        // The ANSWER description is applied only when both the session and its
                        // peer connection exist, with a FailureCallback over the session as
                        // observer.
                        if (callCryptor != null) {
                            String answer = joined.getAnswer();
                            PeerConnection peerConnection = callCryptor.getPeerConnection();
                            if (peerConnection != null) {
                                peerConnection.setRemoteDescription(new FailureCallback(callCryptor, 0),
                                        new SessionDescription(SessionDescription.Type.ANSWER, answer));
                            }
                        }
                        controller2.cancelRequest();
                    }
                }
                return unit;
        }
    }

    // The meeting's state with its message and slot set (Kotlin's copy, its other fields kept).
    private static MeetingUi withMessage(MeetingUi s, String message, int slot) {
        return s.copy(s.getPhase(), s.getLink(), s.view, message, s.micMuted, s.cameraOn, s.getSpeakerOn(),
                s.getSharing(), s.getLocal(), s.getRemote(), s.getScreen(), slot, s.getEgl(), s.getChat(), s.getChatOpen(), s.getMe());
    }
}
