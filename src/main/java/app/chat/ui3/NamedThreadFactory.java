/*
 * ThreadFactory whose kind, fixed at construction, sets the name of every thread it creates. Kind
 * 0 gives a non-daemon "messenger-engine" thread. Kinds 1, 2 and 3 give daemon threads named
 * "messenger-transfer", "camerax-capture" and "messenger-fcm-token". Any other kind gives a daemon
 * "sw-video" thread.
 */
package app.chat.ui3;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final /* synthetic */ int kind;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i10 = this.kind;
        if (i10 == 0) {
            // Not marked as a daemon, so a running engine thread keeps the JVM from exiting,
            // unlike the threads of the other kinds.
            return new Thread(runnable, "messenger-engine");
        }
        if (i10 == 1) {
            Thread thread = new Thread(runnable, "messenger-transfer");
            thread.setDaemon(true);
            return thread;
        }
        if (i10 != 2) {
            if (i10 != 3) {
                Thread thread = new Thread(runnable, "sw-video");
                thread.setDaemon(true);
                return thread;
            }
            Thread thread = new Thread(runnable, "messenger-fcm-token");
            thread.setDaemon(true);
            return thread;
        }
        Thread thread = new Thread(runnable, "camerax-capture");
        thread.setDaemon(true);
        return thread;
    }

    public /* synthetic */ NamedThreadFactory(int i10) {
        this.kind = i10;
    }
}
