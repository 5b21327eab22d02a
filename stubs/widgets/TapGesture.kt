/*
 * Stand-ins for a foundation gesture node's private tap handler and the job it launches, which
 * DrawLambda kind 28 copies from the library; nothing in the app builds that kind.
 */
package widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A node that reacts to a tap at a position, from its own coroutine scope. */
abstract class TapNode : Modifier.Node() {
    abstract suspend fun onTap(position: Offset)

    fun coroutineScope(): CoroutineScope = coroutineScope
}

/** The job a tap launches: [node]'s reaction to a tap at [position]. */
class TapJob(
    private val node: TapNode,
    private val position: Offset,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = node.onTap(position)
}
