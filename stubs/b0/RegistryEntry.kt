/*
 * Stand-in for b0.d_2, a class R8 merged in the library: a saveable registry's entry, which k2.a_2 kind 0
 * unregisters (`Q`) before its holder registers again. Nothing in the app builds that kind.
 */
package b0

class d_2 {
    fun Q() {}
}
