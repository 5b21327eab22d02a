/*
 * Suspending pointer-input handlers selected by kind and run against a g3.b_2 scope. Kind 0
 * watches the pointer captured at creation. Kind 1 keeps the h and b fields of a w0.h set to the
 * pointer it follows. Any other kind delegates to y0.a2_2.h with the captured g3.o_2. The three
 * private helpers suspend through suspendCoroutineUninterceptedOrReturn, so each wait hands the
 * continuation directly to the library call.
 */
package app.chat.ui3

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CoroutineLambda(
    val captured: Any?,
    val kind: Int
) {

    suspend operator fun invoke(scope: g3.b_2): Any? {
        when (kind) {
            0 -> {
                // Waits until the tracked pointer is lifted or has moved beyond the touch slop
                val down = captured as g3.v
                val pointerScope = scope as g3.p0_2
                var event = awaitInitialEvent(pointerScope)
                while (true) {
                    var match: g3.v? = null
                    // Looks for the change whose id a matches the captured down's id according to
                    // g3.u_2.d; changes for other pointers are skipped.
                    for (change in (event as g3.n_2).a as Iterable<*>) {
                        if (g3.u_2.d((change as g3.v).a, down.a)) {
                            match = change
                            break
                        }
                    }
                    // The loop keeps waiting only while the matching change has d set and its
                    // distance from down.c is at most pointerScope.g().d(). A missing match, d
                    // being false, or a larger distance all end it with Unit.
                    if (match != null && match.d) {
                        val distance = t2.a_2.d(t2.a_2.e(match.c, down.c))
                        if (!(distance > pointerScope.g().d())) {
                            event = awaitInitialEvent(pointerScope)
                            continue
                        }
                    }
                    return Unit
                }
            }
            1 -> {
                // Follows the active pointer until no pointer is pressed any more
                val tracker = captured as w0.h
                val down = awaitDown(scope) as g3.v
                // The first down sets the tracked id and position before any later event is read.
                tracker.h = down.a
                tracker.b = down.c
                var event = awaitEvent(scope)
                while (true) {
                    val changes = (event as g3.n_2).a as List<*>
                    // Only changes with d set count as pressed; the search below ignores all
                    // others.
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index]
                        if ((change as g3.v).d) {
                            pressed.add(change)
                        }
                    }
                    var match: Any? = null
                    val pressedCount = pressed.size
                    for (index in 0 until pressedCount) {
                        val candidate = pressed[index]
                        if (g3.u_2.d((candidate as g3.v).a, tracker.h)) {
                            match = candidate
                            break
                        }
                    }
                    var current = match as g3.v?
                    if (current == null) {
                        // When the tracked id is no longer among the pressed changes, the result
                        // of v9.m_2.u0 on the pressed list is used instead, and tracking switches
                        // to it.
                        current = v9.m_2.u0(pressed) as g3.v?
                    }
                    if (current != null) {
                        tracker.h = current.a
                        tracker.b = current.c
                    }
                    // The first event with no pressed change sets h to -1 and ends the handler.
                    if (pressed.isEmpty()) {
                        tracker.h = -1L
                        return Unit
                    }
                    event = awaitEvent(scope)
                }
            }
            else -> {
                val pass = captured as g3.o_2
                return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    y0.a2_2.h(scope, pass, continuation)
                }
            }
        }
    }

    /**
     * Waits for the next event on the Initial pass; kind 0 uses this helper for every wait.
     */
    private suspend fun awaitInitialEvent(scope: g3.p0_2): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            scope.a(g3.o_2.Initial, continuation)
        }

    private suspend fun awaitEvent(scope: g3.b_2): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            g3.b_2.Z(scope, continuation)
        }

    private suspend fun awaitDown(scope: g3.b_2): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            y0.a2_2.c(scope, continuation, 2)
        }
}
