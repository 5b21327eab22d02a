/*
 * Two runnables over a CallController. Kind 0 republishes its state. Any other kind moves a
 * CONNECTING call to ACTIVE, runs execute with an empty list and fires onUpdated so listeners see
 * the result.
 */
package app.chat.ui3;

import java.util.Collections;

import app.call.CallPhase;
import app.call.CallSession4;

public final class CallTask implements Runnable {
    public final int kind;
    public final CallController call;

    public CallTask(CallController call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                call.publishState();
                break;
            default:
                app.call.CallController updateCallRate = call.getCallState();
                CallSession4 cacheFontSizes = updateCallRate.getCallState();
                // Only CONNECTING is promoted. In any other phase execute and onUpdated still run.
                if (cacheFontSizes.getState() == CallPhase.CONNECTING) {
                    cacheFontSizes.setState(CallPhase.ACTIVE);
                }
                updateCallRate.execute(Collections.emptyList());
                updateCallRate.getOnUpdated().invoke();
                break;
        }
    }
}
