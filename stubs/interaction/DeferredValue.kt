/* Stand-in for a library value computed on demand, which androidx.lifecycle.y0_2 kind 10 (copied from a library) computes; nothing in the app builds that kind. */
package interaction

fun interface DeferredValue {
    fun compute(): Any?
}
