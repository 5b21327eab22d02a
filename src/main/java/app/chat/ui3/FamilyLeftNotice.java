/*
 * Immutable value holding one boolean. Equality, hash and string form all come from that flag
 * alone, so two notices with the same plusBack count as equal anywhere equals or hashCode is used.
 */
package app.chat.ui3;

public final class FamilyLeftNotice {
    public final boolean plusBack;

    public FamilyLeftNotice(final boolean plusBack) {
        this.plusBack = plusBack;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof FamilyLeftNotice)) {
                return false;
            }
            final FamilyLeftNotice familyLeftNotice = (FamilyLeftNotice)o;
            if (this.plusBack != familyLeftNotice.plusBack) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.plusBack);
    }

    @Override
    public final String toString() {
        return "FamilyLeftNotice(plusBack=" + this.plusBack + ")";
    }
}
