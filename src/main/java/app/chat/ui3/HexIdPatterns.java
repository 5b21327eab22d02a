/*
 * Holds a regex for exactly 32 lowercase hexadecimal characters. It has no anchors, so whether it
 * must span a whole string depends on the call used.
 */
package app.chat.ui3;

public abstract class HexIdPatterns {
   public static final kotlin.text.Regex hexIdPattern = new kotlin.text.Regex("[0-9a-f]{32}");
}
