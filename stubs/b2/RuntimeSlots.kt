/*
 * The runtime's RememberObserverHolder (`s2_2`) and RecomposeScopeImpl (`i2_2`, its release `d`) under
 * the names b2.x_2 kind 0 (the slot table's removal callback, copied from the runtime) reads them by:
 * ScreenLambda's stand-ins (stubs/app/chat/task/SlotParts.kt); and the runtime's internal error (`z_2.d`,
 * composeRuntimeError), which b2.x_2 kind 9 raises. Nothing in the app builds those kinds.
 */
package b2

import app.chat.task.ScopeEntry

typealias s2_2 = app.chat.task.ObserverHolder
typealias i2_2 = ScopeEntry

fun ScopeEntry.d() = release()

object z_2 {
    @JvmStatic
    fun d(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}
