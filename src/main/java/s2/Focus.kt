/* Joins s2.i_2, ui's FocusRequester. */
package s2

import androidx.compose.ui.focus.FocusRequester

typealias i_2 = FocusRequester
