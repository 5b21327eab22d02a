/* Joins g3.v, ui's PointerInputChange: its position packed (`c`) and its consume (`a`). */
package g3

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v = PointerInputChange

val PointerInputChange.c: Long get() = position.packedValue

fun PointerInputChange.a() = consume()
