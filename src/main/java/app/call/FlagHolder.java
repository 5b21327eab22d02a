/*
 * Holds one boolean flag, plus a shared four-byte constant.
 */
package app.call;

public final class FlagHolder {
    public static final byte[] signature = {67, 79, 84, 89};
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
