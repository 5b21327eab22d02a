/* The readable name one rewriter gave the standard library's array view (ArraysKt.asList). */
package collections

object Lists {
    @JvmStatic
    fun asList(array: Array<*>): List<*> = array.asList()
}
