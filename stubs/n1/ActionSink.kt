/* Stand-in for the library holder (`a_2`) whose sink `b` ServiceCallbackAdapter kind 13 (copied from the library) hands an action to, and whose items `a` (with its separator `a()`) SelectionTask kind 3 fills with the text toolbar's; the library's own isn't reachable, and nothing builds those kinds. */
package n1

class a_2 {
    @JvmField
    val b = Sink()

    @JvmField
    val a = Items()

    fun a() {}

    class Items {
        fun a(item: Any?) {}
    }

    class Sink {
        fun a(action: (Any?) -> Any?) {}
    }
}
