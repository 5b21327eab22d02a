/*
 * Runs one signalling step on the controller's call state, chosen by kind. Kind 0 sends the stored
 * value as an offer, kind 1 sends it as an answer, and kind 2 fails the call with it as the
 * reason. Any other kind stores it as pending text and publishes the state.
 */
package app.chat.ui3;

public final class CallCommand implements Runnable {
    public final int kind;
    public final CallController call;
    public final String value;

    public CallCommand(CallController call, String value, int kind) {
        this.kind = kind;
        this.call = call;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String value = this.value;
                call.getCallState().sendOffer(value);
                break;
            }
            case 1: {
                String value2 = this.value;
                call.getCallState().sendAnswer(value2);
                break;
            }
            case 2: {
                String value3 = this.value;
                call.getCallState().failWithReason(value3);
                break;
            }
            default:
                String text = this.value;
                CallController call2 = this.call;
                // The text is stored before publishing, so the published state already carries it.
                call2.setPendingText(text);
                call2.publishState();
                break;
        }
    }
}
