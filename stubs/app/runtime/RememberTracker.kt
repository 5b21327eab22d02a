/* Stand-in for the runtime's remember event dispatcher (its node lifecycle callbacks and the observers it forgets), which ScreenLambda kind 0 (copied from the runtime) writes; nothing in the app builds that kind. */
package app.runtime

class RememberTracker {
    @JvmField val lifecycleCallbacks: MutableList<Any?> = ArrayList()

    fun forget(observer: Any?) {}
}
