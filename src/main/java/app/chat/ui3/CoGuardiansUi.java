/*
 * Immutable value holding iAmPrimary, the others list and the endorsed set, with equality, hash
 * and text form built from all three fields.
 */
package app.chat.ui3;

import java.util.ArrayList;
import java.util.Set;

public final class CoGuardiansUi {

    public final boolean iAmPrimary;
    public final ArrayList others;
    public final Set endorsed;

    public CoGuardiansUi(boolean iAmPrimary, ArrayList others, Set endorsed) {
        this.iAmPrimary = iAmPrimary;
        this.others = others;
        this.endorsed = endorsed;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoGuardiansUi)) return false;
        CoGuardiansUi o = (CoGuardiansUi) other;
        // The others list compares element by element in order, while the endorsed set compares
        // regardless of order, so reordering others alone makes two values unequal.
        return iAmPrimary == o.iAmPrimary && others.equals(o.others) && endorsed.equals(o.endorsed);
    }

    @Override public final int hashCode() {
        int result = Boolean.hashCode(iAmPrimary);
        result = result * 31 + others.hashCode();
        result = result * 31 + endorsed.hashCode();
        return result;
    }

    @Override public final String toString() {
        return "CoGuardiansUi(iAmPrimary=" + iAmPrimary + ", others=" + others + ", endorsed=" + endorsed + ')';
    }
}
