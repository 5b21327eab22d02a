/*
 * Stand-ins for the Compose runtime's tooling internals ChatTask kinds 0 and 1 copy (private in the
 * library): an anchor (`a_2`) and a composition's trace source (`k0_2`), which gives the frames of the
 * composition around a line. Nothing in the app builds those kinds.
 */
package c2

class a_2

class k0_2 {
    @Suppress("UNUSED_PARAMETER")
    fun g(line: Any?): List<Any?> = emptyList()
}
