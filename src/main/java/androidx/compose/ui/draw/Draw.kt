/* DrawModifierKt's drawWithContent under its shrunk name (`a_2.a`), as AnimatedClipModifier calls it. */
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Any): Modifier = DrawModifierCalls.drawWithContent(modifier, onDraw as Function1<*, *>)
}
