package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import org.webrtc.MediaStreamTrack;

import app.base.CallFunctionRef;
import app.call.CallSession;
import app.call.CallSession2;
import app.call.CallSession4;
import app.call.CallState;
import app.call.CallState2;
import app.call.IceCandidateParser;
import app.call.IceMode;
import app.lambdas.CallbackDispatcher;

public final class CallStateFunction implements Function0 {
    public final int kind;
    public final CallController call;

    public CallStateFunction(CallController call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CallController call = this.call;
                b2.i0_2 joinCall = new b2.i0_2(15);
                CallSession4 fail = new CallSession4(joinCall);
                CallStateFunction loadContacts = new CallStateFunction(call, 1);
                CallRefAdapter notifyAdapters = call.callLogSink;
                ServiceCallbackAdapter ring = new ServiceCallbackAdapter(1, call, CallController.class, "setRinging", "setRinging(Z)V", 0, 11);
                CallFunctionRef callFunctionRef = new CallFunctionRef(0, call, CallController.class, "sync", "sync()V", 0, 9);
                return new CallState(fail, loadContacts, notifyAdapters, ring, callFunctionRef);
            }
            case 1: {
                CallController call2 = this.call;
                CallSession2 cameraInput = (CallSession2) call2.callSource.invoke();
                WebRtcListener chatTitle = call2.audioRouter;
                IceMode reactionList = IceCandidateParser.transportPolicy;
                IceMode failWithReason = IceCandidateParser.transportPolicy;
                CallSession session = new CallSession(cameraInput, chatTitle, failWithReason);
                call2.session = session;
                return session;
            }
            case 2: {
                this.call.hangUp();
                break;
            }
            case 3: {
                this.call.getCallState().fail("Llamada terminada.");
                break;
            }
            case 4: {
                CallController call3 = this.call;
                CallState l = call3.getCallState();
                boolean omitHttpHeader = call3.getCallState().answerPending;
                l.answerPending = !omitHttpHeader;
                CallSession peer = l.peer;
                if (peer != null) {
                    MediaStreamTrack block = peer.hub.audioTrack;
                    if (block != null) {
                        block.setEnabled(omitHttpHeader);
                    }
                }
                ((Function0) l.onUpdated).invoke();
                break;
            }
            case 5: {
                CallController call4 = this.call;
                CallState l2 = call4.getCallState();
                boolean savedUserId = !call4.getCallState().video;
                l2.video = savedUserId;
                CallSession peer2 = l2.peer;
                if (peer2 != null) {
                    CallSession2 streamId = peer2.hub;
                    streamId.videoEnabled = savedUserId;
                    MediaStreamTrack b1 = streamId.videoTrack;
                    if (b1 != null) {
                        b1.setEnabled(savedUserId);
                    }
                }
                ((Function0) l2.onUpdated).invoke();
                break;
            }
            case 6: {
                CallController call5 = this.call;
                CallSession session2 = call5.session;
                if (session2 != null) {
                    CallbackDispatcher callBackendPost = new CallbackDispatcher(25, call5);
                    session2.hub.registerCallback(callBackendPost);
                }
                return u9.q_2.a;
            }
            case 7: {
                CallController call6 = this.call;
                CallSession session3 = call6.session;
                if (session3 != null) {
                    boolean onRemoteDescriptionSet = !session3.hub.speakerOn;
                    CallSession2 audioManager1 = session3.hub;
                    audioManager1.audioManager.setSpeakerphoneOn(onRemoteDescriptionSet);
                    audioManager1.speakerOn = onRemoteDescriptionSet;
                    call6.publishState();
                }
                return u9.q_2.a;
            }
            case 8: {
                this.call.getCallState().fail("Llamada terminada.");
                break;
            }
            default: {
                CallController call7 = this.call;
                if (!call7.getCallState().callState.isActive()) {
                    call7.pendingText = null;
                    call7.keepState = true;
                    call7.remoteVideo = null;
                    call7.localVideo = null;
                    call7.eglContext = null;
                    CallState2 callState = new CallState2(null, 4095);
                    call7.uiStateFlow.setValue(callState);
                }
                return u9.q_2.a;
            }
        }
        return u9.q_2.a;
    }
}
