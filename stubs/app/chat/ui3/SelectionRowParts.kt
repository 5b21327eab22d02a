/*
 * What LazyChatItemComposable (a lazy list's row: a checkbox and a one-line label) and ListItemBinder's row
 * content name, under no name in the tree; nothing builds that row, and ListItemBinder's content is private
 * and uncalled. The row's tap and its checkbox hand the pick on to its toggle (SelectionUpdate); the list
 * state holds the entries, the ids picked and their images; ItemRow draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** The row's tap ([kind] 0): [onToggle] hears whether [key] is to be picked (it is not yet in [state]). */
class RowClickAction(private val onToggle: Function1<*, *>, private val key: String, private val state: MutableState<Set<String>>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onToggle as (Any?) -> Any?)(key !in state.value)
    }
}

/** The checkbox's change ([kind] 2), handed on to [onToggle]. */
class CallbackAdapter(private val kind: Int, private val onToggle: Function1<*, *>) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        (onToggle as (Any?) -> Any?)(checked)
    }
}

class ItemListState(@JvmField val items: List<PeerView>, @JvmField val selected: Set<String>, @JvmField val images: Map<String, Any?>)

@Composable
@Suppress("UNUSED_PARAMETER")
fun ItemRow(entry: PeerView, selected: Boolean, color: Color, viewModel: ChatSessionManager, image: Any?) {}
