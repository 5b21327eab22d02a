package app.bridge

import app.chat.task.MutableState

/** Reads and writes of a Boolean state that the state setters share. */
object StateUtils {
    @JvmStatic
    fun isTrue(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun setFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }
}
