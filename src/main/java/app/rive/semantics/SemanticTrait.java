/*
 * Bit flags describing what a semantic node can do, such as being checked, toggled, expanded or
 * focused. They are tested against a packed traits int with has.
 */
package app.rive.semantics;

import app.rive.ExperimentalRiveSemantics;

@ExperimentalRiveSemantics
public final class SemanticTrait {
    public static final int $stable = 0;
    public static final int Checkable = 1 << 2;
    public static final int Enablable = 1 << 5;
    public static final int Expandable = 1 << 0;
    public static final int Focusable = 1 << 6;
    public static final int Requirable = 1 << 4;
    public static final int Selectable = 1 << 1;
    public static final int Toggleable = 1 << 3;

    public static final SemanticTrait INSTANCE = new SemanticTrait();

    private SemanticTrait() {
    }

    /**
     * Returns true when any bit of flag is present, so OR-ed flags test for at least one of the
     * traits.
     */
    public final boolean has(int traits, int flag) {
        return (traits & flag) != 0;
    }
}
