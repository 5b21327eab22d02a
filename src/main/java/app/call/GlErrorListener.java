/*
 * Logs a call event when the EGL video renderer reports that it ran out of GL memory; it takes no
 * other action.
 */
package app.call;

import org.webrtc.EglRenderer;

import app.chat.ui3.CallDebugLog;

public final class GlErrorListener implements EglRenderer.ErrorCallback {
    @Override // org.webrtc.EglRenderer.ErrorCallback
    public final void onGlOutOfMemory() {
        CallDebugLog.logCallEvent("video: GL sin memoria en el visor");
    }
}
