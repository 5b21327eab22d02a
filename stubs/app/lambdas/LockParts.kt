/*
 * Stand-ins for the coroutine locks' private parts that ComposeLambda kinds 0 and 1 (copied from
 * kotlinx.coroutines.sync: a cancelled lock waiter gives the mutex back, a cancelled permit waiter
 * releases the semaphore) and kind 14 (a scroll layout's orientation) read; nothing in the app builds
 * those kinds.
 */
package app.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation

/** The mutex: its owner's updater and its unlock. */
class CoroutineHandler {
    @Volatile
    var owner: Any? = null

    fun unlock(owner: Any?) {
        this.owner = null
    }

    companion object {
        val ownerUpdater = OwnerUpdater()
    }

    class OwnerUpdater {
        fun set(handler: CoroutineHandler, value: Any?) {
            handler.owner = value
        }
    }
}

/** A waiter of the mutex. */
class LockWaiter

/** The semaphore whose permit a cancelled waiter releases. */
class AgeGroup {
    fun release() {}
}

/** The orientation of the scroll layout that kind 14 measures. */
val ScrollState.orientation: Orientation get() = Orientation.Vertical
