/*
 * Adapts a CaptureSource to the CaptureResult interface: the link job and the timestamp are read
 * from the source on each call, not copied.
 */
package callback.dispatch;

import camera.CaptureResult;

import cameraimpl.CaptureSource;
import cameraimpl.LinkJob;

public final class CaptureResultWrapper implements CaptureResult {
    public final CaptureSource source;

    public CaptureResultWrapper(CaptureSource source) {
        this.source = source;
    }

    @Override // camera.CaptureResult
    public LinkJob getLinkJob() {
        return source.getLinkJob();
    }

    @Override // camera.CaptureResult
    public int getRotation() {
        // Rotation is not taken from the source and is reported as 0.
        return 0;
    }

    @Override // camera.CaptureResult
    public long getTimestamp() {
        return source.getTimestamp();
    }
}
