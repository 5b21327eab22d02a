/*
 * Joins u7.a_2, ui-unit's and ui-geometry's statics: `z(n)` is n.sp as the packed Long the shrunk
 * code passes, `t` a size's centre; R8 merged ui-res's painterResource (`G`) and foundation's border (`h`) in.
 */
package u7

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import b2.composeValue

object a_2 {
    /** n.sp, packed as TextUnit packs it (unit type Sp in bits 32-39, the float in the low bits). */
    @JvmStatic
    fun z(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** z, under the name the readable rewrites call. */
    @JvmStatic
    fun sp(value: Int): Long = z(value)

    /** Size.center of a packed size, packed. */
    @JvmStatic
    fun t(size: Long): Long = androidx.compose.ui.geometry.Size(size).center.packedValue

    /** Modifier.border(width dp, brush, shape). */
    @JvmStatic
    fun h(modifier: androidx.compose.ui.Modifier, width: Float, brush: androidx.compose.ui.graphics.Brush, shape: androidx.compose.ui.graphics.Shape) =
        modifier.border(androidx.compose.ui.unit.Dp(width), brush, shape)

    /** painterResource(id) in its compiled form. */
    @JvmStatic
    fun G(composer: Composer, id: Int): Painter = composeValue(composer) { painterResource(id) }
}
