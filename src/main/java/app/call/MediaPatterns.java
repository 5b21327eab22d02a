/*
 * Holds regexes for a JSON preview object and a paged item list, plus a header check on raw bytes.
 */
package app.call;

import kotlin.text.Regex;

public abstract class MediaPatterns {
    public static final Regex itemsPattern;
    public static final Regex previewPattern;

    static {
        previewPattern = new Regex("\\{\"preview\":\"([A-Za-z0-9_.\\-]{3,1500})\",\"full\":\"([A-Za-z0-9_.\\-]{3,1500})\",\"w\":([0-9]{1,4}),\"h\":([0-9]{1,4})\\}");
        // The items are captured as one raw group of brace objects without newlines. "next" is
        // zero to three digits, so it may be empty.
        itemsPattern = new Regex("\\{\"items\":\\[((?:\\{[^\\n]*?\\}(?:,\\{[^\\n]*?\\})*)?)\\],\"next\":\"([0-9]{0,3})\"\\}\\n?");
    }

    public static final boolean isGifOrWebp(byte[] data) {
        // Requires more than 12 bytes, then accepts either of two fixed signatures: the first four
        // bytes alone, or bytes 0-3 together with bytes 8-11.
        return (data.length > 12 && data[0] == 71 && data[1] == 73 && data[2] == 70 && data[3] == 56) || (data.length > 12 && data[0] == 82 && data[1] == 73 && data[2] == 70 && data[3] == 70 && data[8] == 87 && data[9] == 69 && data[10] == 66 && data[11] == 80);
    }
}
