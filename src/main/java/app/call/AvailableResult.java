package app.call;

/**
 * Result value carrying one integer count. Equality, hash and text all depend on that integer
 * alone.
 */
public final class AvailableResult extends ProtocolCodec {
    public final int available;

    public AvailableResult(int available) {
        this.available = available;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableResult)) {
            return false;
        }
        AvailableResult available = (AvailableResult) other;
        return this.available == available.available;
    }

    public int hashCode() {
        // The int itself is the hash, so equal counts always hash alike.
        return this.available;
    }

    /**
     * Prints, for example, Ok(available=3).
     */
    public String toString() {
        int available = this.available;
        StringBuilder builder = new StringBuilder();
        builder.append("Ok(available=");
        builder.append(available);
        builder.append(")");
        return builder.toString();
    }
}
