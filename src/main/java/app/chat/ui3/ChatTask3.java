package app.chat.ui3;

import android.content.Context;
import android.os.SystemClock;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

import app.call.CallPhase2;
import app.call.CallState;
import app.call.CallState2;
import app.call.CallTimer;
import app.call.GroupCallState;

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
                InviteCallController inviteCall = viewModel.inviteCall;
                if (inviteCall.phase == CallPhase2.INVITED) {
                    inviteCall.phase = CallPhase2.JOINED;
                    inviteCall.publishState();
                    inviteCall.onJoined();
                }
                break;
            }
            case 1:
                viewModel.backupKeyStore.setValue(Boolean.TRUE);
                break;
            case 2:
                viewModel.submitTask(1, new FamilyActionTask(10, viewModel));
                break;
            case 3: {
                // Tears down every running call and resets its state
                CallController call = viewModel.callController;
                call.sessionActive = false;
                if (call.getCallState().callState.isActive()) {
                    CallState callState = call.getCallState();
                    Object[] args = new Object[0];
                    Context context = AppText.appContext;
                    callState.fail(AppText.getString(R.string.app_sesion_cerrada, Arrays.copyOf(args, 0)));
                }
                CallNotifications.instance.reset();
                call.handler.removeCallbacks(call.timeoutRunnable);
                call.remoteVideo = null;
                call.localVideo = null;
                call.eglContext = null;
                CallState2 emptyCallState = new CallState2(null, 4095);
                call.uiStateFlow.setValue(emptyCallState);
                CallSignaler signaler = viewModel.callSignaler;
                if (signaler.isInCall()) {
                    CallTimer callTimer = signaler.callTimer;
                    if (callTimer != null) {
                        callTimer.stop(SystemClock.elapsedRealtime());
                    }
                }
                signaler.handler.removeCallbacks(signaler.timeoutRunnable);
                signaler.currentCall = null;
                signaler.members.clear();
                signaler.pendingCall = null;
                GroupCallState emptyGroupState = new GroupCallState(null, 1023);
                signaler.uiStateFlow.setValue(emptyGroupState);
                InviteCallController inviteCall = viewModel.inviteCall;
                if (inviteCall.isInCall()) {
                    inviteCall.leave();
                }
                inviteCall.handler.removeCallbacks(inviteCall.timeoutRunnable);
                inviteCall.phase = CallPhase2.IDLE;
                inviteCall.pendingCall = null;
                inviteCall.publishState();
                CallController2 roomCall = viewModel.roomCall;
                if (roomCall.isJoined()) {
                    roomCall.leave();
                }
                roomCall.handler.removeCallbacks(roomCall.timeoutRunnable);
                roomCall.setState(new RoomState(null, null, null, 65535));
                break;
            }
            default:
                viewModel.callSignaler.setMessage(ChatUtils2.formatString(R.string.eng_este_grupo_no_esta));
                break;
        }
    }
}
