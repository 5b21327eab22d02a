/*
 * Holds a regex that matches one exact JSON challenge object, optionally followed by a newline.
 */
package app.call;

public abstract class ChallengePatterns {
    /**
     * Keys must appear in this order with no spaces; the four groups capture account_id,
     * challenge_id, device_id and nonce.
     */
    public static final kotlin.text.Regex challengePattern = new kotlin.text.Regex("\\{\"account_id\":\"([0-9a-f]{32})\",\"challenge_id\":\"([0-9a-f]{1,64})\",\"device_id\":\"([0-9a-f]{32})\",\"nonce\":\"([A-Za-z0-9+/]{43}=)\"\\}\\n?");
}
