/*
 * Immutable value signal carrying a timestamp in milliseconds; two instances are equal exactly
 * when their atMillis values match, and hashCode follows the same rule through Long.hashCode.
 */
package app.chat.ui3;

public final class TimeFine extends FamilySignal {
    public final long atMillis;

    public TimeFine(long atMillis) {
        this.atMillis = atMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null and any other FamilySignal subtype.
        if (!(obj instanceof TimeFine)) {
            return false;
        }
        return this.atMillis == ((TimeFine) obj).atMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.atMillis);
    }

    @Override
    public final String toString() {
        return "Fine(atMillis=" + this.atMillis + ")";
    }
}
