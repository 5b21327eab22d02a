/*
 * Enumerates semantic actions (tap, increase, decrease), each carrying a fixed integer code that
 * is exposed through an internal getter.
 */
package app.rive.semantics;

import app.rive.ExperimentalRiveSemantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@ExperimentalRiveSemantics
public enum SemanticActionType {
    Tap(0),
    Increase(1),
    Decrease(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set explicitly per constant: Tap 0, Increase 1, Decrease 2, so reordering the constants does
     * not change the codes.
     */
    private final int value;

    SemanticActionType(int value) {
        this.value = value;
    }

    public final int getValue$kotlin_release() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
