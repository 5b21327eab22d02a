/*
 * Builds list callbacks. The first is a four-argument handler that submits a RawTextTask under key
 * 1 and then sets the given flag to false. The second is a row lambda that renders one entry
 * through ItemRow.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

internal fun createListItemBinder(viewModel: ChatViewModel, state: MutableState<Boolean>): Function4<String, ItemKind, Boolean, Long, Unit> {
    return { title, kind, isPrivate, longValue ->
        viewModel.submitTask(1, RawTextTask(title, viewModel, kind, isPrivate, longValue))
        state.value = false
    }
}

// Content of one row of the list: the entry, whether it is selected and its image, if any.
private fun createListItemContent(listState: ItemListState, viewModel: ChatViewModel): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = listState.items[index]
    Box(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.small)) {
        // Selection is checked by entry id. The image lookup yields null for entries that have no
        // image.
        ItemRow(entry, listState.selected.contains(entry.id), Color.Unspecified, viewModel, listState.images[entry.id])
    }
}
