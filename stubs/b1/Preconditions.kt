/* Stand-in for foundation's internal precondition failure, which ChatTask kind 4 calls. */
package b1

object b_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
