package dynamicrange;

import app.solterio.ChatSession;

/** The dynamic ranges of a camera that lists no profiles: the shared instance without any. */
public final class NoDynamicRanges {
    public static final ChatSession INSTANCE = new ChatSession(26, null);

    private NoDynamicRanges() { }
}
