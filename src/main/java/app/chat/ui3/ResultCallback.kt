/*
 * One-argument callback whose mode decides how a result updates two shared Compose states: a focus
 * change, a permission result map, a text entry capped at 200, a parsed link code, or a boolean.
 * Each branch casts its argument to the type it expects, so a mode paired with the wrong argument
 * type throws.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState
import app.util.Helpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class ResultCallback(
    val target: MutableState<Any?>,
    val other: MutableState<Any?>,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val outcome = o as androidx.compose.ui.focus.FocusState
                val success = outcome
                target.value = success.isFocused
                // Gaining focus clears the other flag.
                if (success.isFocused) other.value = false
            }
            1 -> {
                val map = o as Map<*, *>
                // The pending action is taken and target is cleared first, so the action runs at
                // most once per result. An empty map counts as all granted.
                val callback = target.value as Function0<*>?
                target.value = null
                // The pending action runs only when every requested permission was granted
                if (!map.values.all { it as Boolean }) {
                    other.value = true
                } else {
                    callback?.invoke()
                }
            }
            2 -> {
                val it = o as String
                Helpers.setLimited(it, "it", it, 200, target)
                other.value = false
            }
            3 -> {
                val it = o as String
                target.value = false
                // When parsing returns null, the previous value is kept.
                other.value = LinkCodeParser.parseLinkCode(it) ?: other.value as String
            }
            4 -> {
                val it = o as Boolean
                target.value = false
                other.value = it
            }
            else -> {
                val it = o as Boolean
                target.value = it
                // Example: true sets target to true and other to false.
                other.value = !it
            }
        }
    }
}
