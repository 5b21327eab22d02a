/*
 * Regex for a one-line JSON version record, capturing code, name and a 64-hex digest.
 */
package app.call;

import kotlin.text.Regex;

public abstract class VersionPatterns {
    public static final Regex versionPattern;

    static {
        versionPattern = new Regex("\\{\"version_code\":([1-9][0-9]{0,8}),\"version_name\":\"([0-9A-Za-z._-]{1,32})\",\"apk_sha256\":\"([0-9a-f]{64})\"\\}\\n?");
    }
}
