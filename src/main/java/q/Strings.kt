/* Joins q.s_2, a holder of Kotlin string statics as R8 merged it: two strings joined (`d`). */
package q

object s_2 {
    @JvmStatic
    fun d(first: String?, second: String?): String = first + second
}
