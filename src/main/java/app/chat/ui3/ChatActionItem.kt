/*
 * Renders one list row: when the change bits call for work, it builds or reuses an ActionItemClick
 * over the host, flag and shared states, and passes it to ChatButtons.actionButton with
 * busy-driven enablement.
 */
package app.chat.ui3

import b2.*
import app.chat.components.ChatButtons

// Compiled form of a lazy-list item: skips when the inputs are unchanged, otherwise
// renders a full-width action button whose click handler is remembered per host/flag.
internal class ChatActionItem(
    private val host: ChatHost,
    private val allowed: Boolean,
    private val busy: b2.l1_2<Any?>,
    private val inputState: b2.l1_2<Any?>,
    private val selectedIndex: b2.k1_2,
    private val statusState: b2.l1_2<Any?>,
    private val resultState: b2.l1_2<Any?>,
    private val visibleState: b2.l1_2<Any?>,
): Function3<f1.l_2, b2.o_2, Int, Unit> {
    override fun invoke(
        scope: f1.l_2,
        composer: b2.o_2,
        changed: Int
    ) {
        val impl = composer as b2.v
        // For changed = 0x10 the masked value equals 16, giving false; for 0x11 it is 17, giving
        // true.
        if (impl.S(changed and 1, (changed and 0x11) != 16)) {
            // busy must hold a Boolean, and the button is enabled only while it is false.
            val enabled = !(busy.value as Boolean)
            val modifier = androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f)
            val inputsChanged = impl.h(host) or impl.g(allowed)
            var onClick = impl.P()
            // The handler is rebuilt when host or allowed reports a change or the stored slot
            // equals b2.n_2.a; otherwise the stored one is reused.
            if (inputsChanged || onClick == b2.n_2.a) {
                val click = ActionItemClick(
                    host, allowed, busy, inputState, selectedIndex, statusState, resultState, visibleState
                )
                impl.m0(click)
                onClick = click
            }
            ChatButtons.actionButton(
                onClick as () -> Unit,
                modifier,
                enabled,
                null,
                j2.k_2.e(1454382837, ActionItemContent(busy, 0), impl),
                impl,
                24624,
                8
            )
        } else {
            impl.V()
        }
    }
}
