package app.chat.task

import androidx.compose.runtime.mutableStateOf

/**
 * The initial values of remembered states, R8-merged into one class; [kind] picks the value: 24 the
 * chats panel's search visibility (off), 25 its search text (empty).
 */
class StateFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        24 -> mutableStateOf<Any?>(false)
        else -> mutableStateOf<Any?>("")
    }
}
