/*
 * Keeps a current state, lowers it while forwarding an event to a dispatcher, then sets it to the
 * event's state.
 */
package androidx.lifecycle

class y_2 {
    @JvmField
    var a: p_2? = null

    @JvmField
    var b: v? = null

    fun a(source: x_2, event: o_2) {
        val next = event.a()
        // Both fields must be set before the first call, since the !! operators throw
        // NullPointerException otherwise.
        val current = this.a!!
        // Dispatch with the lower of the two states, then settle on the new one.
        this.a = if (next.compareTo(current) < 0) next else current
        b!!.c(source, event)
        this.a = next
    }
}
