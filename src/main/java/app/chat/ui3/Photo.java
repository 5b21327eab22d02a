/*
 * Holds raw photo bytes. The one-argument constructor rejects non-empty bytes that
 * Helpers.isValidAvatar refuses.
 */
package app.chat.ui3;

import app.util.Helpers;

public final class Photo {
    public static final byte[] signature = new byte[] { 67, 79, 80, 72 };
    public final byte[] bytes;

    // Wraps the bytes without validating them.
    public Photo(final byte[] bytes, final boolean skipCheck) {
        this.bytes = bytes;
    }

    public Photo(final byte[] bytes) {
        this.bytes = bytes;
        // An empty array skips the check, and a null array throws NullPointerException at length.
        if (bytes.length != 0 && !Helpers.isValidAvatar(bytes)) {
            throw new IllegalArgumentException("invalid photo");
        }
    }
}
