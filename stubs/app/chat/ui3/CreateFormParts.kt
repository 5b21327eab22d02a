/*
 * Stand-ins for three pieces of the create form (CreateGroupScreen) that can't join yet. FieldMessage
 * and TextSlot repeat, under the names the form calls, the bodies of ActionTextContent kind 1 and
 * ChatContentLambda kind 16, whose classes stay out: their other kinds call composables nothing in
 * the tree declares (key-value rows; the alias QR, details and strength views, section titles).
 * The note the form shows under a valid alias (Helpers.warningText) has no body in the tree: it shows
 * nothing.
 */
package app.chat.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.util.Helpers
import b2.runComposable
import com.lanledor.chat.kids.R

/** The alias field's supporting text: the help while [alias] is empty, else [message] (the error), else "found as". */
class FieldMessage(private val alias: String, private val message: String?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Text(if (alias.isEmpty()) stringResource(R.string.alias_help) else message ?: stringResource(R.string.create_found_as, alias))
    }
}

/** A suggestion chip's label: [text] on one line. */
class TextSlot(private val text: String, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(text, maxLines = 1) }
}

/** The note under a valid alias; shows nothing (see the top of the file). */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun Helpers.warningText(alias: String, composer: Composer, changed: Int) {
}
