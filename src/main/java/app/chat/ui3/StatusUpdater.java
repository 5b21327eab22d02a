package app.chat.ui3;

import app.call.CallController;
import app.call.CallPhase;
import app.call.CallPeer;
import app.call.CallSession4;
import app.call.ConferenceRouter;
import kotlin.jvm.functions.Function0;
import v9.t_2;

public final class StatusUpdater implements Runnable {

    public final int kind;

    public final CallPeer key;

    public final ConferenceRouter registry;

    public StatusUpdater(ConferenceRouter conferenceRouter, CallPeer callPeer, int kind) {
        this.kind = kind;
        this.registry = conferenceRouter;
        this.key = callPeer;
    }

    @Override // java.lang.Runnable
    public final void run() {

        int kind = this.kind;

        switch (kind) {
            case 0:
                CallController callControllerForChat = this.registry.getCall(this.key);
                if (callControllerForChat != null) {
                    callControllerForChat.failWithReason("");
                    return;
                }
                return;
            default:
                CallController activeCallController = this.registry.getCall(this.key);
                if (activeCallController != null) {
                    CallSession4 callSessionRef = activeCallController.callState;
                    if (callSessionRef.state == CallPhase.CONNECTING) {
                        callSessionRef.state = CallPhase.ACTIVE;
                    }
                    activeCallController.execute(t_2.s);
                    ((Function0) activeCallController.onUpdated).invoke();
                    return;
                }
                return;
        }
    }
}
