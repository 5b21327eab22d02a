/*
 * Bridges WebRTC camera-switch results to the call and to a callback that receives the resulting
 * facing as a Boolean.
 */
package app.call;

import kotlin.jvm.functions.Function1;
import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchListener implements CameraVideoCapturer.CameraSwitchHandler {
    public final CallSession2 call;
    public final Function1 onSwitched;

    public CameraSwitchListener(CallSession2 call, Function1 onSwitched) {
        this.call = call;
        this.onSwitched = onSwitched;
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public final void onCameraSwitchDone(boolean isFrontCamera) {
        // The call's facing flag is updated before the callback runs, so listeners read the new
        // value.
        this.call.setFrontCamera(isFrontCamera);
        this.onSwitched.invoke(Boolean.valueOf(isFrontCamera));
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public final void onCameraSwitchError(String errorDescription) {
        // On failure the callback still fires, with the call's unchanged facing, so listeners
        // always get an answer.
        this.onSwitched.invoke(Boolean.valueOf(this.call.isFrontCamera()));
    }
}
