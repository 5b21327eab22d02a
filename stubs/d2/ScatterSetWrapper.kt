/*
 * Stand-in for the runtime's ScatterSetWrapper (internal there): a Set over a scatter set ([s],
 * stubs/r0), whose arrays the recomposer's and snapshot flow's kinds copied from the runtime
 * (b2.x_2 1, 2) walk; nothing in the app builds those kinds.
 */
package d2

import r0.f0_2

class h(@JvmField val s: f0_2<Any?>) : AbstractSet<Any?>() {
    private val present: List<Any?>
        get() {
            val elements = s.b
            val metadata = s.a
            val out = ArrayList<Any?>()
            for (index in elements.indices) {
                if ((metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL < 128L) out.add(elements[index])
            }
            return out
        }

    override val size: Int get() = present.size

    override fun iterator(): Iterator<Any?> = present.iterator()
}
