/* Stand-in for a lazy grid's item lookup (`w_2.c`), which ab.c_2 kind 9 (copied from foundation) calls; nothing in the app builds that kind. */
package f1

/** A grid's items: `c` gives the one at an index. */
class w_2 {
    fun c(index: Int): Any? = null
}
