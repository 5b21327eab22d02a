/*
 * Joins the shrunk names of androidx.compose.ui's n2 package: Modifier (its companion read as
 * `p_2.a`) and the Alignment constants (`c_2`). ComposedModifierKt is the Java class `a_2`.
 */
package n2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias s_2 = Modifier

object p_2 {
    @JvmField
    val a: Modifier = Modifier
}

/** Alignment.Companion. */
object c_2 {
    @JvmField
    val s: Alignment = Alignment.TopStart

    @JvmField
    val O: Alignment = Alignment.Center

    @JvmField
    val Q: Alignment = Alignment.BottomStart

    @JvmField
    val T: Alignment.Vertical = Alignment.Top

    @JvmField
    val U: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val W: Alignment.Horizontal = Alignment.Start

    @JvmField
    val X: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val Y: Alignment.Horizontal = Alignment.End
}
