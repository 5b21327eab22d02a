/* Joins s2.i_2, ui's FocusRequester. */
package s2

import androidx.compose.ui.focus.FocusRequester

typealias i_2 = FocusRequester

/** FocusRequester, under the name PlansScreenLambda's date input passes it by. */
typealias s_2 = FocusRequester
