/*
 * Pairs a wall-clock and a monotonic timestamp, both in milliseconds, with value equality and
 * hashing over both readings.
 */
package app.call;

public final class Clocks {

    public final long wallMillis;

    public final long monotonicMillis;

    public Clocks(long wallMillis, long monotonicMillis) {
        this.wallMillis = wallMillis;
        this.monotonicMillis = monotonicMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Clocks)) {
            return false;
        }
        Clocks clocks = (Clocks) obj;
        // Two snapshots are equal only when both readings match exactly.
        return this.wallMillis == clocks.wallMillis && this.monotonicMillis == clocks.monotonicMillis;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * hash(wall) + hash(monotonic); Long.hashCode folds the high and low 32
        // bits together with XOR.
        return Long.hashCode(this.monotonicMillis) + (Long.hashCode(this.wallMillis) * 31);
    }

    @Override
    public final String toString() {
        return "Clocks(wallMillis=" + this.wallMillis + ", monotonicMillis=" + this.monotonicMillis + ")";
    }
}
