/* Kotlin's listOfNotNull and joinToString (in its compiled default form) under the names MemberRowLambda calls. */
package collections

object ArrayLists {
    @JvmStatic
    fun <T : Any> listOfNotNull(elements: Array<out T?>): List<T> = kotlin.collections.listOfNotNull(*elements)
}

object CollectionJoins {
    /** joinToString(separator, prefix, postfix, limit, truncated, transform); bit i of [mask] takes parameter i's default. */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> CharSequence)?, mask: Int,
    ): String = items.joinToString(
        if (mask and 1 != 0) ", " else separator!!,
        if (mask and 2 != 0) "" else prefix!!,
        if (mask and 4 != 0) "" else postfix!!,
        transform = if (mask and 32 != 0) null else transform,
    )
}
