/* Joins the string concatenation R8 outlined (three strings, one after the other). */
package textutil

object StringJoins {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
