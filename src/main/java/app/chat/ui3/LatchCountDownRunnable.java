/*
 * Runnable that counts down a shared CountDownLatch once per run, releasing threads waiting in
 * await when the count reaches zero. Runs after zero have no effect, and both variants behave the
 * same.
 */
package app.chat.ui3;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownRunnable implements Runnable {
    public final int variant;
    public final CountDownLatch latch;

    public LatchCountDownRunnable(CountDownLatch countDownLatch, int i) {
        this.variant = i;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.latch.countDown();
                return;
            default:
                this.latch.countDown();
                return;
        }
    }
}
