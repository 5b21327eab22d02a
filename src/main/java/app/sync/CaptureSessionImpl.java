package app.sync;

import java.util.List;
import java.util.TimerTask;

/**
 * A configured capture session: the surfaces it holds until it closes (under lock), the timeout
 * armed while it opens, and the coordinator that keeps the sessions in order.
 */
public final class CaptureSessionImpl {
    public final Object lock = new Object();
    public List pendingReleases;
    public final TimerTask timeout;
    public final BackupPayload coordinator;

    public CaptureSessionImpl(List pendingReleases, TimerTask timeout, BackupPayload coordinator) {
        this.pendingReleases = pendingReleases;
        this.timeout = timeout;
        this.coordinator = coordinator;
    }
}
