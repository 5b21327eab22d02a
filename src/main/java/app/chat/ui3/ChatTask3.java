/*
 * Runnables over the chat view model, chosen by kind: accept a pending group invite, set the
 * backup key-store flag, queue a family action, tear down all call state, or show a group message.
 * The teardown works through four call components in turn: the one-to-one controller, the group
 * signaler, the invite scheduler and the meeting room. For each one it removes scheduled callbacks
 * before putting empty state in place, so a queued tick does not run against the reset component.
 */
package app.chat.ui3;

import android.content.Context;
import android.os.SystemClock;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

import app.call.CallPhase2;
import app.call.CallState;
import app.call.CallState2;

public final class ChatTask3 implements Runnable {
    public final int kind;
    public final ChatSessionManager viewModel;

    public ChatTask3(int kind, ChatSessionManager viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CallController3 inviteCall = viewModel.getScheduler();
                // Only an INVITED invite moves to JOINED. In any other phase the task does
                // nothing, so running it twice cannot resend the invite or schedule a second
                // timeout.
                if (inviteCall.callState == CallPhase2.INVITED) {
                    inviteCall.callState = CallPhase2.JOINED;
                    inviteCall.publishState();
                    inviteCall.resendInvite();
                    // The room is read every 2 s from here on, as on the caller's side (RefreshTask 4).
                    inviteCall.main.postDelayed(inviteCall.getTimeoutTask(), 2000L);
                }
                break;
            }
            case 1:
                viewModel.backupKeyStore.setValue(Boolean.TRUE);
                break;
            case 2:
                // The family action is FamilyActionTask kind 10, handed to submitTask with slot 1.
                viewModel.submitTask(1, new FamilyActionTask(10, viewModel));
                break;
            case 3: {
                // Tears down every running call and resets its state
                CallController call = viewModel.getCallManager();
                // The "call" session flag is cleared before anything is torn down.
                viewModel.setSessionActive("call", false);
                // Only an active call is failed, with the app_sesion_cerrada text. The empty
                // argument array means the string is formatted with no values.
                if (call.getCallState().getCallState().isActive()) {
                    app.call.CallController callState = call.getCallState();
                    Object[] args = new Object[0];
                    Context context = AppText.appContext;
                    callState.fail(AppText.getString(R.string.app_sesion_cerrada, Arrays.copyOf(args, 0)));
                }
                // Ringing is stopped whether or not a call was active.
                ReminderHelper.quaternaryInstance.stopRinging();
                call.getHandler().removeCallbacks(call.getCallbacks());
                call.setRemoteVideo(null);
                call.setLocalVideo(null);
                call.setEglContext(null);
                CallState2 emptyCallState = new CallState2();
                call.getUiStateFlow().setValue(emptyCallState);
                ChatClient signaler = viewModel.getCallSignaler();
                // The signaler's tick is removed before its conference, video tracks and pending
                // account are cleared, and a new CallState then replaces its state flow value.
                signaler.getMainHandler().removeCallbacks(signaler.getTickRunnable());
                signaler.setConference(null);
                signaler.getVideoTracks().clear();
                signaler.setPendingAccount(null);
                CallState emptyGroupState = new CallState();
                signaler.getStateFlow().setValue(emptyGroupState);
                CallController3 inviteCall = viewModel.getScheduler();
                // The invite call is hung up only while showing. Its timeout is removed in every
                // case, and it is set to IDLE with no room id before it publishes.
                if (inviteCall.isShowing()) {
                    inviteCall.hangUp();
                }
                inviteCall.main.removeCallbacks(inviteCall.getTimeoutTask());
                inviteCall.callState = CallPhase2.IDLE;
                inviteCall.roomId = null;
                inviteCall.publishState();
                CallController2 roomCall = viewModel.getMeetingInfo();
                // The room is left only when joined. Its timeout runnable is always removed, and
                // its state becomes a new MeetingUi.
                if (roomCall.isJoined()) {
                    roomCall.leave();
                }
                roomCall.handler.removeCallbacks(roomCall.timeoutRunnable);
                roomCall.setState(new MeetingUi());
                break;
            }
            default:
                viewModel.getCallSignaler().showMessage(ChatMemberLoader.formatString(R.string.eng_este_grupo_no_esta));
                break;
        }
    }
}
