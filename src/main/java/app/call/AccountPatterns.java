package app.call;

import qa.CodeLinkBuilder;

public abstract class AccountPatterns {
    public static final CodeLinkBuilder issuerAccountPattern;

    static {
        new CodeLinkBuilder("\\{\"expires_at\":\"[0-9TZ:+\\-]{20,25}\",\"token\":\"([0-9a-f]{32})\"\\}\\n?");
        issuerAccountPattern = new CodeLinkBuilder("\\{\"issuer_account_id\":\"([0-9a-f]{32})\"\\}\\n?");
    }
}
