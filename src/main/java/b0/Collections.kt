/*
 * Joins the library members of b0.j_2, a class where R8 merged kotlin.collections statics with
 * others: listOf of several elements (`F`) and of one (`E`).
 */
package b0

object j_2 {
    @JvmStatic
    fun <T> F(vararg elements: T): List<T> = listOf(*elements)

    @JvmStatic
    fun <T> E(element: T): List<T> = listOf(element)
}
