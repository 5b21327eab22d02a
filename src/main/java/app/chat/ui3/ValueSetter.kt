/*
 * Applies one value according to the mode. Mode 0 stores a nullable ByteArray in state. Mode 1
 * stores a HistoryEntry, where a null input throws on the cast. Any other mode passes a Boolean to
 * a callback. Every mode returns Unit.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState
import app.call.HistoryEntry

internal class ValueSetter(
    private val mode: Int,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            (target as MutableState<ByteArray?>).value = p1 as ByteArray?
            Unit
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            (target as MutableState<HistoryEntry?>).value = p1 as HistoryEntry
            Unit
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            (target as (Boolean) -> Unit).invoke(p1 as Boolean)
            Unit
        }
    }
}
