/*
 * Applies permitUnsafeIntentLaunch to the given VM policy builder and returns the result of that
 * call.
 */
package compat;

import android.os.StrictMode;

public abstract class StrictModeCompat {
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
