/* An ellipse of [width] by [height] centred on ([centerX], [centerY]), as the mascot scene (app.chat.ui3.DrawAction 1) draws its props: DrawScope.drawOval. */
package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawEllipse(color: Color, centerX: Float, centerY: Float, width: Float, height: Float) =
    drawOval(color, Offset(centerX - width / 2, centerY - height / 2), Size(width, height))
