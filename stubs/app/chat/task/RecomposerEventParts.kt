/* Stand-in for the signal RecomposerEvent kind 0 (copied from a library) hands a value to before its emitter; nothing in the app builds that kind. */
package app.chat.task

interface CoroutineSignal {
    fun dispatch(value: Any?)
}
