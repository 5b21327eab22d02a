/*
 * Stand-ins for ui-text's packed text ranges as ComposeLambda kind 13 (foundation's setSelection
 * semantics, copied from the library) reads them; nothing builds that kind.
 */
package text

object TextRangeValues {
    @JvmField
    val empty: Long = 0L
}

object TextRanges {
    @JvmStatic
    fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

/** A packed text range, as CallViewCallback kind 8 (foundation's text field menu, copied) reads it. */
class PackedRange(@JvmField val packed: Long)

object Ranges {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = TextRanges.textRange(start, end)
}
