/* Joins s2.i_2, ui's FocusRequester. */
package s2

import androidx.compose.ui.focus.FocusRequester

typealias i_2 = FocusRequester

/** FocusRequester, under the name PlansScreenLambda's date input passes it by. */
typealias s_2 = FocusRequester

/** FocusState (`v`), and the state's one implementation (`w_2`), whose `b` is isFocused. */
typealias v = androidx.compose.ui.focus.FocusState
typealias w_2 = androidx.compose.ui.focus.FocusState

fun androidx.compose.ui.focus.FocusState.b() = isFocused
