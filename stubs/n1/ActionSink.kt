/* Stand-in for the library holder (`a_2`) whose sink `b` ServiceCallbackAdapter kind 13 (copied from the library) hands an action to; the library's own isn't reachable, and nothing builds that kind. */
package n1

class a_2 {
    @JvmField
    val b = Sink()

    class Sink {
        fun a(action: (Any?) -> Any?) {}
    }
}
