/* Joins v9.m_2, kotlin.collections.CollectionsKt as R8 merged it. */
package v9

object m_2 {
    /** Iterable.toSet(). */
    @JvmStatic
    fun <T> S0(elements: Iterable<T>): Set<T> = elements.toSet()
}
