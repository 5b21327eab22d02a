/*
 * Regex for 16 to 4096 letters, digits, underscores, colons, dots or hyphens.
 */
package app.call;

import kotlin.text.Regex;

public abstract class TokenPatterns {
    public static final Regex tokenPattern;

    static {
        tokenPattern = new Regex("[A-Za-z0-9_:.\\-]{16,4096}");
    }
}
