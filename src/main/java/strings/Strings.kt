package strings

/** Kotlin's string concatenation under the name ComposeLambda calls. */
object Strings {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
