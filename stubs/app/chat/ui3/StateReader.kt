/* A state's reader, as SelectionCycler's snapshot flow takes it (kind 3: the bird's stage); nothing builds SelectionCycler. */
package app.chat.ui3

import androidx.compose.runtime.State

class StateReader(private val state: State<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
