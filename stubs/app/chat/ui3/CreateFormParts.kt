/*
 * Stand-ins for two pieces of the create form (CreateGroupScreen) that can't join yet. FieldMessage
 * repeats, under the name the form calls, the body of ActionTextContent kind 1, whose class stays out:
 * its other kinds call composables nothing in the tree declares (key-value rows; the alias QR, details
 * and strength views). The note the form shows under a valid alias (Helpers.warningText) has no body
 * in the tree: it shows nothing.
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

/** The note under a valid alias; shows nothing (see the top of the file). */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun Helpers.warningText(alias: String, composer: Composer, changed: Int) {
}
