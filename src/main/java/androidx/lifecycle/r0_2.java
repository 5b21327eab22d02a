/*
 * Static one-line wrappers around platform calls: notification delegates, ImageReader creation,
 * force-dark and bar-contrast settings, WindowInsets.Builder setters, and trace counters. Each
 * method passes its arguments straight through, so the caller owns every null and API-level check.
 */
package androidx.lifecycle;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.media.ImageReader;
import android.os.Trace;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public abstract class r0_2 {
    public static void v(NotificationManager notificationManager) {
        // Passing null clears any delegate set earlier, for example by n().
        notificationManager.setNotificationDelegate(null);
    }

    public static ImageReader e(int i, int i2) {
        // Arguments are width, height, a fixed pixel format, a maximum of two images held at once,
        // and fixed usage flags.
        return ImageReader.newInstance(i, i2, 1, 2, 768);
    }

    public static void o(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void q(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void n(NotificationManager notificationManager) {
        // Sets a fixed package name as the notification delegate; v() undoes this.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Turns navigation-bar contrast enforcement on, while q() turns status-bar contrast
     * enforcement off.
     */
    public static void w(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static WindowInsets.Builder f() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts the builder from the given insets, so only the setters called afterwards change the
     * result.
     */
    public static WindowInsets.Builder g(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    /**
     * Each of these setters replaces one category of insets on the builder in place.
     */
    public static void C(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void x(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void A(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void r(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void D(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * The arguments are in the reverse order of Trace.setCounter: the value comes first and the
     * counter name second.
     */
    public static void l(long j, String str) {
        Trace.setCounter(str, j);
    }
}
