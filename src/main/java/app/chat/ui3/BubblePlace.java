/*
 * Immutable value with three boolean flags and a long dayKey, set once in the constructor. equals
 * compares all four fields. hashCode folds the three booleans through ChatUtils.hashBoolean with
 * multiplier 31 and adds the hash of dayKey. Two instances with the same four fields therefore get
 * the same hash, as hash-based collections require.
 */
package app.chat.ui3;

public final class BubblePlace {
    public final boolean dayStart;
    public final long dayKey;
    public final boolean firstInGroup;
    public final boolean lastInGroup;

    public BubblePlace(boolean z10, boolean z11, boolean z12, long j10) {
        this.firstInGroup = z10;
        this.lastInGroup = z11;
        this.dayStart = z12;
        this.dayKey = j10;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BubblePlace)) {
            return false;
        }
        BubblePlace bubblePlace = (BubblePlace) obj;
        return this.firstInGroup == bubblePlace.firstInGroup && this.lastInGroup == bubblePlace.lastInGroup && this.dayStart == bubblePlace.dayStart && this.dayKey == bubblePlace.dayKey;
    }

    public final int hashCode() {
        return Long.hashCode(this.dayKey) + ChatUtils.hashBoolean(ChatUtils.hashBoolean(Boolean.hashCode(this.firstInGroup) * 31, 31, this.lastInGroup), 31, this.dayStart);
    }

    public final String toString() {
        return "BubblePlace(firstInGroup=" + this.firstInGroup + ", lastInGroup=" + this.lastInGroup + ", dayStart=" + this.dayStart + ", dayKey=" + this.dayKey + ")";
    }
}
