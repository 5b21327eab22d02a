/* Joins g3.v, ui's PointerInputChange. */
package g3

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v = PointerInputChange
