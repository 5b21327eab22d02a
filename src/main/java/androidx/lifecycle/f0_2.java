/*
 * A d0_2 subclass whose value can be set directly with h() or posted from any thread with i().
 * Posted values wait in field f until the shared b0_2 task (kind 0) passes them to h() on the main
 * thread.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import arch.HandlerTaskExecutor;
import arch.TaskExecutorProvider;

public class f0_2 extends d0_2 {
    @Override
    public final void h(Object obj) {
        a("setValue");
        // Raises the version before storing, so e0_2 observers forward this value exactly once.
        this.g++;
        this.e = obj;
        b(null);
    }

    // Stores the value and posts delivery to the main thread unless a post is already pending.
    public final void i(Object obj) {
        boolean needsPost;
        synchronized (this.a) {
            // Only the first post since the last delivery schedules a task. Later posts just
            // overwrite f, so the latest value wins.
            needsPost = this.f == d0_2.k;
            this.f = obj;
        }
        if (needsPost) {
            TaskExecutorProvider provider = TaskExecutorProvider.getInstance();
            b0_2 task = this.j;
            HandlerTaskExecutor executor = provider.delegate;
            // Creates the main-thread handler lazily with a check inside the lock, so only one
            // handler is ever created.
            if (executor.mainHandler == null) {
                synchronized (executor.lock) {
                    if (executor.mainHandler == null) {
                        executor.mainHandler = Handler.createAsync(Looper.getMainLooper());
                    }
                }
            }
            executor.mainHandler.post(task);
        }
    }

    public f0_2() {
    }

    public f0_2(Object obj) {
        super(obj);
    }
}
