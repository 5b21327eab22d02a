/* Joins the shrunk names of androidx.compose.ui.text: TextStyle (`n0_2`) and AnnotatedString (`g_2`). */
package x3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

typealias n0_2 = TextStyle
typealias g_2 = AnnotatedString
