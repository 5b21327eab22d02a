/* Joins v9.m_2, kotlin.collections.CollectionsKt as R8 merged it, and the other collection statics below. */
package v9

object m_2 {
    /** Iterable.sortedWith(comparator). */
    @JvmStatic
    fun <T> H0(elements: Iterable<T>, comparator: Comparator<in T>): List<T> = elements.sortedWith(comparator)

    /** Iterable.toSet(). */
    @JvmStatic
    fun <T> S0(elements: Iterable<T>): Set<T> = elements.toSet()

    /** List.lastOrNull(). */
    @JvmStatic
    fun <T> A0(elements: List<T>): T? = elements.lastOrNull()

    /** List.firstOrNull(). */
    @JvmStatic
    fun <T> u0(elements: List<T>): T? = elements.firstOrNull()

    /** Collection.plus(element). */
    @JvmStatic
    fun <T> E0(elements: Collection<T>, element: T): List<T> = elements + element

    /** Collection.plus(elements). */
    @JvmStatic
    fun <T> D0(elements: Collection<T>, other: Iterable<T>): List<T> = elements + other
}

/** MapsKt as R8 merged it. */
object w_2 {
    /** Map.getValue(key), the key first. */
    @JvmStatic
    fun <K, V> R(key: K, map: Map<K, V>): V = map.getValue(key)
}

/** ArraysKt as R8 merged it. */
object l_2 {
    /** ByteArray.fill(0): wipes a key that is no longer needed. */
    @JvmStatic
    fun t0(bytes: ByteArray) = bytes.fill(0)
}

/** ArraysKt's joinToString for bytes, as the Java callers name it ([mask] is the default-argument mask). */
object ByteArrays {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun joinToString(bytes: ByteArray, separator: CharSequence, transform: (Byte) -> Any?, mask: Int): String =
        bytes.joinToString(separator) { transform(it).toString() }
}

/** EmptyList as R8 named it, its instance read as `s`. */
object u_2 {
    @JvmField
    val s: List<Nothing> = emptyList()
}

/** SetsKt as R8 merged it: a set with ([g0]) or without ([d0]) one element. */
object z_2 {
    @JvmStatic
    fun <T> g0(set: Set<T>, element: T): Set<T> = set + element

    @JvmStatic
    fun <T> d0(set: Set<T>, element: T): Set<T> = set - element

    /** Set.plus(elements): with the elements of [elements] too. */
    @JvmStatic
    fun <T> f0(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements
}

/** EmptyList, as PaymentContent's shrink names it. */
object t_2 {
    @JvmField
    val s: List<Nothing> = emptyList()
}

/** CollectionsKt's MutableList.removeAll(predicate), as R8 named it. */
object r_2 {
    @JvmStatic
    fun <T> m0(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)
}
