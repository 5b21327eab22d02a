package app.chat.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import app.util.Helpers
import com.lanledor.chat.kids.R

/*
 * The pieces JoinLambda's alias form (its kind 0: a new alias, or on its other step the contacts to keep or remove
 * first) names: the tree holds most under other names (the create form's alias label and "@", a contact's choice
 * FlagToggler, a suggestion's pick ValueAssigner, the field's texts ChatContentLambda); the contacts it lists and the
 * two choices' labels are written here.
 */

/** The contacts the form lists, each with its choice. */
class ContactsState(val contacts: List<PeerView>)

/** A contact's choice: 0 removes it before the change (false), 1 keeps it (true); a second tap clears the choice. */
typealias ChoiceToggle = FlagToggler

/** A suggested alias picked: it becomes the field's text. */
typealias SuggestionPick = ValueAssigner

/** A line of the form: the field's error (1), a suggestion's label (2). */
typealias TextContent = ChatContentLambda

/** The composer's key-hash update. */
typealias CompositeKeys = app.chat.task.ComposeRuntime

/** The form's labels: the alias field's, as the create form labels it ("Alias", the "@" before it), and a contact's two choices. */
object FormLabels {
    @JvmField
    val aliasLabel: ComposableLambda = CreateGroupSlots.descriptionLabel

    @JvmField
    val aliasHint: ComposableLambda = CreateGroupSlots.descriptionTrailing

    @JvmField
    val noLabel: Any = j2.k_2.b(-1529410372, { composer: Composer, changed: Int -> choiceLabel(R.string.ms_quitar, composer, changed) })

    @JvmField
    val yesLabel: Any = j2.k_2.b(-1529410373, { composer: Composer, changed: Int -> choiceLabel(R.string.ms_mantener, composer, changed) })

    @Suppress("UNUSED_PARAMETER")
    private fun choiceLabel(text: Int, composer: Composer, changed: Int) = b2.runComposable(composer) { Text(stringResource(text)) }
}

/** The note under a valid alias, as the create form shows it (Helpers.warningText). */
object FieldError {
    @JvmStatic
    @Suppress("FunctionName")
    fun Render(text: String, composer: Composer, changed: Int) = Helpers.warningText(text, composer, changed)
}
