/*
 * Lists the container roles a semantic node can take in Compose: none, group, collection,
 * selectable group or dialog.
 */
package app.rive.semantics.compose;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComposeSemanticNodeContainer {
    None,
    Group,
    Collection,
    SelectableGroup,
    Dialog;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
