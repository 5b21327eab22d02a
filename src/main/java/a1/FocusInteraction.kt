/* Joins the shrunk names of foundation's focus interactions: `d_2` FocusInteraction.Focus, `e_2` FocusInteraction.Unfocus. */
package a1

import androidx.compose.foundation.interaction.FocusInteraction

typealias d_2 = FocusInteraction.Focus
typealias e_2 = FocusInteraction.Unfocus

/** An interaction (`n_2`), as a node's map of interactions in progress holds it. */
typealias n_2 = androidx.compose.foundation.interaction.Interaction
