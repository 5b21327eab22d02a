/*
 * Compiles a regex for a one-line JSON object whose only field is a 32-character lowercase hex
 * issuer account id. The id is captured as group one.
 */
package app.call;

import kotlin.text.Regex;

public abstract class AccountPatterns {
    public static final Regex issuerAccountPattern;

    static {
        new Regex("\\{\"expires_at\":\"[0-9TZ:+\\-]{20,25}\",\"token\":\"([0-9a-f]{32})\"\\}\\n?");
        issuerAccountPattern = new Regex("\\{\"issuer_account_id\":\"([0-9a-f]{32})\"\\}\\n?");
    }
}
