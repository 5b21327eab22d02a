/*
 * Value pairing a wall-clock reading with a monotonic reading, both in milliseconds. Equality,
 * hashing and text cover both fields.
 */
package app.call;

public final class ClockSnapshot {
    public final long monotonicMillis;
    public final long wallMillis;

    /**
     * The constructor takes wall time first, even though the monotonic field is declared first, so
     * callers must follow the parameter order.
     */
    public ClockSnapshot(long wallMillis, long monotonicMillis) {
        this.wallMillis = wallMillis;
        this.monotonicMillis = monotonicMillis;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClockSnapshot)) {
            return false;
        }
        ClockSnapshot otherClocks = (ClockSnapshot) other;
        if (this.wallMillis != otherClocks.wallMillis) {
            return false;
        }
        if (this.monotonicMillis != otherClocks.monotonicMillis) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long wallMillis = this.wallMillis;
        long monotonicMillis = this.monotonicMillis;
        // Computes wall hash*31 + monotonic hash. Long.hashCode folds the high and low 32 bits
        // together with XOR.
        return Long.hashCode(monotonicMillis) + (Long.hashCode(wallMillis) * 31);
    }

    /**
     * Prints, for example, Clocks(wallMillis=1000, monotonicMillis=50).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Clocks(wallMillis=");
        builder.append(this.wallMillis);
        builder.append(", monotonicMillis=");
        builder.append(this.monotonicMillis);
        builder.append(")");
        return builder.toString();
    }
}
