package app.call;

import qa.CodeLinkBuilder;

public abstract class TokenPatterns {
    public static final CodeLinkBuilder tokenPattern;

    static {
        tokenPattern = new CodeLinkBuilder("[A-Za-z0-9_:.\\-]{16,4096}");
    }
}
