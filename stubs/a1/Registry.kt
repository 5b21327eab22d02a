/*
 * Stand-ins for a library registry and its entry (a1.l_2 and a1.j_2, not public in the served
 * libraries): SwitchLambda kind 18, copied from the library, takes the entry out of the registry;
 * nothing in the app builds that kind. As ChannelSection (which nothing builds) remembers one, the registry is also an
 * interaction source (foundation's own, by delegation).
 */
package a1

open class j_2

open class l_2 : androidx.compose.foundation.interaction.MutableInteractionSource by androidx.compose.foundation.interaction.MutableInteractionSource() {
    private val entries = LinkedHashSet<j_2>()

    fun add(entry: j_2) = entries.add(entry)

    /** Takes [entry] out of the registry. */
    fun c(entry: j_2) {
        entries.remove(entry)
    }
}
