/*
 * The pieces ListItemContent's category card (its modes other than 0) hands to Compose: the card's
 * semantics (selected), its click, and its content (the category's label).
 */
package app.chat.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import b2.runComposable

/** The card's semantics: whether it is the selected category. */
class Function1Lambda(val selected: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
    }
}

/** The card's click: [onClick] hears the card's category. */
class Function0Lambda(val onClick: (Any?) -> Any?, val category: String, val selected: Boolean) : () -> Unit {
    override fun invoke() {
        onClick(category)
    }
}

/** The card's content: the category's label from [labels] (the category itself when it has none), bold when [selected]. */
class ComposeBox(val selected: Boolean, val labels: Map<*, *>, val category: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            (labels[category] ?: category).toString(),
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            fontWeight = if (selected) FontWeight.SemiBold else null,
        )
    }
}
