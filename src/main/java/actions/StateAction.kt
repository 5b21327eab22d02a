package actions

import androidx.compose.runtime.MutableState

/**
 * An action that raises the flag [state]: the kid's start screen (KidStartContent 2) opens its code
 * dialog with kind 22 and its scanner with kind 23, the kid's waiting contacts (app.chat.ui2.ComposeLambda 4)
 * their PIN dialog with kind 28; kind 29 lowers it (that dialog's dismissal).
 */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = kind != 29
    }
}
