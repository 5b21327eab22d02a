/* Stand-in for foundation's private scroll-to-item coroutine, which ActionDispatcher's last kind (copied from the library) launches; nothing in the app builds that kind. */
package menu

import animation.MotionSpec
import kotlinx.coroutines.CoroutineScope
import lazylist.ListPosition
import ranges.Span

@Suppress("UNUSED_PARAMETER")
class ScrollLauncher(position: ListPosition, index: Int, span: Span, spec: MotionSpec, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
