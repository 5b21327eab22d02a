/*
 * Stand-in for a piece of the create form (CreateGroupScreen) the tree holds no body for: the note the form shows
 * under a valid alias (Helpers.warningText, as JoinLambda's alias form shows its notice under FieldError.Render);
 * it shows nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import app.util.Helpers

/** The note under a valid alias; shows nothing (see the top of the file). */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun Helpers.warningText(alias: String, composer: Composer, changed: Int) {
}
