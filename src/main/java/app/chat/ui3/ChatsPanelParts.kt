package app.chat.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import b2.composableOf
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * The pieces the chats panel (ChatsPanel) and its header (EditionHeader) name. The panel's composable
 * singletons are KidsContentLambda's kinds 9, 16, 20 and 27 (the tree registers them together, under
 * these keys, in MenuItemKeys): "add contact", the search hint, the search glyph and the close glyph.
 */

/** The search field's slots: its hint (placeholder, `label`) and its leading search glyph (`placeholder`). */
object SearchFieldParts {
    @JvmField
    val label: Any = j2.k_2.b(1660913202, KidsContentLambda(16))

    @JvmField
    val placeholder: Any = j2.k_2.b(1739034291, KidsContentLambda(20))

    /** The close glyph of the search field's trailing button (SearchFieldIcon 0). */
    @JvmField
    val close: Any = j2.k_2.b(-197794094, KidsContentLambda(27))

    /** The "add contact" label of the empty panel's button (ContactsEmptyMessage 6). */
    @JvmField
    val addContact: Any = j2.k_2.b(-289286938, KidsContentLambda(9))
}

/** The search field's trailing button ([kind] 0): it closes the search and clears its text. */
class SearchFieldIcon(
    private val visible: MutableState<Any?>,
    private val text: MutableState<Any?>,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        WordButton(AppText.getString(R.string.ms_cerrar), { visible.value = false; text.value = "" }) {
            composableOf<(Composer, Int) -> Unit>(SearchFieldParts.close)(currentComposer, 0)
        }
    }
}

/** The empty chats panel's content ([kind] 6): the button that goes to the contacts ([onAction]). */
class ContactsEmptyMessage(private val kind: Int, private val onAction: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Button(onClick = onAction) { composableOf<(Composer, Int) -> Unit>(SearchFieldParts.addContact)(currentComposer, 0) }
    }
}

/** The header's search button ([kind] 0): shows the search field, or hides it and clears its text. */
class StatePairAction(
    private val visible: MutableState<Any?>,
    private val text: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val show = visible.value != true
        visible.value = show
        if (!show) text.value = ""
    }
}

/** The contact pieces of the chats panel. */
object ContactRequests {
    /** Shows or hides what [state] opens. */
    @JvmStatic
    fun setVisible(state: MutableState<in Boolean>, visible: Boolean) = CallComposables.setShown(state, visible)

    /** The banner of a lost connection, with [text]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun offlineBanner(text: String, composer: Composer, changed: Int) = runComposable(composer) {
        Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.errorContainer) {
            Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall)
        }
    }

    /** The message of a search that matched nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun emptyMessage(text: String, composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            text, Modifier.fillMaxWidth().padding(32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        )
    }
}
