package app.chat.ui3;

import app.call.CallState;
import app.call.CallState2;

public interface CallControls {
    CallState getSession();

    void hangUp();

    void acceptCall();

    boolean isShowing();

    void dismiss();

    void show();

    void hide();

    void toggleMute();

    String getTitle();

    void reset();

    /** The 1:1 call screen's buttons (CallActions), as CallScreenContent 0 draws them. */
    static void showCallActions(CallState2 state, CallController controller, kotlin.jvm.functions.Function0 onHangUp, boolean video, androidx.compose.runtime.Composer composer, int changed) {
        CallActionsKt.CallActions(state, controller, onHangUp, video, composer, changed);
    }
}
