/*
 * Runnable that looks up the call controller for a peer when run. For kind 0 it reports a media
 * failure with an empty message; for any other kind it marks the call as connected and refreshes
 * it. Nothing happens if no controller is found.
 */
package app.chat.ui3;

import app.call.CallController;
import app.call.CallPhase;
import app.call.CallPeer;
import app.call.CallSession4;
import app.call.ConferenceRouter;
import java.util.Collections;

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
                CallController callControllerForChat = this.registry.callFor(this.key);
                if (callControllerForChat != null) {
                    callControllerForChat.mediaFailed("");
                    return;
                }
                return;
            default:
                CallController activeCallController = this.registry.callFor(this.key);
                if (activeCallController != null) {
                    CallSession4 callSessionRef = activeCallController.getCallState();
                    // Only a call in CONNECTING is moved to ACTIVE; other phases are kept as they
                    // are, but the execute and update steps below still run.
                    if (callSessionRef.getState() == CallPhase.CONNECTING) {
                        callSessionRef.setState(CallPhase.ACTIVE);
                    }
                    activeCallController.execute(Collections.emptyList());
                    // The listener runs after the phase change and execute, so it observes the
                    // updated state.
                    activeCallController.getOnUpdated().invoke();
                    return;
                }
                return;
        }
    }
}
