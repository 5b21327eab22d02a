/*
 * Stand-ins for a library resource androidx.lifecycle.y0_2 kind 15 closes and the default value kind
 * 21 gives a detached node (both copied from libraries); nothing in the app builds those kinds.
 */
package scope

fun interface CloseableResource {
    fun close()
}

object Defaults {
    @JvmField
    val EMPTY: Any = Any()
}
