/*
 * Stand-ins for the runtime's RememberObserverHolder (`s2_2`), RecomposeScopeImpl (`i2_2`, its release
 * `d`) and its internal error (`z_2.d`, composeRuntimeError), which the slot table's removal callback and
 * the snapshot observer's change merge (b2.x_2 kinds 0 and 9, copied from the runtime) name; nothing in
 * the app builds those kinds.
 */
package b2

class s2_2(@JvmField val wrapped: Any?)

class i2_2 {
    fun d() {}
}

object z_2 {
    @JvmStatic
    fun d(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}
