/* DrawScope's drawOval in its compiled form (`J`), under the name the wave ring (WaveRingDrawer) calls it by. */
package w2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import b2.colorOf
import b2.isDefault

/** drawOval(color, topLeft, size, style = style); bit 4 of [mask] leaves the style at its default, the alpha, colour filter and blend mode stay at theirs. */
fun DrawScope.Companion.J(scope: DrawScope, color: Long, topLeft: Long, size: Long, style: DrawStyle?, mask: Int) =
    scope.drawOval(colorOf(color), Offset(topLeft), Size(size), style = if (isDefault(mask, 4)) Fill else style!!)
