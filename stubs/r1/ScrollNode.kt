/*
 * Stand-ins for the private state of a foundation node that hands a scroll delta to its nearest
 * ancestor (`e_2`, the delta's callback `d_2`), which ServiceCallbackAdapter kind 12 (copied from the
 * library) reads; the library's real internal state isn't reachable, and nothing in the app builds
 * that kind.
 */
package r1

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class e_2 : Modifier.Node() {
    fun H0(): CoroutineScope = coroutineScope
}

class d_2(private val node: e_2, private val delta: Any?)
