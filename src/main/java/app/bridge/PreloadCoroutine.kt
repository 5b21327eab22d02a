/*
 * Suspend function object that runs one pointer gesture loop for a SelectionController, chosen by
 * kind. 0 calls SelectionGestures.detect, 1 repeats a SelectionGestureBlock, and any other value
 * builds drag start and stop handlers into a DragGestureBlock.
 */
package app.bridge

import gestures.DragGestureBlock
import gestures.PointerLoops
import kotlinx.coroutines.CoroutineScope
import pointer.PointerScope
import predicates.ConstantCheck
import runtime.DragHandler
import wrappers.StopAdapter

class PreloadCoroutine(
    val scope: PointerScope,
    val state: SelectionController,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            0 -> SelectionGestures.detect(scope, state)
            1 -> PointerLoops.repeatGestures(scope, SelectionGestureBlock(state, null, 0))
            else -> {
                val chain = DragStartHandler(state, 0)
                val inner = DragStopHandler(state, 0)
                val inner2 = DragStopHandler(state, 1)
                val cond = DragHandler(7, state)
                val mapped = sa.g_2(chain, 1)
                val booleanFn = StopAdapter(1, inner)
                val data = ConstantCheck(18)
                // invoke suspends until the chosen loop returns. The second stop handler goes in
                // directly, while the first is wrapped in a StopAdapter.
                PointerLoops.repeatGestures(scope, DragGestureBlock(data, kotlin.jvm.internal.x_2(), null, mapped, cond, inner2, booleanFn, null))
            }
        }
    }
}
