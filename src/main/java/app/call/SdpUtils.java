/*
 * Holds process-wide maps keyed by id, a replaceable observer list and the four SDP direction
 * attribute lines, plus a helper that renders an optional id.
 */
package app.call;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


public abstract class SdpUtils {
    public static final ConcurrentHashMap channelsById;
    public static final Set sdpDirections;
    /**
     * Volatile so that a reassigned list becomes visible to all threads; it starts empty.
     */
    public static volatile List observers;
    public static final ConcurrentHashMap streamsById;

    static {
        channelsById = new ConcurrentHashMap();
        streamsById = new ConcurrentHashMap();
        observers = kotlin.collections.CollectionsKt.emptyList();
        sdpDirections = kotlin.collections.SetsKt.setOf(new String[]{"a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive"});
    }

    /**
     * Returns the decimal form of the id, or "?" when it is null; for example, 42 gives "42".
     */
    public static final String idToString(Long localId) {
        if (localId != null) {
            String id = String.valueOf(localId.longValue());
            if (id != null) {
                return id;
            }
        }
        return "?";
    }
}
