/*
 * Gathers the call-screen actions of one CallController2 into a single no-argument function,
 * picking the action by variant. Some variants forward straight to the controller: audio on or
 * off, leave, and request to speak. The room variants act only when a host view and a peer session
 * exist, and they route through the controller's ChatActions dispatcher. The mic and camera
 * variants flip a flag in the controller's MeetingUi state and, when a media session exists, also
 * switch the matching WebRTC track.
 */
package app.chat.ui3;

import app.call.CallCryptor;

import app.call.CallSession2;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

import org.webrtc.MediaStreamTrack;

public final class CallAction2 implements Function0 {
    public final int variant;
    public final CallController2 controller;

    public CallAction2(final CallController2 controller, final int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 5 both turn audio off, 4 and 6 both leave, and any value outside 0–10
        // requests to speak.
        switch (this.variant) {
            case 0:
                this.controller.setAudioEnabled(false);
                break;
            case 1: {
                final CallController2 controller = this.controller;
                final RoomView view = controller.getState().view;
                // This guard is shared by variants 1, 2 and 3. A null view, a non-host view or a
                // missing peer session turns the action into a no-op that still returns Unit.
                if (view != null && view.host) {
                    final InviteLink peerSession = controller.peerSession;
                    if (peerSession != null) {
                        final ChatActions dispatcher = controller.dispatcher;
                        final String roomId = peerSession.roomId;
                        final ChatSessionManager session = dispatcher.session;
                        // Submits a RoomTask built from the dispatcher, its session, the peer room
                        // id and the value 2, then refreshes the controller. Variant 3 differs
                        // only in passing 3.
                        dispatcher.submit(new RoomTask(dispatcher, session, roomId, 2));
                        controller.refresh();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                final CallController2 controller = this.controller;
                final RoomView view = controller.getState().view;
                if (view != null && view.host) {
                    final InviteLink peerSession = controller.peerSession;
                    if (peerSession != null) {
                        final ChatActions dispatcher = controller.dispatcher;
                        final String roomId = peerSession.roomId;
                        // Opens the peer session's room with a ResourceDecodeFunction built from
                        // 12 and with false. Unlike variants 1 and 3, no refresh follows.
                        dispatcher.openRoom(new ResourceDecodeFunction(12), roomId, false);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                final CallController2 controller = this.controller;
                final RoomView view = controller.getState().view;
                if (view != null && view.host) {
                    final InviteLink peerSession = controller.peerSession;
                    if (peerSession != null) {
                        final ChatActions dispatcher = controller.dispatcher;
                        final String roomId = peerSession.roomId;
                        final ChatSessionManager session = dispatcher.session;
                        dispatcher.submit(new RoomTask(dispatcher, session, roomId, 3));
                        controller.refresh();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 4:
                this.controller.leave();
                break;
            case 5:
                this.controller.setAudioEnabled(false);
                break;
            case 6:
                this.controller.leave();
                break;
            case 7: {
                final CallController2 controller = this.controller;
                // Replaces the UI state with a fresh MeetingUi only when the controller is not
                // already in a meeting; otherwise nothing changes.
                if (!controller.isMeeting()) {
                    controller.setState(new MeetingUi(null, null, null, 65535));
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                final CallController2 controller = this.controller;
                final boolean micMuted = controller.getState().micMuted;
                // muted is the new mic state, and the track is enabled with the old micMuted,
                // which always equals !muted. For example, if micMuted was true, the track is
                // re-enabled and muted becomes false.
                final boolean muted = !micMuted;
                final CallCryptor mediaSession = controller.mediaSession;
                if (mediaSession != null) {
                    final MediaStreamTrack audioTrack = mediaSession.session.getAudioTrack();
                    if (audioTrack != null) {
                        audioTrack.setEnabled(micMuted);
                    }
                }
                // The state is rewritten after the track step, so the UI flag follows the toggle
                // even when there is no media session or audio track.
                controller.setState(MeetingUi.copy(controller.getState(), null, null, null, muted, false, false, false, null, null, null, 0, null, null, false, null, 65519));
                break;
            }
            case 9: {
                final CallController2 controller = this.controller;
                final boolean cameraOn = !controller.getState().cameraOn;
                final CallCryptor mediaSession = controller.mediaSession;
                if (mediaSession != null) {
                    final CallSession2 session = mediaSession.session;
                    // videoEnabled on the session is set before the track is touched, and it is
                    // set even when the session has no video track.
                    session.videoEnabled = cameraOn;
                    final MediaStreamTrack videoTrack = session.getVideoTrack();
                    if (videoTrack != null) {
                        videoTrack.setEnabled(cameraOn);
                    }
                }
                // The camera flag in the UI state changes even without a media session, so the UI
                // can show the camera as on while no track exists.
                controller.setState(MeetingUi.copy(controller.getState(), null, null, null, false, cameraOn, false, false, null, null, null, 0, null, null, false, null, 65503));
                break;
            }
            case 10:
                this.controller.setAudioEnabled(true);
                break;
            default:
                this.controller.requestToSpeak();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
