/*
 * Stand-in for the Compose runtime's Recomposer internals (its state lock, close cause and state flow),
 * whose shutdown RecomposerEvent kind 1 (copied from the runtime) writes; its state's values are the
 * runtime's own Recomposer.State. Nothing in the app builds that kind.
 */
package app.chat.task

class Recomposer {
    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = StateCell(RecomposerState.Inactive)

    /** The runtime's state flow, as the kind updates it. */
    class StateCell(@JvmField var value: Any?) {
        fun updateState(expected: Any?, next: Any?): Boolean {
            value = next
            return true
        }
    }
}

typealias RecomposerState = androidx.compose.runtime.Recomposer.State
