/*
 * Enumerates the two render context events, the context being lost and recovered, with a cached
 * list of entries.
 */
package app.rive.runtime.kotlin.renderers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderContextEventType {
    Lost,
    Recovered;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
