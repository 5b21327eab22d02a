/*
 * Stand-ins for androidx.collection's MutableScatterSet (`f0_2`) and MutableObjectIntMap (`z_2`) as the
 * runtime's copied code reads them: a set's elements (`b`, `elements`) and its metadata words (`a`,
 * `metadata`), walked as the library lays them out (a byte under 128 a filled slot, eight to a word,
 * the last word closing the table), which the library keeps private. The snapshot observer's and the
 * recomposer's kinds copied from the runtime (b2.x_2 0, 1, 2; ab.c_2 3, 19; androidx.lifecycle.y0_2 12)
 * read them; nothing in the app builds those kinds.
 */
package r0

class f0_2<E> {
    private val items = ArrayList<Any?>()

    /** add. */
    fun a(element: E): Boolean = if (items.contains(element)) false else items.add(element)

    /** add, under the other name the remember dispatcher calls. */
    fun j(element: E): Boolean = a(element)

    fun clear() = items.clear()

    /** Groups of eight slots; the walk reads eight of each group but seven of the last. */
    private val groups: Int get() = (items.size + 9 + 7) / 8 - 1

    val b: Array<Any?> get() = items.toTypedArray().copyOf(8 * groups)

    val a: LongArray
        get() {
            val words = LongArray(groups + 1) { -1L }
            for (group in 0 until groups) {
                var word = 0L
                for (slot in 7 downTo 0) {
                    word = (word shl 8) or (if (group * 8 + slot < items.size) 0L else 0x80L)
                }
                words[group] = word
            }
            return words
        }

    val elements: Array<Any?> get() = b

    val metadata: LongArray get() = a
}

class z_2 {
    private val map = HashMap<Any?, Int>()

    fun put(key: Any?, value: Int) {
        map[key] = value
    }
}
