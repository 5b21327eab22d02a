package app.call;

import java.util.List;

import b0.ListBuilder;

public abstract class PrivacyLevels {
    public static final List levels;

    static {
        levels = ListBuilder.listOf(new String[]{"everyone", "link_only", "nobody"});
    }
}
