package app.call;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed, ordered list of three privacy level identifiers.
 */
public abstract class PrivacyLevels {
    public static final List levels;

    static {
        levels = CollectionsKt.listOf(new String[]{"everyone", "link_only", "nobody"});
    }
}
