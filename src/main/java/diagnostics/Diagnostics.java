package diagnostics;

import android.util.Log;

/** Warnings about misuse that is tolerated. */
public final class Diagnostics {
    private Diagnostics() { }

    public static void warn(String message) {
        Log.w("Diagnostics", message);
    }
}
