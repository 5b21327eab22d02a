/*
 * Composable content for two buttons, chosen by type. Type 0 draws the paperclip icon, and any
 * other type draws a text glyph. Both skip their body and call V when S reports nothing to
 * compose. When not enabled, both pass 0.38 instead of 1 to u2.r_2.b along with the theme color.
 * For type 0 a true sentState also uses 0.38, while for other types sentState switches the glyph
 * between "⌨" and "🙂".
 */
package app.chat.ui3

import u2.*
import y1.*
import b2.*

class InkButtonContent(
    val enabled: Boolean,
    val sentState: b2.l1_2<Boolean>,
    val type: Int
) : ia.e_2<c1.e1_2, b2.o_2, Int, Unit> {

    override fun invoke(scope: c1.e1_2, composer: b2.o_2, changed: Int) {
        when (type) {
            0 -> {
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val s = composer as b2.v
                if (s.S(force, shouldCompose)) {
                    val color = u2.r_2.b(
                        (s.j(y1.h1_2.a) as y1.g1_2).a,
                        if (enabled && !sentState.value) 1F else 0.38f
                    )
                    ComponentsBridge.icon(AppIcon.PAPERCLIP, color, 24, 1.6f, null, null, s, 3462, 48)
                } else s.V()
            }
            else -> {
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val s = composer as b2.v
                if (s.S(force, shouldCompose)) {
                    val text = if (sentState.value) "⌨" else "🙂"
                    val fontSize = u7.a_2.z(22)
                    val color = u2.r_2.b(
                        (s.j(y1.h1_2.a) as y1.g1_2).j,
                        if (enabled) 1f else 0.38f
                    )
                    y1.g8_2.b(
                        text, null, color, fontSize, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, s, 24576, 0, 262122
                    )
                } else s.V()
            }
        }
    }
}
