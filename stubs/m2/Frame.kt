/* Stand-in for a frame of the Compose runtime's stack trace (private in the library), which ChatTask kind 1 reads: its line [a]. */
package m2

class a_2(@JvmField val b: Any?, @JvmField val a: Any?) {
    fun copy(b: Any?, a: Any?): a_2 = a_2(b, a)
}
