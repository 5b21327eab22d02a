/*
 * Decodes a packed int of semantic state bits. Single-bit flags are tested with has, and a two-bit
 * check state is read by checkState. Callers pass the whole state word each time, and the
 * singleton holds no state of its own.
 */
package app.rive.semantics;

import app.rive.ExperimentalRiveSemantics;

@ExperimentalRiveSemantics
public final class SemanticState {
    public static final int $stable = 0;
    public static final int Disabled = 1 << 6;
    public static final int Expanded = 1 << 0;
    public static final int Focused = 1 << 7;
    public static final int Hidden = 1 << 8;
    public static final int LiveRegion = 1 << 9;
    public static final int Modal = 1 << 11;
    public static final int Multiline = 1 << 13;
    public static final int Obscured = 1 << 12;
    public static final int ReadOnly = 1 << 10;
    public static final int Required = 1 << 5;
    public static final int Selected = 1 << 1;
    public static final int Toggled = 1 << 4;
    /**
     * Bits 2 and 3 (mask 0b1100) hold the check state, which is why none of the single-bit flags
     * above use those positions.
     */
    private static final int CHECK_STATE_OFFSET = 2;
    private static final int CHECK_STATE_MASK = 3 << 2;

    public static final SemanticState INSTANCE = new SemanticState();

    private SemanticState() {
    }

    /**
     * True if any bit of flag is set in state, so with an OR-ed flag a single matching bit is
     * enough.
     */
    public final boolean has(int state, int flag) {
        return (state & flag) != 0;
    }

    // The check state is a two-bit value stored at CHECK_STATE_OFFSET
    public final SemanticCheckState checkState(int state) {
        // For state 0b1001 (Expanded plus check bits 0b1000), masking gives 8 and shifting right
        // by 2 gives 2, which maps to Mixed.
        int rawCheckState = (state & CHECK_STATE_MASK) >>> CHECK_STATE_OFFSET;
        switch (rawCheckState) {
            case 0:
                return SemanticCheckState.Unchecked;
            case 1:
                return SemanticCheckState.Checked;
            // Raw values 2 and 3 both yield Mixed, because the two-bit field has four values but
            // there are only three states.
            default:
                return SemanticCheckState.Mixed;
        }
    }

    /**
     * Mixed does not count as checked here; only a raw value of 1 returns true.
     */
    public final boolean effectiveChecked(int state) {
        return checkState(state) == SemanticCheckState.Checked;
    }

    public final boolean effectiveMixed(int state) {
        return checkState(state) == SemanticCheckState.Mixed;
    }
}
