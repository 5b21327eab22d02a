/*
 * Classifies a semantic node's content as general, plain text or a text field.
 */
package app.rive.semantics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SemanticNodeContentKind {
    General,
    Text,
    TextField;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
