/*
 * Holder for a list, a set and a map passed in together; it stores the given references directly,
 * without copying them.
 */
package app.chat.ui3;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionsHolder {
    public final List entries;
    public final Set keys;
    public final Map lookup;

    public CollectionsHolder(List list, Set set, Map map) {
        this.entries = list;
        this.keys = set;
        this.lookup = map;
    }
}
