/*
 * Three-way check state that SemanticState.checkState decodes from a two-bit field: unchecked,
 * checked or mixed.
 */
package app.rive.semantics;

import app.rive.ExperimentalRiveSemantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@ExperimentalRiveSemantics
public enum SemanticCheckState {
    Unchecked,
    Checked,
    Mixed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
