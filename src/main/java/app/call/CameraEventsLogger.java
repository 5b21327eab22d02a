/*
 * Receives WebRTC camera events for one capture attempt and forwards disconnect, error and freeze
 * reports as short texts to a callback. On the first frame, and only if the call's generation
 * still equals the captured one, it marks the call as having rendered a frame, records this
 * candidate's facing and logs its name. Opening and closing events are ignored.
 */
package app.call;

import android.util.Log;

import org.webrtc.CameraVideoCapturer;

public final class CameraEventsLogger implements CameraVideoCapturer.CameraEventsHandler {
    public final int generation;
    public final CallSession2 call;
    public final CameraCallback sink;
    public final CameraCandidate camera;

    public CameraEventsLogger(CameraCallback sink, int generation, CallSession2 call, CameraCandidate camera) {
        this.sink = sink;
        this.generation = generation;
        this.call = call;
        this.camera = camera;
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onCameraClosed() {
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onCameraDisconnected() {
        this.sink.invoke("desconectada");
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onCameraError(String err) {
        CameraCallback cameraCallback = this.sink;
        // A null error text is shown as "?", so the callback never receives "error null".
        String stringBuilder = "error " + (err != null ? err : "?");
        cameraCallback.invoke(stringBuilder);
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onCameraFreezed(String err) {
        CameraCallback cameraCallback = this.sink;
        // A null freeze detail becomes an empty string, which leaves "congelada " with a trailing
        // space.
        String stringBuilder = "congelada " + (err != null ? err : "");
        cameraCallback.invoke(stringBuilder);
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onCameraOpening(String cameraName) {
    }

    @Override // CameraVideoCapturer.CameraEventsHandler
    public void onFirstFrameAvailable() {
        // A late first frame from an earlier generation must not mark the current attempt as
        // producing frames.
        if (this.generation == this.call.currentGeneration) {
            this.call.firstFrameRendered = true;
            this.call.setFrontCamera(this.camera.getFront());
            StringBuilder builder = new StringBuilder();
            builder.append("primer cuadro de ");
            builder.append(this.camera.getName());
            Log.i("DemoAppCall", builder.toString());
        }
    }
}
