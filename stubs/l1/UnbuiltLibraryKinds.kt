/*
 * Stand-ins for what the library kinds of l1.u_2 read and the served artifacts keep private; nothing in the
 * app builds those kinds. Kind 0 restarts foundation's CoreTextFieldRootBox (`u0_2.e`, over a text field's
 * selection manager, w1.x0_2; b2.x_2 kind 6 restarts its selection handles, `u0_2.h`); kind 28 is a draggable node's drag step (the node `y0.e0_2`: its pointer
 * position `h0` and its drag events `e0`); the last kind a scroll animation's step (a scrollable's logic,
 * `y0.p1_2`, and its nested-scroll dispatch, read as `a` from `y0.n1_2`). Kind 27's actions row (`u7.a_2.a`),
 * an app composable R8 merged into ui-unit's statics, is under no name: it draws nothing.
 */
package l1

import androidx.compose.runtime.Composer

object u0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun e(modifier: androidx.compose.ui.Modifier, manager: w1.x0_2, content: j2.f_2, composer: Composer, changed: Int) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun h(manager: w1.x0_2, composer: Composer, changed: Int) {
    }
}

/** A scrollable's nested-scroll dispatch: `c(scope, delta, source)` answers the delta consumed (packed). */
class ScrollDispatch(@JvmField val k: Any?) {
    @Suppress("UNUSED_PARAMETER")
    fun c(scope: Any?, delta: Long, source: Int): Long = 0L
}

val y0.n1_2.a: ScrollDispatch get() = ScrollDispatch(null)

@Suppress("UNUSED_PARAMETER")
fun u7.a_2.a(primary: Any?, secondary: Any?, onAction: Function1<*, *>, flag: Boolean, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) {
}
