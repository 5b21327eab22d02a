package lists

/** Kotlin's list builders under the name the code uses. */
object ListBuilder {
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)
}
