/* Stand-in for a lazy item's pin (`h0_2`: `a` pins, `b` releases), which CallRefAdapter kind 2 (copied from foundation's FocusableNode) holds; the library's own isn't reachable, and nothing builds that kind. */
package g1

class h0_2 {
    fun a() {}

    fun b() {}
}
