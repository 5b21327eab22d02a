/*
 * Stand-in for play-services' WakeLock wrapper (private state): its lock, tag and reference count, and
 * the wake lock it holds; androidx.lifecycle.b0_2 kind 5 (its timeout, copied from the library) releases
 * it. Nothing in the app builds that kind.
 */
package wakelock

import android.os.PowerManager

class WakeLockHolder(private val wakeLock: PowerManager.WakeLock, @JvmField val tag: String) {
    @JvmField
    val lock = Any()

    @JvmField
    var refCount = 0

    fun isHeld(): Boolean = wakeLock.isHeld

    fun resetCounts() {
        refCount = 0
    }

    fun release() {
        if (--refCount <= 0 && wakeLock.isHeld) wakeLock.release()
    }
}
