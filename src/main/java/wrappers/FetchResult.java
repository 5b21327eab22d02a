package wrappers;

import android.hardware.camera2.CameraCaptureSession;

import session.SessionWrapper;

/** Holds either a session's configuration or a configured capture session with its parameters. */
public final class FetchResult {
    public final SessionWrapper config;
    public final CameraCaptureSession session;
    public final Object params;

    public FetchResult(SessionWrapper config) {
        this.config = config;
        this.session = null;
        this.params = null;
    }

    public FetchResult(CameraCaptureSession session, Object params) {
        this.config = null;
        this.session = session;
        this.params = params;
    }
}
