/*
 * Zero-argument call actions over one CallController, chosen by kind. Kind 0 assembles the
 * one-to-one call engine and kind 1 builds a CallSession and stores it on the controller. The
 * engine holds a kind-1 instance as its session factory, so any session it gets from that factory
 * is also stored on the controller, where kinds 6 and 7 look it up. The other kinds act on the
 * live call: hang up, fail it, toggle mute, video or speaker, switch camera, or reset the UI state
 * when no call is active. Kinds 0 and 1 return the object they built; the others return
 * Unit.INSTANCE.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.webrtc.MediaStreamTrack;

import app.call.CallSession;
import app.call.CallSession2;
import app.call.CallSession4;
import app.call.CallState2;
import app.call.IceCandidateParser;
import app.call.IceMode;
import app.call.RandomStrings;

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
                // The overlay's 1:1 engine: a state machine with fresh call ids, this task's kind 1 as
                // its session factory, the overlay's signal sender, ringer and state publisher.
                CallController call = this.call;
                CallSession4 fail = new CallSession4(RandomStrings::newRandomString);
                CallStateFunction loadContacts = new CallStateFunction(call, 1);
                Function2 notifyAdapters = call.getCallLogSink();
                // The adapter names CallController.setRinging with the JVM signature of a
                // one-boolean method and is cast to Function1, so the engine drives the ringer
                // with one argument.
                ServiceCallbackAdapter ring = new ServiceCallbackAdapter(1, call, CallController.class, "setRinging", "setRinging(Z)V", 0, 11);
                Function0 sync = () -> {
                    call.publishState();
                    return Unit.INSTANCE;
                };
                return new app.call.CallController(fail, loadContacts, notifyAdapters, (Function1) ring, sync);
            }
            case 1: {
                CallController call2 = this.call;
                // The session combines the source object returned by getCallSource, the audio
                // router, and the ICE transport policy read from IceCandidateParser at this
                // moment. A policy change therefore affects only sessions built afterwards.
                CallSession2 cameraInput = (CallSession2) call2.getCallSource().invoke();
                WebRtcListener chatTitle = call2.getAudioRouter();
                IceMode failWithReason = IceCandidateParser.INSTANCE.getTransportPolicy();
                CallSession session = new CallSession(cameraInput, chatTitle, failWithReason);
                // Storing the session on the controller is how kinds 6 and 7 reach it later
                // through getSession.
                call2.setSession(session);
                return session;
            }
            case 2: {
                this.call.hangUp();
                break;
            }
            case 3: {
                // Kinds 3 and 8 both fail the call state with the same fixed message.
                this.call.getCallState().fail("Llamada terminada.");
                break;
            }
            case 4: {
                // Mute: the microphone's track is on exactly when the new flag is off.
                CallController call3 = this.call;
                app.call.CallController l = call3.getCallState();
                // The old flag is read before it is flipped. For example, false becomes true and
                // the track is set to false.
                boolean omitHttpHeader = l.getAnswerPending();
                l.setAnswerPending(!omitHttpHeader);
                CallSession peer = l.getSession();
                if (peer != null) {
                    MediaStreamTrack block = peer.getHub().getAudioTrack();
                    if (block != null) {
                        block.setEnabled(omitHttpHeader);
                    }
                }
                // onUpdated runs even without a session or audio track, so the flipped flag is
                // still shown.
                l.getOnUpdated().invoke();
                break;
            }
            case 5: {
                CallController call4 = this.call;
                app.call.CallController l2 = call4.getCallState();
                // The flag is inverted once, and the same value goes to the state, the hub's
                // videoEnabled field and the video track, so all three agree. For example, video
                // true becomes false and the track is disabled.
                boolean savedUserId = !l2.getVideo();
                l2.setVideo(savedUserId);
                CallSession peer2 = l2.getSession();
                if (peer2 != null) {
                    CallSession2 streamId = peer2.getHub();
                    // videoEnabled is written even when the hub has no video track.
                    streamId.videoEnabled = savedUserId;
                    MediaStreamTrack b1 = streamId.getVideoTrack();
                    if (b1 != null) {
                        b1.setEnabled(savedUserId);
                    }
                }
                l2.getOnUpdated().invoke();
                break;
            }
            case 6: {
                // Switches the camera; the state is published again once it has switched.
                CallController call5 = this.call;
                CallSession session2 = call5.getSession();
                if (session2 != null) {
                    // Without a session this does nothing. The callback ignores its front argument
                    // and only republishes.
                    session2.getHub().switchCamera(front -> {
                        call5.publishState();
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            }
            case 7: {
                CallController call6 = this.call;
                CallSession session3 = call6.getSession();
                if (session3 != null) {
                    // The new value is the inverse of the hub's speakerOn. It is applied to the
                    // AudioManager first, then recorded on the hub, then published. Without a
                    // session nothing changes and nothing is published.
                    boolean onRemoteDescriptionSet = !session3.getHub().getSpeakerOn();
                    CallSession2 audioManager1 = session3.getHub();
                    audioManager1.getAudioManager().setSpeakerphoneOn(onRemoteDescriptionSet);
                    audioManager1.setSpeakerOn(onRemoteDescriptionSet);
                    call6.publishState();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                this.call.getCallState().fail("Llamada terminada.");
                break;
            }
            default: {
                CallController call7 = this.call;
                // The reset runs only when the inner call state is not active, so a running call
                // keeps its pending text, video views and EGL context. A fresh CallState2 then
                // replaces the UI state, and keepState is set to true.
                if (!call7.getCallState().getCallState().isActive()) {
                    call7.setPendingText(null);
                    call7.setKeepState(true);
                    call7.setRemoteVideo(null);
                    call7.setLocalVideo(null);
                    call7.setEglContext(null);
                    CallState2 callState = new CallState2();
                    call7.getUiStateFlow().setValue(callState);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
