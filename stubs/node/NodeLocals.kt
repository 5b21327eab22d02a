/* Stand-in for ui's private read of a composition local from a modifier node, which ActionDispatcher kind 3 (copied from the library) calls; nothing in the app builds that kind. */
package node

object NodeLocals {
    @Suppress("UNUSED_PARAMETER")
    fun currentValue(node: Any, key: Any): Any? = null
}
