/*
 * Value holder for a list of notes and a long named last, with equality and hashing over both.
 */
package app.call;

import java.util.ArrayList;

public final class Notes {

    public final ArrayList notes;

    public final long last;

    public Notes(ArrayList notes, long last) {
        this.notes = notes;
        this.last = last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notes)) {
            return false;
        }
        Notes other = (Notes) obj;
        // A null notes list throws NullPointerException here; last is compared by value.
        return this.notes.equals(other.notes) && this.last == other.last;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * notes hash + hash(last), consistent with equals.
        return Long.hashCode(this.last) + (this.notes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Notes(notes=" + this.notes + ", last=" + this.last + ")";
    }
}
