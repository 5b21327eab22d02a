/*
 * Key pairing an index with a byte array, compared by the array's contents rather than by its
 * identity.
 */
package app.call;

import java.util.Arrays;

public final class FrameKey {
    public final byte[] bytes;
    public final int index;

    public FrameKey(int index, byte[] bytes) {
        this.index = index;
        this.bytes = bytes;
    }

    public boolean equals(Object other) {
        if (!(other instanceof FrameKey)) {
            return false;
        }
        FrameKey key = (FrameKey) other;
        // Arrays.equals compares contents, so keys holding equal bytes in separate arrays match.
        if (key.index != this.index || !Arrays.equals(key.bytes, this.bytes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Arrays.hashCode hashes the contents, which keeps the hash consistent with equals; the
        // index is weighted by 31.
        return Arrays.hashCode(this.bytes) + (this.index * 31);
    }

    public String toString() {
        int index = this.index;
        String bytes = Arrays.toString(this.bytes);
        StringBuilder builder = new StringBuilder();
        builder.append("FrameKey(index=");
        builder.append(index);
        builder.append(", bytes=");
        builder.append(bytes);
        builder.append(")");
        return builder.toString();
    }
}
