/*
 * Stand-ins for foundation's ScrollableNode (private state): its coroutine scope (`i1_2.H0`) and the
 * scroll by a delta it launches there (`h1_2`), which b2.x_2's last kind (a semantics scroll action,
 * copied from the library) starts; nothing in the app builds that kind.
 */
package y0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class i1_2(private val scope: CoroutineScope) {
    fun H0(): CoroutineScope = scope
}

class h1_2(
    private val node: i1_2,
    private val x: Float,
    private val y: Float,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
