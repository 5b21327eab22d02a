/* Joins the software keyboard's controller (`q2_2`, and `u1_2`, the implementation the shrunk code casts it to), whose hide is `a`. */
package n3

import androidx.compose.ui.platform.SoftwareKeyboardController

typealias q2_2 = SoftwareKeyboardController
typealias u1_2 = SoftwareKeyboardController

fun SoftwareKeyboardController.a() = hide()
