package session;

import android.hardware.camera2.params.SessionConfiguration;

/** A capture session's configuration on the platform (API 28 and up). */
public final class SessionWrapper {
    public final SessionConfiguration configuration;

    public SessionWrapper(SessionConfiguration configuration) {
        this.configuration = configuration;
    }
}
