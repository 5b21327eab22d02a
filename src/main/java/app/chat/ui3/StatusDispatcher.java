/*
 * Runnable that forwards a text payload to the call controller currently registered for a peer,
 * sending it as an answer for kind 0 and as an offer for any other kind.
 */
package app.chat.ui3;

import app.call.CallController;
import app.call.CallPeer;
import app.call.ConferenceRouter;

public final class StatusDispatcher implements Runnable {

    public final int kind;

    public final CallPeer key;

    public final ConferenceRouter registry;

    public final String text;


    public StatusDispatcher(ConferenceRouter conferenceRouter, CallPeer callPeer, String text, int kind) {
        this.kind = kind;
        this.registry = conferenceRouter;
        this.key = callPeer;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {

        int kind = this.kind;

        switch (kind) {
            case 0:
                // The controller is looked up when run, not when built, so if no call exists for
                // the peer by then, the text is dropped without error.
                CallController callControllerForChat = this.registry.callFor(this.key);
                if (callControllerForChat != null) {
                    callControllerForChat.sendAnswer(this.text);
                    return;
                }
                return;
            default:
                CallController offerCallController = this.registry.callFor(this.key);
                if (offerCallController != null) {
                    offerCallController.sendOffer(this.text);
                    return;
                }
                return;
        }
    }
}
