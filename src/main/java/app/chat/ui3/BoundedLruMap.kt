package app.chat.ui3

/** A map in access order that drops its least recently used entry beyond [maxEntries]. */
class BoundedLruMap(
    private val maxEntries: Int,
    loadFactor: Float,
    accessOrder: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : LinkedHashMap<Any?, Any?>(maxEntries, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxEntries
}
