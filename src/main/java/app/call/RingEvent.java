/*
 * Call action carrying one on/off flag. Equality, hashing and text depend on that flag alone.
 */
package app.call;

public final class RingEvent extends CallAction {
    public final boolean on;

    public RingEvent(boolean on) {
        this.on = on;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RingEvent)) {
            return false;
        }
        RingEvent ring = (RingEvent) other;
        if (this.on != ring.on) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes to 1231 when on and 1237 when off.
        return Boolean.hashCode(this.on);
    }

    /**
     * Prints Ring(on=true) or Ring(on=false).
     */
    public String toString() {
        boolean on = this.on;
        StringBuilder builder = new StringBuilder("Ring(on=");
        builder.append(on);
        builder.append(")");
        return builder.toString();
    }
}
