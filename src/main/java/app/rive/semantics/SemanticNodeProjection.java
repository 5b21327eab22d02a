/*
 * Lists the ways a semantic node can be projected: prune its subtree, promote its children, or
 * export it as a container or a leaf.
 */
package app.rive.semantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SemanticNodeProjection {
    PruneSubtree,
    PromoteChildren,
    ExportContainer,
    ExportLeaf;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
