/* The name one rewriter gave Kotlin's listOf of one element, which RecomposerEvent 24 calls. */
package app.cache

object Lists {
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}
