package strings

/** Kotlin's string concatenation under the name the code uses. */
object StringJoins {
    @JvmStatic
    fun join(vararg parts: String): String = parts.joinToString("")
}
