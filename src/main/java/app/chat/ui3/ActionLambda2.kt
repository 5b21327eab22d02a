/*
 * Implements a one-argument function whose work is picked by kind. Kinds 0 and 1 build a new list
 * from a list of HistoryEntry, and kinds 8 and 9 map one HistoryEntry to a copy or to null. Every
 * other kind acts on a u3.y_2 using text and returns Unit. Each branch casts its argument without
 * checking, so an argument of the wrong type throws ClassCastException.
 */
package app.chat.ui3

import app.call.HistoryEntry
import app.call.RandomStrings
import u3.e

class ActionLambda2(
    val text: String,
    val kind: Int
) : Function1<Any?, Any?> {
	override fun invoke(o: Any?): Any? {
		val unit = Unit
		when (kind) {
			0 -> {
				val list = o as List<*>
				// Keeps every entry whose messageId differs from text, so an empty list gives an
				// empty list.
				return list.filter { (it as HistoryEntry).messageId != text }
			}
			1 -> {
				val list = o as List<*>
				val now = System.currentTimeMillis()
				val s2 = RandomStrings.newRandomString()
				return v9.m_2.E0(
					list,
					HistoryEntry(
						now,
						false,
						text,
						s2
					)
				)
			}
			2, 3, 4, 5, 6, 7 -> {
				val y = o as u3.y_2
				u3.w_2.b(y, text)
				return unit
			}
			8 -> {
				// Yields null unless sender equals text. A match comes back with its text emptied,
				// outgoing false and no reactions.
				return (o as HistoryEntry).takeIf { it.sender == text }?.copy(
								text = "",
								outgoing = false,
								reactions = emptyMap()
						)
			}
			9 -> {
				// Deleted entries also yield null.
				return (o as HistoryEntry).takeIf { it.sender == text && !it.deleted }?.copy(outgoing = false)
			}
			10 -> {
				val y = o as u3.y_2
				u3.w_2.b(y, text)
				u3.w_2.e(y, 5)
				return unit
			}
			11 -> {
				val y = o as u3.y_2
				u3.w_2.c(y, 0)
				u3.w_2.b(y, text)
				return unit
			}
			12, 13 -> {
				val y = o as u3.y_2
				u3.w_2.h(y, x3.g_2(text))
				u3.w_2.e(y, 0)
				return unit
			}
			14 -> {
				u3.w_2.d(o as u3.y_2, text)
				return unit
			}
			15 -> {
				val y = o as u3.y_2
				u3.w_2.c(y, 0)
				u3.w_2.b(y, text)
				return unit
			}
			16 -> {
				u3.w_2.d(o as u3.y_2, text)
				return unit
			}
			17 -> {
				val y = o as u3.y_2
				u3.w_2.b(y, text)
				u3.w_2.e(y, 5)
				return unit
			}
			18 -> {
				val y = o as u3.y_2
				u3.w_2.e(y, 3)
				u3.w_2.b(y, text)
				return unit
			}
			19 -> {
				val y = o as u3.y_2
				u3.w_2.i(y)
				u3.w_2.b(y, text)
				return unit
			}
			20, 21 -> {
				u3.w_2.b(o as u3.y_2, text)
				return unit
			}
			22 -> {
				val y = o as u3.y_2
				u3.w_2.c(y, 1)
				u3.w_2.d(y, text)
				return unit
			}
			else -> {
				val y = o as u3.y_2
				val keys = u3.w_2.a
				val x = u3.u_2.K
				(y as u3.l_2).e(x, text)
				return unit
			}
		}
	}
}
