package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import app.call.CallPhase;
import app.call.CallSession4;
import app.call.CallState;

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
                CallState updateCallRate = call.getCallState();
                CallSession4 cacheFontSizes = updateCallRate.callState;
                if (cacheFontSizes.state == CallPhase.CONNECTING) {
                    cacheFontSizes.state = CallPhase.ACTIVE;
                }
                updateCallRate.execute(v9.t_2.s);
                ((Function0) updateCallRate.onUpdated).invoke();
                break;
        }
    }
}
