/*
 * Stand-ins for the item contents of ComposeLambda2's two grids, which the tree holds under no name: a grid
 * over a list with two callbacks and its states (kind 0), and the style catalogue's entry for a kid's style
 * (kind 1, over catalog.StyleCatalog). Nothing builds those kinds; the items draw nothing.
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
class StyleGridItemContent(
    private val style: AgeGroup,
    private val font: FontFamily,
    private val engine: ChatSessionManager,
    private val title: String,
    private val layout: TextLayoutResult,
    private val onAction: () -> Any?,
    private val selected: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
    }
}
