/*
 * Stand-ins for the private state of foundation's legacy text field (its edit processor `d`, value
 * and IME action callbacks `v`/`w`, focus `b()` and input session `e`; its text delegate `a` and
 * layout `d()`) and for the empty effect result, which PreviewBinder kind 2 and ActionLambda kind 18
 * read; nothing in the app builds those kinds.
 */
package l1

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

class y0_2(
    @JvmField val d: EditProcessor,
    @JvmField val v: (TextFieldValue) -> Unit,
    @JvmField val w: (ImeAction) -> Unit,
) {
    @JvmField
    var hasFocus = false

    @JvmField
    var e: c4.e0_2? = null

    fun b(): Boolean = hasFocus

    @JvmField
    var a = Delegate(null)

    fun d(): LayoutProxy? = null

    /** The text delegate: its text `a`. */
    class Delegate(@JvmField val a: w1.x0_2.Text?)

    /** The layout result proxy: its layout `a`, and `d` a decoration-box offset in the text's coordinates. */
    class LayoutProxy(@JvmField val a: Layout) {
        fun d(offset: Long): Long = offset
    }

    /** A text layout: its paragraph `b`, and a line's left `e` and right `f`. */
    class Layout(@JvmField val b: Paragraph) {
        fun e(line: Int): Float = 0f

        fun f(line: Int): Float = 0f
    }

    /** A paragraph: the line of an offset `d`, a line's top `f` and bottom `b`. */
    class Paragraph {
        fun d(offset: Int): Int = 0

        fun f(line: Int): Float = 0f

        fun b(line: Int): Float = 0f
    }
}

class h0_2 : DisposableEffectResult {
    override fun dispose() {}
}
