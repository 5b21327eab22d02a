/*
 * Builds one tile for the ItemKind at index o1 of state's list. It calls v1.V() instead when v1.S
 * rejects the flags.
 */
package app.chat.ui3

import b4.*
import b2.*
import app.items.ItemKind
import app.ui.ComposeBox

class CallItemContent(
	val state: ItemSource,
	val palette: b4.j_2,
	val manager: ChatSessionManager,
	val key: String,
	val modifier: x3.l0_2,
	val onClick: () -> Unit,
	val muteState: b2.l1_2<*>
) : ia.f_2<Any?, Any?, Any?, Any?, Any> {

	override fun invoke(
			o: Any?,
			o1: Any?,
			o2: Any?,
			o3: Any?
	): Any {
		val intValue = o1 as Int
		val composer = o2 as b2.o_2
		var intValue1 = o3 as Int
		// When bits 0x30 of the flags are clear, they become 0x20 if v1.d(intValue) is true, else
		// 0x10.
		if ((intValue1 and 0x30) == 0) {
			intValue1 = intValue1 or if ((composer as b2.v).d(intValue)) 0x20 else 0x10
		}
		val z = (intValue1 and 0x91) != 0x90
		val v1 = composer as b2.v
		if (v1.S(intValue1 and 1, z)) {
			val item = x8.d_2.l(state)[intValue] as ItemKind
			val size = 96f
			val padding = androidx.compose.foundation.layout.a_2.k(n2.p_2.a, 6f)
			val enabled = !(muteState.value as Boolean)
			// Boolean or does not short-circuit, so all six checks run on every pass.
			val z2 = v1.h(manager) or v1.f(key) or v1.d(item.ordinal) or v1.f(modifier) or v1.f(palette) or v1.f(onClick)
			var o4 = v1.P()
			// The click action is rebuilt and stored with m0 only when an input changed or P()
			// returns b2.n_2.a. Otherwise the stored action is reused.
			if (z2 || o4 === b2.n_2.a) {
				o4 = ItemClickAction(manager, key, item, modifier, palette, muteState, onClick)
				v1.m0(o4)
			}
			ComposeBox.Tile(item, size, palette, androidx.compose.foundation.a_2.e(padding, enabled, null, o4 as () -> Unit, 14), v1, 48)
		} else {
			v1.V()
		}
		return Unit
	}
}
