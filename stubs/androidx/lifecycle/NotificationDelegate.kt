/*
 * Stand-in for the two platform outlines of r0_2 (androidx/lifecycle/r0_2.java, left out with the library
 * copies) that DispatchRunnable kind 0 (firebase-messaging's proxy notification setup, copied from the
 * library) calls: `n` sets the notification delegate, `v` clears it; nothing in the app builds that kind.
 */
package androidx.lifecycle

import android.app.NotificationManager

object r0_2 {
    @JvmStatic
    fun n(manager: NotificationManager) {
        manager.notificationDelegate = "com.google.android.gms"
    }

    @JvmStatic
    fun v(manager: NotificationManager) {
        manager.notificationDelegate = null
    }
}
