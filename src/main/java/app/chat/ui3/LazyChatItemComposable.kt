/*
 * Composes one lazy-list row for items[index]. The entry's s field supplies the selection key and
 * its L field the label. Row clicks and checkbox changes both go through one SelectionToggle built
 * from itemIndex, selectedKeys and the key. Each callback object is taken from composerImpl.P()
 * and reused. It is rebuilt and handed to m0 only when the f/d checks on its inputs return true,
 * or when the slot holds the sentinel b2.n_2.a.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeHelpers
import u9.*
import y1.*
import b2.*

// Fila con casilla de selección y etiqueta de una sola línea; el toque en la fila ejecuta la acción.
class LazyChatItemComposable(
    val items: List<*>,
    val itemIndex: Int,
    val selectedKeys: b2.l1_2<Set<String>>,
) : ia.f_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        val scope = arg1 as androidx.compose.foundation.lazy.a_2
        val index = (arg2 as Number).toInt()
        val composer = arg3 as b2.o_2
        val changed = (arg4 as Number).toInt()
        // The bits of changed are merged with the checks on scope and index into dirty. With
        // changed 0 and both checks false, dirty becomes 2 or 16, which is 18.
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as b2.v).f(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as b2.v).d(index)) 32 else 16)
        }
        // 0x93 keeps the bit values 1, 2, 16 and 128. skippable is false only when 1 is clear and
        // 2, 16 and 128 are set, so dirty 18 gives 18 != 146 and skippable is true.
        val skippable = (dirty and 0x93) != 146
        val force = dirty and 1
        val composerImpl = composer as b2.v
        if (composerImpl.S(force, skippable)) {
            val entry = items[index] as u9.g_2<*, *>
            composerImpl.b0(-1437577878)
            val key = entry.s as String
            val label = entry.L as String
            val keyChanged = composerImpl.f(key)
            val mode = itemIndex
            // The toggle is rebuilt when f(key) or d(mode) returns true, or when nothing is cached
            // yet.
            val toggleInvalid = keyChanged or composerImpl.d(mode)
            var toggle = composerImpl.P()
            val state = selectedKeys
            val empty = b2.n_2.a
            if (toggleInvalid || toggle === empty) {
                toggle = SelectionToggle(mode, state, key)
                composerImpl.m0(toggle)
            }
            val onToggle = toggle as ia.b_2<*, *>
            val fillWidth = androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f)
            val clickInvalid = composerImpl.f(onToggle) or composerImpl.f(key)
            var onClick = composerImpl.P()
            if (clickInvalid || onClick === empty) {
                // The row click wraps the same onToggle, so tapping the row and tapping the
                // checkbox both reach SelectionToggle.
                onClick = RowClickAction(onToggle, key, state, 0)
                composerImpl.m0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = androidx.compose.foundation.a_2.e(fillWidth, false, null, onClick as () -> Unit, 15)
            val alignment = n2.c_2.U
            val measurePolicy = c1.c1_2.a(c1.l_2.a, alignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val modifier = n2.a_2.c(composerImpl, clickable)
            val factory = m3.j_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, m3.j_2.e, measurePolicy)
            b2.b_2.A(composerImpl, m3.j_2.d, locals)
            val setKeyHash = m3.j_2.f
            // The key hash is applied again when S is set or when the slot value differs from the
            // current hash.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            b2.b_2.A(composerImpl, m3.j_2.c, modifier)
            // This is read from selectedKeys.value on each run, so the checkbox follows the set as
            // it is now. An empty set leaves every box unchecked.
            val checked = selectedKeys.value.contains(key)
            val checkedInvalid = composerImpl.f(onToggle)
            var onCheckedChange = composerImpl.P()
            if (checkedInvalid || onCheckedChange === empty) {
                onCheckedChange = CallbackAdapter(2, onToggle)
                composerImpl.m0(onCheckedChange)
            }
            @Suppress("UNCHECKED_CAST")
            y1.l0_2.a(checked, onCheckedChange as ia.b_2<Boolean, Unit>, null, false, null, composerImpl, 0)
            y1.g8_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, composerImpl, 0, 24960, 241662)
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            // When S(force, skippable) returns false, nothing of the row is emitted and only V()
            // is called.
            composerImpl.V()
        }
        return Unit
    }
}
