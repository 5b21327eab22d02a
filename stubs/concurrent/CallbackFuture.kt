/* Stand-in for concurrent-futures' callback future, which androidx.lifecycle.b0_2 kind 3 (a cancellation copied from the library) cancels; nothing in the app builds that kind. */
package concurrent

import java.util.concurrent.Future

class CallbackFuture(private val future: Future<*>) {
    fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)
}
