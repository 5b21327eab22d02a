/* Kotlin's string concatenation of a number and a text, under the name ScreenLambda 8 calls. */
package app.strings

object StringConcat {
    @JvmStatic
    fun of(number: Int, text: String): String = number.toString() + text
}
