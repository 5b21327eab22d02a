/*
 * Stand-ins for CameraX's SequentialExecutor (its queue, which is also its lock, its state, 4 while a
 * drain runs, and the count of drains) and for a handler's cancelable task and its key (`ConfigKey`:
 * the task and the handler it was posted to), which androidx.lifecycle.b0_2 kinds 1 and 2 (copied from
 * the library) drain or cancel; nothing in the app builds those kinds.
 */
package executor

import java.util.concurrent.atomic.AtomicReference

class SerialExecutor {
    @JvmField
    val queue = java.util.ArrayDeque<Runnable>()

    @JvmField
    var state = 1

    @JvmField
    var runCount = 0L
}

class CancelableTask(task: Runnable) : Runnable {
    @JvmField
    val pending = AtomicReference<Runnable?>(task)

    override fun run() {
        pending.getAndSet(null)?.run()
    }
}

class ConfigKey(@JvmField val task: Any?, @JvmField val handler: Any?)
