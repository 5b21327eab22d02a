package app.sync;

/**
 * A capture session while its platform session is being opened: its lock, its opener and its
 * state (one of Concat's capture session states).
 */
public final class OpeningSession {
    /** Opens the platform session; prepare stops an open in progress so that it can start again. */
    public interface Opener {
        void prepare();

        void open();
    }

    // OPENING among Concat's capture session states
    private static final int OPENING = 4;

    public final Object lock = new Object();
    public final Opener opener;
    public int state = 1;

    public OpeningSession(Opener opener) {
        this.opener = opener;
    }

    /** Opens the platform session again. */
    public void openSession() {
        synchronized (lock) {
            state = OPENING;
            opener.open();
        }
    }
}
