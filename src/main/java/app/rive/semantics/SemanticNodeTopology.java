/*
 * Names a semantic node's topology, which is one of structural, explicit container or absorbing
 * leaf, with a cached list of entries.
 */
package app.rive.semantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SemanticNodeTopology {
    Structural,
    ExplicitContainer,
    AbsorbingLeaf;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
