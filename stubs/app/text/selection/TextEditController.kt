/*
 * Stand-in for foundation's private text preparation of a key command (the cursor's moves over the text
 * and its layout, the deletions it builds), which CoroutineHandler 5 (copied from the library) drives;
 * nothing builds that kind.
 */
package app.text.selection

import androidx.compose.ui.text.AnnotatedString
import app.text.SelectionState
import app.text.edit.Filter

class TextEditController(
    @JvmField val text: AnnotatedString,
    @JvmField var selection: Long,
    @JvmField val layout: Any?,
    @JvmField val layoutHolder: Any?,
    @JvmField val original: SelectionState,
) {
    /** The x the cursor keeps on a vertical move. */
    class CachedX {
        var value: Float? = null
    }

    @JvmField
    val cachedX = CachedX()

    fun isLtr(): Boolean = true

    fun setSelection(start: Int, end: Int) {
        selection = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    }

    fun moveLeft() {}
    fun moveRight() {}
    fun previousWordOffset(): Int? = null
    fun nextWordOffset(): Int? = null
    fun movePreviousParagraph() {}
    fun moveNextParagraph() {}
    fun lineOffsetBy(layout: Any, lines: Int): Int = 0
    fun pageOffsetBy(holder: Any, pages: Int): Int = 0
    fun moveLineStart() {}
    fun moveLineEnd() {}
    fun deletionCommands(filter: Filter): List<Any?>? = null
    fun extendSelection() {}
}
