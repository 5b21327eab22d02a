/*
 * Stand-ins for the private state of foundation's legacy text field (its edit processor `d`, value
 * and IME action callbacks `v`/`w`, focus `b()` and input session `e`) and for the empty effect
 * result, which PreviewBinder kind 2 reads; nothing in the app builds that kind.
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
}

class h0_2 : DisposableEffectResult {
    override fun dispose() {}
}
