/*
 * Mutable pair of a boolean flag and a long timestamp, both public.
 */
package app.call;

public final class TimestampedFlag {
    public boolean active;
    public long timestamp;
}
