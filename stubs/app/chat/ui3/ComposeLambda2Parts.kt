/*
 * Stand-ins for what ComposeLambda2's two grids name and the tree holds no body for: the item content of a grid
 * over a list with two callbacks and its states (kind 0; it draws nothing), and the click of a style catalogue's
 * entry (kind 1, whose items are CallItemContent over catalog.StyleCatalog, which lists none). Nothing builds those
 * kinds; the click does nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextLayoutResult

@Suppress("unused")
class GridItemContent(
    private val items: List<Any?>,
    private val onPick: (Any?) -> Any?,
    private val onOther: (Any?) -> Any?,
    private val first: MutableIntState,
    private val more: List<Any?>,
    private val state: MutableState<*>,
    private val second: MutableIntState,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
    }
}

@Suppress("unused")
class ItemClickAction(
    private val engine: ChatSessionManager,
    private val title: String,
    private val item: app.items.ItemKind,
    private val layout: TextLayoutResult,
    private val font: FontFamily,
    private val busy: MutableState<*>,
    private val onAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
    }
}
