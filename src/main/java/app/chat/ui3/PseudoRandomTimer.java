/*
 * Keeps one long that serves both as a pseudo-random generator's state and as a start mark that a
 * single offer can consume within 20000 units.
 */
package app.chat.ui3;

public final class PseudoRandomTimer {
    public long seed;

    public PseudoRandomTimer(long sharedSeed) {
        this.seed = sharedSeed;
    }

    // linear congruential step, result in [0, 1)
    public float nextFloat() {
        // Example: seed 0 gives 12345, and 12345 % 10000 = 2345, which yields 0.2345.
        long currentSeed = (this.seed * 1103515245 + 12345) & 2147483647L;
        this.seed = currentSeed;
        return (float) (currentSeed % 10000) / 1.0E4f;
    }

    public boolean tryConsume(long offer, boolean consume) {
        if (this.seed < 0) {
            return false;
        }
        // A negative seed means spent. For example, with seed 1000 an offer of 21000 is in time,
        // while 21001 expires the mark.
        if (offer - this.seed <= 20000) {
            if (consume) {
                this.seed = -1;
                return true;
            }
            return false;
        } else {
            this.seed = -1;
            return false;
        }
    }

    public PseudoRandomTimer() {
    }
}
