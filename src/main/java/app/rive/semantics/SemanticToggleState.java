/*
 * Three-way toggle state (off, on or mixed), with a cached list of entries.
 */
package app.rive.semantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SemanticToggleState {
    Off,
    On,
    Mixed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
