/* Stand-ins for a library value packed in a long and its box, which androidx.lifecycle.y0_2 kind 11 (copied from a library) reads and boxes; nothing in the app builds that kind. */
package units

fun interface PackedSource {
    fun packedValue(): Long
}

class PackedValue(@JvmField val packed: Long)
